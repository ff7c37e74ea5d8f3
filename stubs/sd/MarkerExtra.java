// Stand-in for commons-compress's JAR marker extra field, under another name.
package sd;

import org.apache.commons.compress.archivers.zip.JarMarker;

public final class MarkerExtra {

    public static final JarMarker INSTANCE = JarMarker.getInstance();
}
