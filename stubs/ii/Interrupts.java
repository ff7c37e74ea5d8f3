// Stand-in for the file system library's interrupt helper: gives the java.io form of a channel's
// ClosedByInterruptException.
package ii;

import java.io.InterruptedIOException;
import java.nio.channels.ClosedByInterruptException;

public final class Interrupts {

    public static InterruptedIOException wrap(ClosedByInterruptException e) {
        InterruptedIOException wrapped = new InterruptedIOException(e.getMessage());
        wrapped.initCause(e);
        return wrapped;
    }
}
