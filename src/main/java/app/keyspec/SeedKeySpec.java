/*
 * Derives a key pair from a seed: it hashes the seed, clamps the digest into a scalar, and
 * multiplies the base point by that scalar to get the public point.
 */
package app.keyspec;

import net.i2p.crypto.eddsa.math.GroupElement;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;
import java.util.Arrays;

/**
 * Specifies the private and public key data for a public-key algorithm based on a seed.
 */
public class SeedKeySpec implements KeySpec {
	public final HashParams params;
	public final byte[] seed;
	public final byte[] scalar;
	public final GroupElement publicPoint;
	public final byte[] digest;

	public SeedKeySpec(byte[] seed, HashParams params) {
		if(seed.length != params.field.getField().getb() / 8) {
			throw new IllegalArgumentException("seed length is wrong");
		}

		this.params = params;
		this.seed = seed;

		try {
			MessageDigest hasher = MessageDigest.getInstance(params.hashAlgorithm);
			int q = params.field.getField().getb();

			digest = hasher.digest(seed);
			// Clears the three lowest bits of byte 0.
			digest[0] &= 0xf8;
			// In byte q/8-1 this clears the top two bits and sets bit 6; with b = 256 that is byte
			// 31 of the 64-byte digest, and only the first 32 bytes become the scalar.
			digest[q/8-1] = (byte) ((digest[q/8-1] & 0x3f) | 0x40);
			scalar = Arrays.copyOfRange(digest, 0, q/8);
			publicPoint = params.basePoint.scalarMultiply(scalar);
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalArgumentException("Unsupported hash algorithm");
		}
	}
}
