// Stand-in for the coroutine library's dispatchers: Default runs tasks on a background thread.
package coroutines;

import java.util.concurrent.ForkJoinPool;

import kotlin.coroutines.CoroutineContext;

public final class Dispatchers {
    public static final CoroutineDispatcher Default = new CoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext context, Runnable task) {
            // Common ForkJoinPool here, unlike kotlinx.coroutines' own scheduler.
            ForkJoinPool.commonPool().execute(task);
        }
    };

    private Dispatchers() {
    }
}
