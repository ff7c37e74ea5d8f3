// Stand-in for the crypto library's named curve spec: bcprov's ECNamedCurveParameterSpec.
package spec;

import java.math.BigInteger;

import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class NamedCurveSpec extends ECNamedCurveParameterSpec {
    public NamedCurveSpec(String name, ECCurve curve, ECPoint generator, BigInteger order, BigInteger cofactor,
            byte[] seed) {
        super(name, curve, generator, order, cofactor, seed);
    }
}
