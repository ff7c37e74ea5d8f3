/*
 * Gives each connection a new qe.BasicHandler built with false, creating it while holding the
 * connection's monitor.
 */
package app.transport;

import re.Connection;
import re.Handler;
import re.HandlerProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionHandlerFactory implements HandlerProvider {
    public final Logger log = LoggerFactory.getLogger(ConnectionHandlerFactory.class);

    @Override
    public Handler handlerFor(final Connection conn) {
        synchronized (conn) {
            return new qe.BasicHandler(conn, false);
        }
    }
}
