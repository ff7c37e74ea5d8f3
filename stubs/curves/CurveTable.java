// Stand-in for the crypto library's named curve table, handing on to bcprov's ECNamedCurveTable.
package curves;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;

import curveparams.CurveParameters;
import identifiers.Algorithm;

public final class CurveTable {
    public static final Map<String, Algorithm> nameToOid = new HashMap<>();

    static {
        Enumeration<?> names = ECNamedCurveTable.getNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            nameToOid.put(name, new Algorithm(ECNamedCurveTable.getOID(name).getId()));
        }
    }

    private CurveTable() {
    }

    public static CurveParameters getByOid(Algorithm oid) {
        X9ECParameters parameters = ECNamedCurveTable.getByOID(oid);
        return parameters != null ? new CurveParameters(parameters) : null;
    }
}
