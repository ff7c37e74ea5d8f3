/*
 * Tests the directory-stream filtering and closing rules, link-option flag mapping, and the Safe
 * streams' handling of interrupted I/O.
 */
package app.files;

import static org.junit.Assert.*;

import java.io.*;
import java.net.URI;
import java.nio.channels.ClosedByInterruptException;
import java.util.*;

import java8.nio.file.Path;
import java8.nio.file.LinkOption;
import java8.nio.file.DirectoryIteratorException;
import org.junit.Test;
import paths.FilePath;

public class FilesTest {
    static Path p(String s) { return new FilePath(URI.create("file:///" + s)); }

    @Test public void pathStreamKeepsAcceptedAndStopsAfterClose() throws IOException {
        // URI paths are "/a", "/bb", "/c", "/dd", so only the two-letter names, with length 3, are
        // accepted.
        PathDirectoryStream s = new PathDirectoryStream(List.of(p("a"), p("bb"), p("c"), p("dd")),
                e -> e.toUri().getPath().length() == 3);
        Iterator<Path> it = s.iterator();
        assertEquals(p("bb"), it.next());
        s.close();
        // "dd" would match, but a closed stream yields nothing more from an existing iterator.
        assertFalse(it.hasNext());
        assertThrows(IllegalStateException.class, s::iterator);
        IOException cause = new IOException("x");
        Iterator<Path> bad = new PathDirectoryStream(List.of(p("a")), e -> { throw cause; }).iterator();
        // An IOException from the filter surfaces from hasNext wrapped in
        // DirectoryIteratorException, with the same instance as cause.
        assertSame(cause, assertThrows(DirectoryIteratorException.class, bad::hasNext).getCause());
    }

    @Test public void closeClosesOnceAndRetriesAfterFailure() throws IOException {
        int[] calls = {0};
        // The close action throws only on its first call. The test expects a failed close to be
        // retried and a successful one to make later closes no-ops, so exactly two calls happen.
        FilteredDirectoryStream s = new FilteredDirectoryStream(Collections.emptyIterator(), () -> {
            if (++calls[0] == 1) throw new IOException("first");
        }, e -> true);
        assertThrows(IOException.class, s::close);
        s.close();
        s.close();
        assertEquals(2, calls[0]);
    }

    @Test public void toFlagsFollowsLinksUnlessNoFollow() {
        LinkOption n = LinkOption.NOFOLLOW_LINKS;
        // Links are followed unless NOFOLLOW_LINKS appears, and a repeat changes nothing.
        assertTrue(LinkOptionsKt.toFlags(new LinkOption[0]).followLinks);
        assertFalse(LinkOptionsKt.toFlags(new LinkOption[] {n}).followLinks);
        assertFalse(LinkOptionsKt.toFlags(new LinkOption[] {n, n}).followLinks);
    }

    static class Failing extends InputStream {
        IOException e;
        public int read() throws IOException { if (e != null) throw e; return 7; }
    }

    /**
     * Interrupt failures become InterruptedIOException with the original as cause; other
     * IOExceptions pass through as the same instance.
     */
    @Test public void safeStreamsWrapOnlyInterrupts() throws IOException {
        Failing in = new Failing();
        SafeInputStream s = new SafeInputStream(in);
        assertEquals(7, s.read());
        in.e = new ClosedByInterruptException();
        assertSame(in.e, assertThrows(InterruptedIOException.class, s::read).getCause());
        in.e = new IOException();
        assertSame(in.e, assertThrows(IOException.class, s::read));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Offset 1 and length 2 write only {2, 3}.
        new SafeOutputStream(bytes).write(new byte[] {1, 2, 3}, 1, 2);
        assertArrayEquals(new byte[] {2, 3}, bytes.toByteArray());
        ClosedByInterruptException cbie = new ClosedByInterruptException();
        SafeOutputStream out = new SafeOutputStream(new OutputStream() {
            public void write(int b) throws IOException { throw cbie; }
        });
        assertSame(cbie, assertThrows(InterruptedIOException.class, () -> out.write(1)).getCause());
    }
}
