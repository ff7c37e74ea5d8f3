package app.zip;

import static org.junit.Assert.*;

import java.io.*;
import org.apache.commons.compress.archivers.zip.JarMarker;
import org.junit.Test;
import sd.ZipItem;

public class ZipTest {
    @Test public void writerMarksOnlyFirstEntry() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ZipWriter w = new ZipWriter(b, "ISO-8859-1");
        for (String n : new String[] {"\u00e9", "b"}) { w.putEntry(new ZipItem(n)); w.closeArchiveEntry(); }
        w.close();
        byte[] z = b.toByteArray();
        assertEquals(1, z[26]); // name length in the first local header
        assertEquals((byte) 0xe9, z[30]);
        ZipArchiveReader r = new ZipArchiveReader(new ByteArrayInputStream(z), "ISO-8859-1");
        ZipItem e = (ZipItem) r.e();
        assertEquals("\u00e9", e.getName());
        assertTrue(e.getExtraData()[0] instanceof JarMarker);
        assertEquals(0, ((ZipItem) r.e()).getExtraData().length);
    }

    @Test public void readerCopiesEachEntry() throws IOException {
        ZipItem s = new ZipItem("a");
        s.setMethod(8);
        s.internalAttrs = 1; s.externalAttrs = 2; s.platform = 3;
        s.purposeFlags.bits.useEncryption(true);
        ZipItem[] q = {s, null};
        ZipArchiveReader r = new ZipArchiveReader(InputStream.nullInputStream()) {
            int i;
            @Override public ZipItem o() { return q[i++]; }
        };
        ZipEntryCopy c = (ZipEntryCopy) r.e();
        assertEquals(1, c.internalAttrs); assertEquals(2, c.externalAttrs); assertEquals(3, c.platform);
        assertNotSame(s.purposeFlags.bits, c.purposeFlags.bits);
        assertTrue(c.purposeFlags.bits.usesEncryption());
        assertNull(r.e());
    }
}
