// Stand-in for the coroutine library's dispatcher: runs tasks somewhere.
package coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    protected CoroutineDispatcher() {
        super(ContinuationInterceptor.Key);
    }

    public abstract void dispatch(CoroutineContext context, Runnable task);

    /** Continuations are not wrapped: coroutines here dispatch their own steps. */
    @Override
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        @SuppressWarnings("unchecked")
        Continuation<T> same = (Continuation<T>) continuation;
        return same;
    }

    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
