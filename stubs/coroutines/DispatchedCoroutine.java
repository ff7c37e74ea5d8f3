// Stand-in for the coroutine library's withContext coroutine on another dispatcher.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutinesupport.CoroutineHelpers;
import internal.ScopeCoroutine;

public class DispatchedCoroutine<T> extends ScopeCoroutine<T> {
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    private int decision = UNDECIDED;

    public DispatchedCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    /** The result when complete, else COROUTINE_SUSPENDED: the caller's continuation gets it later. */
    public Object getResult() {
        synchronized (this) {
            if (decision == UNDECIDED) {
                decision = SUSPENDED;
                return CoroutineHelpers.COROUTINE_SUSPENDED;
            }
        }
        Object state = getState();
        if (state instanceof CompletedExceptionally) {
            throw CoroutineHelpers.sneakyThrow(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    @Override
    protected void afterCompletion(Object state) {
        synchronized (this) {
            if (decision == UNDECIDED) {
                decision = RESUMED;
                return;
            }
        }
        super.afterCompletion(state);
    }
}
