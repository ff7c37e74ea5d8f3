/*
 * Checks HmacImpl against javax.crypto's Mac. The reference HMAC is computed over the key cut to
 * the block size, the low 4 sequence bytes and the same data slice. HmacImpl's output, written at
 * an offset, must equal the first digest bytes of that reference.
 */
package obtatix;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.Arrays;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class HmacImplTest {
    static byte[] key(int n) {
        byte[] k = new byte[n];
        for (int i = 0; i < n; i++) k[i] = (byte) (i * 31 + 1);
        return k;
    }

    static void check(String alg, int digest, int block, int keyLen) throws Exception {
        byte[] data = "packet payload".getBytes(), k = key(keyLen);
        // The value is wider than 32 bits. The reference MAC takes only the (int) cast, written
        // big-endian as 00 00 00 02, so HmacImpl must ignore the high part.
        long seq = 0x1_0000_0002L;
        HmacImpl h = new HmacImpl(alg, digest, block, digest < block);
        h.init(k);
        h.updateSequence(seq);
        h.update(data, 2, 9);
        // Three spare leading bytes check that doFinal writes at the given offset and fills
        // exactly digest bytes after it.
        byte[] out = new byte[digest + 3];
        h.doFinal(out, 3);
        Mac m = Mac.getInstance(alg);
        m.init(new SecretKeySpec(Arrays.copyOf(k, Math.min(keyLen, block)), alg));
        m.update(ByteBuffer.allocate(4).putInt((int) seq).array());
        m.update(data, 2, 9);
        assertArrayEquals(Arrays.copyOf(m.doFinal(), digest), Arrays.copyOfRange(out, 3, out.length));
        assertEquals(digest < block, h.isEtm());
        assertEquals(digest, h.getDigestSize());
    }

    @Test
    public void macMatchesJavaxCrypto() throws Exception {
        check("HmacSHA256", 32, 32, 20);
        // A 12-byte digest from 20-byte SHA-1 is compared with the first 12 bytes of the full MAC.
        check("HmacSHA1", 12, 20, 20);
        // A 50-byte key is cut to its first 32 bytes for the reference, so HmacImpl must use only
        // those.
        check("HmacSHA256", 32, 32, 50);
    }
}
