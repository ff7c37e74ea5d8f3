// Stand-in for commons-compress's zip feature check (and its package-private explode/unshrink/implode parts).
package org.apache.commons.compress.archivers.zip;

import java.io.InputStream;

public final class b_2 {

    /** Throws UnsupportedZipFeatureException if the entry's encryption or method can't be read. */
    public static void a(final ZipArchiveEntry entry) throws UnsupportedZipFeatureException {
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
