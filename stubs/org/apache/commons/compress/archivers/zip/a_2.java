// Stand-in for commons-compress's zip input stream, under another name.
package org.apache.commons.compress.archivers.zip;

import java.io.IOException;
import java.io.InputStream;

import kd.ArchiveItem;
import sd.ZipItem;

public class a_2 extends ZipArchiveInputStream {

    public a_2(final InputStream inputStream, final String encoding) {
        super(inputStream, encoding);
    }

    /** The next entry, or null at the end. */
    public ZipItem o() throws IOException {
        final ZipArchiveEntry entry = getNextEntry();
        return entry == null ? null : new ZipItem(entry);
    }

    public ArchiveItem e() throws IOException {
        return o();
    }
}
