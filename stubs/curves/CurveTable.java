// Stand-in for the crypto library's named curve table, handing on to bcprov's ECNamedCurveTable.
package curves;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;

import curveparams.CurveParameters;

public final class CurveTable {
    public static final Map<String, ASN1ObjectIdentifier> nameToOid = new HashMap<>();

    static {
        Enumeration<?> names = ECNamedCurveTable.getNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            nameToOid.put(name, ECNamedCurveTable.getOID(name));
        }
    }

    private CurveTable() {
    }

    public static CurveParameters getByOid(ASN1ObjectIdentifier oid) {
        X9ECParameters parameters = ECNamedCurveTable.getByOID(oid);
        return parameters != null ? new CurveParameters(parameters) : null;
    }
}
