// Stand-in for the SSH library's transport type.
package transport;

public interface Transport {
}
