package app.keyspec;

import curve.BasePoint;

import java.security.spec.KeySpec;

/**
 * Specifies the public key data for a public-key algorithm.
 */
public class PublicKeySpec implements KeySpec {
    public final HashParams params;
    public final BasePoint point;


	public PublicKeySpec(byte[] encoding, HashParams params) {
        // The encoding is one field size long, e.g. 32 bytes for a 256-bit field.
        if(encoding.length != params.field.field.bitLength / 8) {
            throw new IllegalArgumentException("public-key length is wrong");
        }
        point = new BasePoint(params.field, encoding, false);
        this.params = params;
	}
}
