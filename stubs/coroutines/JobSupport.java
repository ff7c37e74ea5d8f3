// Stand-in for the coroutine library's job state machine: Incomplete until it takes a final state.
package coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.functions.Function1;

public class JobSupport extends AbstractCoroutineContextElement implements Job {
    private static final Incomplete NEW = () -> false;
    private static final Incomplete ACTIVE = () -> true;

    private Object state;
    private final List<Function1<? super Throwable, ?>> handlers = new ArrayList<>();

    public JobSupport(boolean active) {
        super(Job.Key.INSTANCE);
        state = active ? ACTIVE : NEW;
    }

    public final synchronized Object getState() {
        return state;
    }

    @Override
    public final boolean isActive() {
        Object state = getState();
        return state instanceof Incomplete && ((Incomplete) state).isActive();
    }

    @Override
    public final boolean start() {
        synchronized (this) {
            if (state != NEW) {
                return false;
            }
            state = ACTIVE;
        }
        onStart();
        return true;
    }

    protected void onStart() {
    }

    /** Takes the final state once and runs the handlers; false when already complete. */
    public final boolean tryComplete(Object finalState) {
        List<Function1<? super Throwable, ?>> toRun;
        synchronized (this) {
            if (!(state instanceof Incomplete)) {
                return false;
            }
            state = finalState;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function1<? super Throwable, ?> handler : toRun) {
            // A throwing handler stops this loop and its exception reaches the caller;
            // kotlinx.coroutines runs every handler and reports failures as a
            // CompletionHandlerException.
            handler.invoke(causeOf(finalState));
        }
        return true;
    }

    /** Like tryComplete, then afterCompletion. */
    public final boolean makeCompleting(Object finalState) {
        if (!tryComplete(finalState)) {
            return false;
        }
        afterCompletion(finalState);
        return true;
    }

    protected void afterCompletion(Object state) {
    }

    public final boolean cancelCoroutine(Throwable cause) {
        return makeCompleting(new CompletedExceptionally(cause));
    }

    @Override
    public final void cancel(CancellationException cause) {
        cancelCoroutine(cause != null ? cause : new CancellationException("Job was cancelled"));
    }

    @Override
    public final CancellationException getCancellationException() {
        // While the job is new or active this returns an exception, where kotlinx.coroutines
        // throws IllegalStateException.
        Throwable cause = causeOf(getState());
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException exception = new CancellationException("Job is not active");
        exception.initCause(cause);
        return exception;
    }

    @Override
    public final void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately,
            Function1<? super Throwable, ?> handler) {
        synchronized (this) {
            if (state instanceof Incomplete) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) {
            handler.invoke(causeOf(getState()));
        }
    }

    private static Throwable causeOf(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }
}
