/*
 * Adapts an enumeration of ZipEntry so it yields ZipArchiveEntry objects. Each nextElement first
 * tries the direct ZipArchiveEntry conversion. If that throws ZipException, it prints the trace
 * and builds a ZipArchive.LegacyZipEntry from the same entry.
 */
package zipreader;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

import zip.ZipArchiveEntry;

/**
 * Enumeration that turns each ZipEntry into a ZipArchiveEntry.
 */
public final class ZipEntryEnumeration implements Enumeration {

    public final Enumeration<? extends ZipEntry> enumeration;

    public ZipEntryEnumeration(Enumeration<? extends ZipEntry> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public boolean hasMoreElements() {
        // End of enumeration and exhaustion errors come straight from the wrapped enumeration.
        return enumeration.hasMoreElements();
    }

    @Override
    public Object nextElement() {
        ZipArchiveEntry entry;
        final ZipEntry original = enumeration.nextElement();

        try {
            entry = new ZipArchiveEntry(original);
        } catch(ZipException other) {
            other.printStackTrace();
            entry = new ZipArchive.LegacyZipEntry(original);
        }

        return entry;
    }

}
