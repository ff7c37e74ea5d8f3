package app.files;

import g7.FsPath;

public interface Opener {
    /**
     * The result is a CloseNotifier, so callers can also register close listeners.
     */
    CloseNotifier open(FsPath path, long flags);
}
