// Stand-in for the coroutine library's event loop: a dispatcher that queues tasks for its thread.
package coroutines;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

public class EventLoop extends CoroutineDispatcher {
    private final Thread thread;
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private long useCount;

    public EventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable task) {
        queue.add(task);
        LockSupport.unpark(thread);
    }

    /** Runs the next queued task; gives 0 when another is queued, else Long.MAX_VALUE. */
    public long processNextEvent() {
        Runnable task = queue.poll();
        if (task != null) {
            task.run();
        }
        // With no delayed tasks here this never returns a wait time, unlike kotlinx.coroutines'
        // loop.
        return queue.isEmpty() ? Long.MAX_VALUE : 0;
    }

    public void incrementUseCount(boolean unconfined) {
        useCount += unconfined ? 1L << 32 : 1;
    }

    /** When the last use ends, the loop stops being its thread's loop. */
    public void decrementUseCount(boolean unconfined) {
        useCount -= unconfined ? 1L << 32 : 1;
        if (useCount == 0 && ThreadLocalEventLoop.ref.get() == this) {
            ThreadLocalEventLoop.ref.remove();
        }
    }
}
