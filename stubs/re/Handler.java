// Stand-in for the network library's connection handler type.
package re;

public interface Handler {
}
