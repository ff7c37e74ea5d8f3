/*
 * Checks a zip writer and reader pair. Names written in ISO-8859-1 come back intact, and only the
 * first written entry carries a JarMarker. The reader wraps each entry its getNextZipEntry yields
 * in a ZipEntryCopy, carrying over attributes, platform and flag bits, until that method gives
 * null.
 */
package app.zip;

import static org.junit.Assert.*;

import java.io.*;
import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.junit.Test;

public class ZipTest {
    @Test public void writerMarksOnlyFirstEntry() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ZipWriter w = new ZipWriter(b, "ISO-8859-1");
        for (String n : new String[] {"\u00e9", "b"}) { w.putArchiveEntry(new ZipArchiveEntry(n)); w.closeArchiveEntry(); }
        w.close();
        byte[] z = b.toByteArray();
        assertEquals(1, z[26]); // name length in the first local header
        // The fixed part of a local header takes 30 bytes, so the name starts here. ISO-8859-1
        // encodes é as the single byte 0xE9, which is why the name length above is 1.
        assertEquals((byte) 0xe9, z[30]);
        ZipArchiveReader r = new ZipArchiveReader(new ByteArrayInputStream(z), "ISO-8859-1");
        ZipArchiveEntry e = r.getNextEntry();
        assertEquals("\u00e9", e.getName());
        assertTrue(e.getExtraFields(true)[0] instanceof JarMarker);
        assertEquals(0, r.getNextEntry().getExtraFields(true).length);
    }

    @Test public void readerCopiesEachEntry() throws IOException {
        // setPlatform is protected in ZipArchiveEntry, so it is called from the instance
        // initializer of an anonymous subclass.
        ZipArchiveEntry s = new ZipArchiveEntry("a") {{ setPlatform(3); }};
        s.setMethod(8);
        s.setInternalAttributes(1); s.setExternalAttributes(2);
        s.getGeneralPurposeBit().useEncryption(true);
        ZipArchiveEntry[] q = {s, null};
        // The overridden getNextZipEntry hands out s on the first call and null on the second; i
        // counts the calls.
        ZipArchiveReader r = new ZipArchiveReader(InputStream.nullInputStream()) {
            int i;
            @Override public ZipArchiveEntry getNextZipEntry() { return q[i++]; }
        };
        ZipEntryCopy c = (ZipEntryCopy) r.getNextEntry();
        assertEquals(1, c.getInternalAttributes()); assertEquals(2, c.getExternalAttributes()); assertEquals(3, c.getPlatform());
        // The copy must hold its own GeneralPurposeBit object, yet keep the encryption flag set on
        // the source.
        assertNotSame(s.getGeneralPurposeBit(), c.getGeneralPurposeBit());
        assertTrue(c.getGeneralPurposeBit().usesEncryption());
        assertNull(r.getNextEntry());
    }
}
