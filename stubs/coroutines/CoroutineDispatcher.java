// Stand-in for the coroutine library's dispatcher: runs tasks somewhere.
package coroutines;

import continuations.ContinuationInterceptor;
import continuations.CoroutineContext;

public abstract class CoroutineDispatcher implements ContinuationInterceptor {
    public abstract void dispatch(CoroutineContext context, Runnable task);

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return ContinuationInterceptor.Key.INSTANCE;
    }
}
