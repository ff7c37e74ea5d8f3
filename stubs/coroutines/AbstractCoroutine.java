// Stand-in for the coroutine library's coroutine: a job and the continuation of its block.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutinesupport.CoroutineHelpers;
import kotlin.jvm.functions.Function2;
import shared.SharedFunctions;

public abstract class AbstractCoroutine<T> extends JobSupport implements Continuation<T>, CoroutineScope {
    private final CoroutineContext context;

    protected AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        // No parent Job is linked, so cancelling one in parentContext leaves this coroutine
        // running, unlike kotlinx.coroutines.
        context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    /** Completes with the result, or a CompletedExceptionally with the failure. */
    @Override
    public final void resumeWith(Object result) {
        makeCompleting(result);
    }

    /**
     * Mode 1 (default) runs the block through the context's dispatcher unless the job was cancelled
     * by then, 3 (atomic) runs it through the dispatcher regardless, 4 (undispatched) runs it here
     * and now; 2 (lazy) leaves it to the lazy coroutine's start().
     */
    public final <R> void start(int mode, R receiver, Function2 block) {
        if (mode == 1) {
            SharedFunctions.startCancellable(block, receiver, this, null, 4);
        } else if (mode == 3) {
            CoroutineHelpers.dispatch(context, () -> CoroutineHelpers.runBlock(block, receiver, this));
        } else if (mode == 4) {
            CoroutineHelpers.runBlock(block, receiver, this);
        }
    }
}
