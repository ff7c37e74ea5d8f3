// Stand-in for the coroutine library's job: a context element that is active until it completes.
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface Job extends CoroutineContext.Element {
    boolean isActive();

    /** Makes a new (lazy) job active; false when it was not new. */
    boolean start();

    /** Completes the job with the cause, or a new CancellationException when null. */
    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    /**
     * The handler gets the failure cause (null when completed normally) on completion; at once
     * when already complete and invokeImmediately is set. Cancelling completes at once here, so
     * onCancelling makes no difference.
     */
    void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, ?> handler);

    final class Key implements CoroutineContext.Key<Job> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
