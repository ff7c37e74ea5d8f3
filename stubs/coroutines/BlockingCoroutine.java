// Stand-in for the coroutine library's runBlocking coroutine: unparks its thread on completion.
package coroutines;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

/**
 * Lacks kotlinx.coroutines' joinBlocking, which runs the event loop until the coroutine completes.
 */
public class BlockingCoroutine<T> extends AbstractCoroutine<T> {
    public final EventLoop eventLoop;
    private final Thread thread;

    public BlockingCoroutine(CoroutineContext parentContext, Thread thread, EventLoop eventLoop) {
        super(parentContext, true);
        this.thread = thread;
        this.eventLoop = eventLoop;
    }

    @Override
    protected void afterCompletion(Object state) {
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }
}
