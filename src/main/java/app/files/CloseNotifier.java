package app.files;

import java.io.Closeable;

/**
 * A Closeable that also takes listeners through addCloseListener.
 */
public interface CloseNotifier extends Closeable {

    void addCloseListener(a9.Action<p8.UnitValue> listener);

}
