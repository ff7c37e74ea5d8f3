// Stand-in for the UI library's error target: holds the listener that errors are reported to.
package callbacks;

public class ErrorTarget {
    public final Listener listener;

    public ErrorTarget(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onError(Throwable error);
    }
}
