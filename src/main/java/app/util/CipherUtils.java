/*
 * Maps a level from 1 to 4 to a code, a key-bit count and a short size name, and adds an int-based
 * argument check and provider registration glue. The three level mappers agree on the same four
 * levels: level 1 gives code 4, 65536 bits and "K64". An out-of-range level throws
 * NullPointerException in the two switch mappers but returns the string "null" from
 * getKeySizeName.
 */
package app.util;

import params.AlgorithmParams;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import enums.EnumSupport;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import jvm.Checks;

public final class CipherUtils {

    /**
     * Treats an int of 0 as a null argument and throws NullPointerException with the message built
     * for parameterName. The stack trace is trimmed by sanitizeStackTrace.
     */
    public static void checkNotNullArgument(int value, String parameterName) {
        if (value == 0) {
            NullPointerException npe = new NullPointerException(Checks.parameterNullMessage(parameterName));
            Checks.sanitizeStackTrace(npe, Checks.class.getName());
            throw npe;
        }
    }

    public static int[] createDefaultArray() {
        return EnumSupport.values(2);
    }

    public static int mapLevelToCode(int level) {
        switch (level) {
            case 1:
                return 4;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 7;
            default:
                throw null;
        }
    }

    public static int mapLevelToKeyBits(int level) {
        switch (level) {
            case 1:
                return 65536;
            case 2:
                return 262144;
            case 3:
                return 1048576;
            case 4:
                return 4194304;
            default:
                throw null;
        }
    }

    public static AlgorithmParams plusAll(AlgorithmParams a, AlgorithmParams b, AlgorithmParams c) {
        return a.copy().add(b).add(c);
    }

    public static String joinKeyName(String prefix, int level, String suffix) {
        return prefix + level + suffix;
    }

    /**
     * Appends the identifier to sb and registers the accumulated string under category. sb keeps
     * the full name, and the returned fresh builder starts with newPrefix for the next entry.
     */
    public static StringBuilder registerAlgorithm(StringBuilder sb, ASN1ObjectIdentifier algorithm, ConfigurableProvider provider, String category, String newPrefix) {
        sb.append(algorithm);
        provider.addAlgorithm(sb.toString(), category);
        return new StringBuilder().append(newPrefix);
    }

    public static String getKeySizeName(int level) {
        if (level == 1) {
            return "K64";
        }
        if (level == 2) {
            return "K256";
        }
        if (level == 3) {
            return "M1";
        }
        if (level == 4) {
            return "M4";
        }
        return "null";
    }
}
