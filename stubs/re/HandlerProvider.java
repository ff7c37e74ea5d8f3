// Stand-in for the network library's provider of a handler per connection.
package re;

public interface HandlerProvider {
    Handler handlerFor(Connection conn);
}
