// Stand-in for the crypto library's curve parameters, over bcprov's X9ECParameters.
package curveparams;

import java.math.BigInteger;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public final class CurveParameters {
    public final ECCurve curve;
    public final BigInteger order;
    public final BigInteger cofactor;
    private final X9ECParameters parameters;

    public CurveParameters(X9ECParameters parameters) {
        this.parameters = parameters;
        curve = parameters.getCurve();
        order = parameters.getN();
        cofactor = parameters.getH();
    }

    public ECPoint getGenerator() {
        return parameters.getG();
    }

    public byte[] getSeed() {
        return parameters.getSeed();
    }
}
