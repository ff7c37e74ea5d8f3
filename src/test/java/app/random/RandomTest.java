/*
 * Checks that SecureRandomBytes fills whole arrays and sub-ranges, that its factory gives fresh
 * instances, and that DelegatingRandom forwards calls unchanged.
 */
package app.random;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class RandomTest {
    static byte[] sevens(int n) {
        byte[] a = new byte[n];
        Arrays.fill(a, (byte) 7);
        return a;
    }

    // each 8-byte block in [from, to) was written; unwritten bytes are 7
    static void written(byte[] a, int from, int to) {
        for (int i = from; i < to; i += 8) {
            byte[] b = Arrays.copyOfRange(a, i, Math.min(i + 8, to));
            // Arrays start as all 7s, so an unwritten block stays all 7s; eight random bytes all
            // equal to 7 are vanishingly unlikely. The last block may be shorter than eight.
            assertFalse(Arrays.equals(b, sevens(b.length)));
        }
    }

    @Test
    public void secureRandomBytes() {
        SecureRandomBytes r = new SecureRandomBytes();
        byte[] a = sevens(64);
        r.fill(a);
        written(a, 0, 64);
        a = sevens(64);
        r.fillRange(a, 0, 64);
        written(a, 0, 64);
        for (int len : new int[] {10, 40}) {
            a = sevens(60);
            // The third argument is a length: for len 10, bytes 5..14 change while 0..4 and the 45
            // bytes from 15 stay 7.
            r.fillRange(a, 5, len);
            written(a, 5, 5 + len);
            assertArrayEquals(sevens(5), Arrays.copyOf(a, 5));
            assertArrayEquals(sevens(55 - len), Arrays.copyOfRange(a, 5 + len, 60));
        }
        SecureRandomBytes.Factory f = new SecureRandomBytes.Factory();
        assertEquals("default", f.getName());
        Object x = f.create();
        assertTrue(x instanceof SecureRandomBytes);
        // Each create call returns a new instance.
        assertNotSame(x, f.create());
    }

    @Test
    public void delegatingRandom() {
        StringBuilder calls = new StringBuilder();
        RandomSource src = new RandomSource() {
            public void fill(byte[] r) { calls.append("fill" + r.length); }
            public void fillRange(byte[] r, int o, int l) { calls.append(",range" + o + l); }
        };
        DelegatingRandom d = new DelegatingRandom(() -> src);
        d.fill(new byte[3]);
        d.fillRange(new byte[9], 2, 5);
        // Both calls reach the supplied source with their arguments unchanged, e.g. offset 2 and
        // length 5.
        assertEquals("fill3,range25", calls.toString());
        // DelegatingRandom acts as its own factory.
        assertSame(d, d.create());
    }
}
