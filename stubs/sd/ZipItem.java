// Stand-in for commons-compress's zip entry, under another name, with its attributes as fields.
package sd;

import java.util.zip.ZipException;

import kd.ArchiveItem;
import org.apache.commons.compress.archivers.zip.GeneralPurposeBit;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipExtraField;

/**
 * The fields start as the entry's own values; ZipOutput puts them on the entry when it is written.
 */
public class ZipItem extends ZipArchiveEntry implements ArchiveItem {

    public int internalAttrs;
    public long externalAttrs;
    public int platform;
    public PurposeFlags purposeFlags;

    public ZipItem(final String name) {
        super(name);
        load();
    }

    public ZipItem(final ZipArchiveEntry entry) throws ZipException {
        super(entry);
        load();
    }

    private void load() {
        internalAttrs = getInternalAttributes();
        externalAttrs = getExternalAttributes();
        platform = getPlatform();
        final GeneralPurposeBit bits = getGeneralPurposeBit();
        purposeFlags = bits == null ? null : new PurposeFlags(bits);
    }

    void carry() {
        setInternalAttributes(internalAttrs);
        setExternalAttributes(externalAttrs);
        setPlatform(platform);
        setGeneralPurposeBit(purposeFlags == null ? null : purposeFlags.bits);
    }

    public ZipExtraField[] getExtraData() {
        return getExtraFields(true);
    }

    public void setExtraData(final ZipExtraField[] fields) {
        setExtraFields(fields);
    }

    public void addFirstExtra(final ZipExtraField field) {
        addAsFirstExtraField(field);
    }
}
