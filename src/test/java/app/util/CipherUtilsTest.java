/*
 * Checks the level tables and the small helpers in CipherUtils.
 */
package app.util;

import static org.junit.Assert.*;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import java.util.Map;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import params.AlgorithmParams;

public class CipherUtilsTest {
    @Test
    public void levels() {
        String[] names = {"null", "K64", "K256", "M1", "M4", "null"};
        for (int l = 0; l <= 5; l++) {
            int level = l;
            assertEquals(names[l], CipherUtils.getKeySizeName(l));
            // Levels 0 and 5 have the name "null", and both mappings throw NullPointerException
            // for them.
            if (l == 0 || l == 5) {
                assertThrows(NullPointerException.class, () -> CipherUtils.mapLevelToCode(level));
                assertThrows(NullPointerException.class, () -> CipherUtils.mapLevelToKeyBits(level));
            } else {
                assertEquals(l + 3, CipherUtils.mapLevelToCode(l));
                // Precedence makes this 1 << (14 + 2l): level 1 gives 65,536 (K64) and level 4
                // gives 2^22 (M4), matching the names.
                assertEquals(1 << 14 + 2 * l, CipherUtils.mapLevelToKeyBits(l));
            }
        }
    }

    @Test
    public void helpers() {
        CipherUtils.checkNotNullArgument(1, "p");
        assertThrows(NullPointerException.class, () -> CipherUtils.checkNotNullArgument(0, "p"));
        assertArrayEquals(new int[] {1, 2}, CipherUtils.createDefaultArray());
        assertEquals("K3x", CipherUtils.joinKeyName("K", 3, "x"));
        AlgorithmParams a = new AlgorithmParams(), b = new AlgorithmParams();
        a.put("x", 1);
        b.put("x", 3);
        b.put("y", 2);
        // For a duplicate key the later map wins: x becomes 3. The first map is left unchanged.
        assertEquals(Map.of("x", 3, "y", 2), CipherUtils.plusAll(a, b, new AlgorithmParams()));
        assertEquals(Map.of("x", 1), a);
        BouncyCastleProvider provider = new BouncyCastleProvider();
        StringBuilder next = CipherUtils.registerAlgorithm(new StringBuilder("A."), new ASN1ObjectIdentifier("1.2.3"), provider,
                "AES", "N.");
        // The provider gains the prefix plus the OID as a key, mapped to the algorithm name, and
        // the returned builder holds the next prefix.
        assertEquals("AES", provider.getProperty("A.1.2.3"));
        assertEquals("N.", next.toString());
    }
}
