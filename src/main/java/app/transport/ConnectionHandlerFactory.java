package app.transport;

import re.Connection;
import re.Handler;
import re.HandlerProvider;

import rj.AppLogger;
import rj.AppLoggers;

public class ConnectionHandlerFactory implements HandlerProvider {
    public final AppLogger log = AppLoggers.forClass(ConnectionHandlerFactory.class);

    @Override
    public Handler handlerFor(final Connection conn) {
        // Each call returns a new handler, built while holding conn's monitor.
        synchronized (conn) {
            return new qe.BasicHandler(conn, false);
        }
    }
}
