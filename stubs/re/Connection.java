// Stand-in for the network library's connection type.
package re;

public class Connection {
}
