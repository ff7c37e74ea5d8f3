// Stand-in for sshj's SecurityUtils: gives the Mac for an algorithm name.
package net.schmizz.sshj.common;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class SecurityUtils {
    private SecurityUtils() {
    }

    public static Mac getMAC(String algorithm) throws GeneralSecurityException {
        // Default providers only; sshj uses its registered provider when one is set.
        return Mac.getInstance(algorithm);
    }
}
