package app.zip;

import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.GeneralPurposeBit;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public class ZipEntryCopy
        extends ZipArchiveEntry {

    /**
     * Copies attributes and platform from e. The copy gets its own clone of the general purpose
     * bits, and null bits stay null.
     */
    public ZipEntryCopy(final ZipArchiveEntry e)
            throws ZipException {
        super(e);
        setInternalAttributes(e.getInternalAttributes());
        setExternalAttributes(e.getExternalAttributes());
        setExtraFields(getExtraFields(true));
        setPlatform(e.getPlatform());
        if (e.getGeneralPurposeBit() == null) {
            setGeneralPurposeBit(null);
        }
        else {
            setGeneralPurposeBit((GeneralPurposeBit) e.getGeneralPurposeBit().clone());
        }
    }
}
