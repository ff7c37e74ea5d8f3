// Stand-in for the zip reader's lookup of commons-compress's ZipMethod by code.
package zip;

public final class ZipMethod {

    /** Null for a code commons-compress doesn't know. */
    public static org.apache.commons.compress.archivers.zip.ZipMethod fromCode(final int code) {
        return org.apache.commons.compress.archivers.zip.ZipMethod.getMethodByCode(code);
    }
}
