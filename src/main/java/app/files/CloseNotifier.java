/*
 * A Closeable that also accepts Kotlin no-argument callbacks registered as close listeners.
 */
package app.files;

import java.io.Closeable;

public interface CloseNotifier extends Closeable {

    void addCloseListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener);

}
