// Stand-in for the archive library's entry type, under another name.
package archive;

import java.util.Date;

public interface ArchiveEntry {
    String getName();

    long getSize();

    boolean isDirectory();

    Date getLastAccessDate();
}
