// Stand-in for the crypto library's algorithm type.
package algorithm;

public interface Algorithm {
}
