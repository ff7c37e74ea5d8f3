/*
 * Bundles the curve, hash algorithm name, scalar operations and base point that the key specs
 * read. The constructor checks that the named digest exists and produces 2b bits, where b comes
 * from the curve's field. An unknown algorithm or a wrong digest length becomes an
 * IllegalArgumentException.
 */
package app.keyspec;

import net.i2p.crypto.eddsa.math.Curve;
import net.i2p.crypto.eddsa.math.GroupElement;
import net.i2p.crypto.eddsa.math.ScalarOps;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Specifies the field, hash algorithm, hash function and base point parameters.
 */
public class HashParams implements AlgorithmParameterSpec, Serializable {
	public final Curve field;
	public final String hashAlgorithm;
	public final ScalarOps hashFunction;
	public final GroupElement basePoint;

	public HashParams(Curve field, String hashAlgorithm, ScalarOps hashFunction, GroupElement basePoint) {
		try {
			MessageDigest hasher = MessageDigest.getInstance(hashAlgorithm);
			// b/4 bytes is 2b bits: with b = 256 the digest must be 64 bytes long, which is what
			// SHA-512 produces.
			if(field.getField().getb() / 4 != hasher.getDigestLength()) {
				throw new IllegalArgumentException("Hash output is not 2b-bit");
			}
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalArgumentException("Unsupported hash algorithm");
		}

		this.field = field;
		this.hashAlgorithm = hashAlgorithm;
		this.hashFunction = hashFunction;
		this.basePoint = basePoint;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		} else if(!(obj instanceof HashParams)) {
			return false;
		}

		HashParams hps = (HashParams) obj;
		// hashFunction takes no part in equality or hashCode, so two instances that differ only
		// there compare equal.
		return hashAlgorithm.equals(hps.hashAlgorithm)
				&& field.equals(hps.field)
				&& basePoint.equals(hps.basePoint);
	}

	@Override
	public int hashCode() {
		return hashAlgorithm.hashCode() ^ field.hashCode() ^ basePoint.hashCode();
	}
}
