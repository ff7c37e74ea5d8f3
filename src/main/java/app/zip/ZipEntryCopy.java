package app.zip;

import java.util.zip.ZipException;

import sd.PurposeFlags;
import sd.ZipItem;

public class ZipEntryCopy
        extends ZipItem {

    /**
     * Copies attributes and platform from e. The copy gets its own clone of purposeFlags, and a
     * null purposeFlags stays null.
     */
    public ZipEntryCopy(final ZipItem e)
            throws ZipException {
        super(e);
        this.internalAttrs = e.internalAttrs;
        externalAttrs = e.externalAttrs;
        setExtraData(getExtraData());
        platform = e.platform;
        if (e.purposeFlags == null) {
            purposeFlags = null;
        }
        else {
            purposeFlags = (PurposeFlags) e.purposeFlags.clone();
        }
    }
}
