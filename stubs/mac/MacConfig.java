// Stand-in for the SSH library's MAC configuration and its kind.
package mac;

public class MacConfig {
    public interface Kind {
    }
}
