// Stand-in for the crypto library's bit permutation helpers, handing on to bcprov's Bits.
package bits;

import org.bouncycastle.math.raw.Bits;

public final class BitPermutation {
    private BitPermutation() {
    }

    public static long permute64(long value, long mask, int shift) {
        return Bits.bitPermuteStep(value, mask, shift);
    }

    public static int permute32(int value, int mask, int shift) {
        return Bits.bitPermuteStep(value, mask, shift);
    }
}
