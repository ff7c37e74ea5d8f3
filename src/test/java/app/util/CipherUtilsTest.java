package app.util;

import static org.junit.Assert.*;

import identifiers.Algorithm;
import java.util.Map;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import params.AlgorithmParams;

public class CipherUtilsTest {
    @Test
    public void levels() {
        int[] codes = {4, 5, 6, 7}, bits = {65536, 262144, 1048576, 4194304};
        String[] names = {"K64", "K256", "M1", "M4"};
        for (int l = 1; l <= 4; l++) {
            assertEquals(codes[l - 1], CipherUtils.mapLevelToCode(l));
            assertEquals(bits[l - 1], CipherUtils.mapLevelToKeyBits(l));
            assertEquals(names[l - 1], CipherUtils.getKeySizeName(l));
        }
        for (int l : new int[] {0, 5}) {
            assertThrows(NullPointerException.class, () -> CipherUtils.mapLevelToCode(l));
            assertThrows(NullPointerException.class, () -> CipherUtils.mapLevelToKeyBits(l));
            assertEquals("null", CipherUtils.getKeySizeName(l));
        }
    }

    @Test
    public void helpers() {
        CipherUtils.checkNotNullArgument(1, "p");
        assertTrue(assertThrows(NullPointerException.class, () -> CipherUtils.checkNotNullArgument(0, "p"))
                .getMessage().endsWith("parameter p"));
        assertArrayEquals(new int[] {1, 2}, CipherUtils.createDefaultArray());
        assertEquals("K3x", CipherUtils.joinKeyName("K", 3, "x"));
        AlgorithmParams a = params("x", 1);
        assertEquals(Map.of("x", 3, "y", 2), CipherUtils.plusAll(a, params("y", 2), params("x", 3)));
        assertEquals(Map.of("x", 1), a);
    }

    @Test
    public void registerAlgorithm() {
        BouncyCastleProvider provider = new BouncyCastleProvider();
        StringBuilder sb = new StringBuilder("Alg.Alias.Cipher.");
        StringBuilder next = CipherUtils.registerAlgorithm(sb, new Algorithm("1.2.3.4"), provider, "AES", "Next.");
        assertEquals("AES", provider.getProperty("Alg.Alias.Cipher.1.2.3.4"));
        assertEquals("Next.", next.toString());
    }

    private static AlgorithmParams params(String name, Object value) {
        AlgorithmParams params = new AlgorithmParams();
        params.put(name, value);
        return params;
    }
}
