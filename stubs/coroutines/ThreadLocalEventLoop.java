// Stand-in for the coroutine library's per-thread event loop holder.
package coroutines;

public final class ThreadLocalEventLoop {
    public static final ThreadLocal<EventLoop> ref = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }

    /** This thread's event loop, made when it has none. */
    public static EventLoop getEventLoop() {
        EventLoop eventLoop = ref.get();
        if (eventLoop == null) {
            eventLoop = new EventLoop(Thread.currentThread());
            ref.set(eventLoop);
        }
        return eventLoop;
    }
}
