// Stand-in for the zip reader's entry: commons-compress's zip entry with data offset, method and info fields.
package zip;

import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ExtraFieldUtils;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry.ExtraFieldParsingMode;

public class ZipArchiveEntry extends org.apache.commons.compress.archivers.zip.ZipArchiveEntry {

    /** Where the entry's data starts in the file, -1 until known. */
    public long dataOffset = -1;
    public int method;
    /** Parameters of an imploded entry. */
    public ZipEntryInfo info;

    public ZipArchiveEntry(final String name) {
        super(name);
        initDefaults();
    }

    /**
     * Known extra fields are parsed strictly: ZipException if one of them is malformed.
     */
    public ZipArchiveEntry(final ZipEntry entry) throws ZipException {
        super(entry);
        final byte[] extra = entry.getExtra();
        if (extra != null) {
            setExtraFields(ExtraFieldUtils.parse(extra, true, ExtraFieldParsingMode.STRICT_FOR_KNOW_EXTRA_FIELDS));
        }
        initDefaults();
    }

    /** Copies a commons-compress entry with its attributes and general-purpose bits. */
    protected ZipArchiveEntry(final org.apache.commons.compress.archivers.zip.ZipArchiveEntry entry) throws ZipException {
        super(entry);
        initDefaults();
    }

    /** The data offset is unknown, and method follows the entry's. */
    public void initDefaults() {
        dataOffset = -1;
        method = getMethod();
    }

    @Override
    public void setMethod(final int method) {
        super.setMethod(method);
        this.method = method;
    }
}
