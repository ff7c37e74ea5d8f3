/*
 * Output counterpart of SafeInputStream: close, flush and each write overload forward to the
 * delegate. Only a ClosedByInterruptException from the delegate is replaced, by the throwable that
 * Interrupts.wrap builds from it.
 */
package app.files;

import ii.Interrupts;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.ClosedByInterruptException;

import kotlin.jvm.internal.Intrinsics;

public final class SafeOutputStream extends OutputStream {

    public final OutputStream delegate;

    public SafeOutputStream(OutputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close()
            throws IOException {
        try {
            delegate.close();
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public void flush()
            throws IOException {
        try {
            delegate.flush();
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public void write(final int b)
            throws IOException {
        try {
            delegate.write(b);
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public void write(final byte[] b)
            throws IOException {
        // A null array is rejected, naming parameter b, before any bytes reach the delegate.
        Intrinsics.checkNotNullParameter(b, "b");
        try {
            delegate.write(b);
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public void write(final byte[] b, final int off, final int len)
            throws IOException {
        Intrinsics.checkNotNullParameter(b, "b");
        try {
            // off and len pass through unchecked, so range errors come from the delegate.
            delegate.write(b, off, len);
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

}
