/*
 * Checks that handlerFor builds a separate BasicHandler for every connection, each bound to the
 * connection it was given.
 */
package app.transport;

import static org.junit.Assert.*;

import org.junit.Test;
import qe.BasicHandler;
import re.Connection;

public class ConnectionHandlerFactoryTest {
    @Test
    public void newHandlerPerConnection() {
        ConnectionHandlerFactory f = new ConnectionHandlerFactory();
        Connection a = new Connection(), b = new Connection();
        BasicHandler ha = (BasicHandler) f.handlerFor(a), hb = (BasicHandler) f.handlerFor(b);
        assertNotSame(ha, hb);
        assertSame(a, ha.connection);
        assertSame(b, hb.connection);
    }
}
