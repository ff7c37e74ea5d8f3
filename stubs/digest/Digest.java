// Stand-in for the crypto library's digest type.
package digest;

public interface Digest {
}
