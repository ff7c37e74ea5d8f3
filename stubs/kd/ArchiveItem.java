// Stand-in for commons-compress's archive entry type, under another name.
package kd;

import org.apache.commons.compress.archivers.ArchiveEntry;

public interface ArchiveItem extends ArchiveEntry {
}
