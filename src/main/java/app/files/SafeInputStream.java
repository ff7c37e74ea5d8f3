/*
 * Wraps an InputStream and forwards every call to the delegate, returning its results unchanged.
 * When available, close, read, reset or skip fails with ClosedByInterruptException, the throwable
 * that Interrupts.wrap builds from it is thrown instead. Any other exception passes through as it
 * is.
 */
package app.files;

import ii.Interrupts;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ClosedByInterruptException;

import kotlin.jvm.internal.Intrinsics;

public final class SafeInputStream extends InputStream {

    public final InputStream delegate;

    public SafeInputStream(InputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public int available()
            throws IOException {
        try {
            return delegate.available();
        }
        catch (ClosedByInterruptException ex) {
            // ClosedByInterruptException is itself an IOException and would otherwise escape as
            // is; catching only this subtype leaves every other IOException untouched.
            throw Interrupts.wrap(ex);
        }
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
    public void mark(final int readlimit) {
        // mark and markSupported declare no IOException, so there is nothing to translate and they
        // forward directly.
        delegate.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return delegate.markSupported();
    }

    @Override
    public int read()
            throws IOException {
        try {
            return delegate.read();
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public int read(final byte[] b)
            throws IOException {
        // A null array fails here, naming parameter b, before the delegate is reached.
        Intrinsics.checkNotNullParameter(b, "b");
        try {
            return delegate.read(b);
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public int read(final byte[] b, final int off, final int len)
            throws IOException {
        Intrinsics.checkNotNullParameter(b, "b");
        try {
            // off and len are not checked here; the delegate decides whether the range fits within
            // b.
            return delegate.read(b, off, len);
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public void reset()
            throws IOException {
        try {
            delegate.reset();
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

    @Override
    public long skip(final long n)
            throws IOException {
        try {
            return delegate.skip(n);
        }
        catch (ClosedByInterruptException ex) {
            throw Interrupts.wrap(ex);
        }
    }

}
