/*
 * Checks HashParams equality, the rejection of hash names, and that both key specs decode to the
 * same point.
 */
package app.keyspec;

import static org.junit.Assert.*;

import net.i2p.crypto.eddsa.Utils;
import net.i2p.crypto.eddsa.math.Curve;
import net.i2p.crypto.eddsa.math.GroupElement;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveSpec;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import org.junit.Test;

public class KeySpecTest {
	static final EdDSANamedCurveSpec S = EdDSANamedCurveTable.getByName("Ed25519");
	static final Curve F = S.getCurve();
	static final byte[] SK = Utils.hexToBytes("9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60");
	static final byte[] PK = Utils.hexToBytes("d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a");

	static HashParams params(String label, String hash) {
		return new LabeledHashParams(label, F, hash, S.getScalarOps(),
				new GroupElement(F, S.getB().toByteArray(), true));
	}

	@Test
	public void hashParams() {
		LabeledHashParams a = (LabeledHashParams) params("a", "SHA-512");
		assertEquals("a", a.label);
		HashParams b = new HashParams(F, "SHA-512", null, a.basePoint);
		// Equality and hashCode ignore the label and the scalar-ops argument, so params b, built
		// with null ops, still equals a.
		assertEquals(a, params("b", "SHA-512"));
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		// SHA-256 is rejected for this curve, as is an unknown algorithm name.
		assertThrows(IllegalArgumentException.class, () -> params("a", "SHA-256"));
		assertThrows(IllegalArgumentException.class, () -> params("a", "NO-SUCH"));
	}

	@Test
	public void seedKeySpec() {
		HashParams p = params("a", "SHA-512");
		SeedKeySpec s = new SeedKeySpec(SK, p);
		// Clamping: the low three bits of byte 0 are cleared, and byte 31's top two bits become
		// 01.
		assertEquals(0, s.scalar[0] & 7);
		assertEquals(0x40, s.scalar[31] & 0xc0);
		// The point derived from the seed must match the decoded public key and encode back to the
		// same bytes.
		assertEquals(new PublicKeySpec(PK, p).point, s.publicPoint);
		assertArrayEquals(PK, s.publicPoint.toByteArray());
		// A 31-byte seed and a 33-byte public key are both rejected.
		assertThrows(IllegalArgumentException.class, () -> new SeedKeySpec(new byte[31], p));
	}

	@Test
	public void publicKeySpec() {
		HashParams p = params("a", "SHA-512");
		assertArrayEquals(PK, new PublicKeySpec(PK, p).point.toByteArray());
		assertThrows(IllegalArgumentException.class, () -> new PublicKeySpec(new byte[33], p));
	}
}
