/*
 * Holds a public point decoded from its byte encoding, together with the parameters it belongs to.
 */
package app.keyspec;

import net.i2p.crypto.eddsa.math.GroupElement;

import java.security.spec.KeySpec;

/**
 * Specifies the public key data for a public-key algorithm.
 */
public class PublicKeySpec implements KeySpec {
    public final HashParams params;
    public final GroupElement point;


	public PublicKeySpec(byte[] encoding, HashParams params) {
        // The encoding must be exactly b/8 bytes, for example 32 when b = 256.
        if(encoding.length != params.field.getField().getb() / 8) {
            throw new IllegalArgumentException("public-key length is wrong");
        }
        point = new GroupElement(params.field, encoding, false);
        this.params = params;
	}
}
