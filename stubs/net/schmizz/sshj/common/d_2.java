// Stand-in for sshj's security helper, under another name: gives the Mac for an algorithm name.
package net.schmizz.sshj.common;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class d_2 {
    private d_2() {
    }

    public static Mac d(String algorithm) throws GeneralSecurityException {
        return Mac.getInstance(algorithm);
    }
}
