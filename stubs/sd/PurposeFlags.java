// Stand-in for commons-compress's general-purpose bits of a zip entry, under another name.
package sd;

import org.apache.commons.compress.archivers.zip.GeneralPurposeBit;

public final class PurposeFlags implements Cloneable {

    public final GeneralPurposeBit bits;

    public PurposeFlags(final GeneralPurposeBit bits) {
        this.bits = bits;
    }

    @Override
    public Object clone() {
        return new PurposeFlags((GeneralPurposeBit) bits.clone());
    }
}
