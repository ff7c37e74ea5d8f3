// Stand-in that reaches commons-compress's package-private zip parts: the feature check, explode, unshrink.
package org.apache.commons.compress.archivers.zip;

import java.io.InputStream;

public final class ZipInternals {

    /** Throws UnsupportedZipFeatureException if the entry's encryption or method can't be read. */
    public static void checkRequestedFeatures(final ZipArchiveEntry entry) throws UnsupportedZipFeatureException {
        ZipUtil.checkRequestedFeatures(entry);
    }

    public static InputStream exploding(final int dictionarySize, final int trees, final InputStream in) {
        return new ExplodingInputStream(dictionarySize, trees, in);
    }

    public static InputStream unshrinking(final InputStream in) {
        return new UnshrinkingInputStream(in);
    }

    public static int dictionarySize(final GeneralPurposeBit bits) {
        return bits.getSlidingDictionarySize();
    }

    public static int shannonFanoTrees(final GeneralPurposeBit bits) {
        return bits.getNumberOfShannonFanoTrees();
    }
}
