// Stand-in for the crypto library's object identifier: bcprov's ASN1ObjectIdentifier.
package identifiers;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class Algorithm extends ASN1ObjectIdentifier {
    public Algorithm(String identifier) {
        super(identifier);
    }
}
