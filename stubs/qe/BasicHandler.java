// Stand-in for the network library's basic handler bound to one connection.
package qe;

import re.Connection;
import re.Handler;

public class BasicHandler implements Handler {
    public final Connection connection;
    public final boolean flag;

    public BasicHandler(Connection connection, boolean flag) {
        this.connection = connection;
        this.flag = flag;
    }
}
