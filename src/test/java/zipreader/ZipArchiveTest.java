/*
 * Checks ZipArchive on zip files built by zip(). By default it lists entries through channelFile
 * and opens stored, deflated and bzip2 entries, while method 95 is rejected. With SDK_INT forced
 * to 25 it reads through zipFile instead, where only the entry with the malformed extra field
 * comes back as a LegacyZipEntry.
 */
package zipreader;

import static org.junit.Assert.*;

import android.os.Build;
import java.io.*;
import java.util.Enumeration;
import java.util.zip.CRC32;
import org.apache.commons.compress.archivers.zip.*;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import zip.ZipFileChannel;

@RunWith(RobolectricTestRunner.class)
public class ZipArchiveTest {
    static final byte[] D = "hello hello hello".getBytes();

    /**
     * Builds a temporary zip with one entry per method, named by its number, each of which
     * decompresses to D.
     */
    static File zip(int... ms) throws IOException {
        File f = File.createTempFile("zip", ".zip");
        f.deleteOnExit();
        ByteArrayOutputStream bz = new ByteArrayOutputStream();
        try (OutputStream o = new BZip2CompressorOutputStream(bz)) { o.write(D); }
        try (ZipArchiveOutputStream o = new ZipArchiveOutputStream(f)) {
            for (int m : ms) {
                ZipArchiveEntry e = new ZipArchiveEntry("" + m);
                e.setMethod(m);
                if (m == 8) { // a malformed known extra field
                    UnrecognizedExtraField x = new UnrecognizedExtraField();
                    // A single data byte under this header id is what makes the field malformed;
                    // the deflated entry must still open.
                    x.setHeaderId(new ZipShort(0x7875)); x.setLocalFileDataData(new byte[1]);
                    e.addExtraField(x);
                }
                if (m < 9) { o.putArchiveEntry(e); o.write(D); o.closeArchiveEntry(); continue; }
                // Methods of 9 and above are written raw. Method 12 gets D compressed with bzip2,
                // any other gets D itself. Because the raw bytes are copied unchanged, the CRC and
                // size describe D, while the compressed size is the length of the raw bytes.
                byte[] raw = m == 12 ? bz.toByteArray() : D;
                CRC32 c = new CRC32(); c.update(D);
                e.setCrc(c.getValue()); e.setSize(D.length); e.setCompressedSize(raw.length);
                o.addRawArchiveEntry(e, new ByteArrayInputStream(raw));
            }
        }
        return f;
    }

    @Test public void opensEntriesThroughChannel() throws IOException {
        ZipArchive a = new ZipArchive(zip(0, 8, 12, 95), "UTF-8");
        assertEquals(4, a.channelFile.entries.size());
        for (ZipFileChannel.ChannelEntry e : a.channelFile.entries) {
            if (e.method == 95) assertThrows(UnsupportedZipFeatureException.class, () -> a.openEntry(e));
            else assertArrayEquals(D, a.openEntry(e).readAllBytes());
        }
        a.close();
        assertFalse(a.channelFile.channel.isOpen());
    }

    @Test public void belowApi26ReadsThroughZipFile() throws IOException {
        int sdk = Build.VERSION.SDK_INT;
        // ReflectionHelpers overwrites the final static field; the finally block restores it so
        // later tests see the runner's real SDK level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            ZipArchive a = new ZipArchive(zip(0, 8), "UTF-8");
            Enumeration<?> en = new ZipEntryEnumeration(a.zipFile.entries());
            int i = 0;
            for (; en.hasMoreElements(); i++) {
                zip.ZipArchiveEntry e = (zip.ZipArchiveEntry) en.nextElement();
                assertEquals(i == 1, e instanceof ZipArchive.LegacyZipEntry);
                assertArrayEquals(D, a.openEntry(e).readAllBytes());
            }
            // Exactly two entries, 0 and 8, must be enumerated.
            assertEquals(2, i);
            a.close();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
