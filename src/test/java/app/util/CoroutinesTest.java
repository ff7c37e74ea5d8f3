/*
 * Drives the AppUtils coroutine helpers against an immediate main dispatcher, Dispatchers.Default
 * and custom continuations and context elements.
 */
package app.util;

import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.Unit;
import channels.BufferOverflow;
import channels.ProducerCoroutine;
import channels.ReceiveChannel;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import coroutines.*;
import coroutinesupport.CoroutineHelpers;
import kotlin.jvm.functions.Function2;
import internal.MainDispatcherLoader;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class CoroutinesTest {
    static final CoroutineContext EMPTY = EmptyCoroutineContext.INSTANCE;
    static final CoroutineDispatcher NOW = MainDispatcherLoader.dispatcher.getImmediate();
    static final Function2<Object, Object, Object> FAIL = (s, c) -> { throw new AssertionError(); };
    static final ThreadLocal<String> LOCAL = new ThreadLocal<>();

    /**
     * A continuation whose result completes this future, so a test can wait for a resume.
     */
    static class Cont extends CompletableFuture<Object> implements Continuation<Object> {
        public CoroutineContext getContext() { return NOW; }
        public void resumeWith(Object result) { complete(result); }
    }

    static class Local extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
        static final CoroutineContext.Key<Local> KEY = new CoroutineContext.Key<>() {};
        Local() { super(KEY); }
        /**
         * Sets LOCAL to "in" while the coroutine runs and hands back the prior value for restore.
         */
        public String updateThreadContext(CoroutineContext c) { String old = LOCAL.get(); LOCAL.set("in"); return old; }
        public void restoreThreadContext(CoroutineContext c, String old) { LOCAL.set(old); }
    }

    @Test
    public void runBlocking() {
        Thread thread = Thread.currentThread();
        assertEquals(thread, AppUtils.runBlocking(EMPTY, (s, c) -> Thread.currentThread()));
        Function2<Object, Continuation<?>, Object> dispatcher =
                (s, c) -> c.getContext().get(ContinuationInterceptor.Key);
        // With 0 the given dispatcher stays the interceptor; with 1 the block sees an EventLoop
        // instead.
        assertSame(NOW, AppUtils.runBlockingWithDefaults(NOW, dispatcher, 0, null));
        assertTrue(AppUtils.runBlockingWithDefaults(NOW, dispatcher, 1, null) instanceof EventLoop);
        assertThrows(IllegalStateException.class,
                () -> AppUtils.runBlocking(EMPTY, (s, c) -> { throw new IllegalStateException(); }));
        thread.interrupt();
        // With the thread already interrupted, runBlocking throws InterruptedException, and FAIL
        // never runs.
        assertThrows(InterruptedException.class, () -> AppUtils.runBlocking(EMPTY, FAIL));
    }

    @Test
    public void withContext() throws Exception {
        Cont caller = new Cont();
        assertEquals(1, AppUtils.withContext(EMPTY, (s, c) -> 1, caller));
        assertEquals("in", AppUtils.withContext(new Local(), (s, c) -> LOCAL.get(), caller));
        assertThrows(IllegalStateException.class,
                () -> AppUtils.withContext(new Local(), (s, c) -> { throw new IllegalStateException(); }, caller));
        // The element puts the thread-local back even when the block throws.
        assertNull(LOCAL.get());
        CompletableFuture<Object> go = new CompletableFuture<>();
        // On Dispatchers.Default the block waits on go, so withContext returns the suspended
        // marker and later resumes the caller with 3.
        assertSame(CoroutineHelpers.COROUTINE_SUSPENDED,
                AppUtils.withContext(Dispatchers.Default, (s, c) -> go.join(), caller));
        go.complete(3);
        assertEquals(3, caller.get(10, TimeUnit.SECONDS));
        JobImpl job = new JobImpl();
        job.cancel(null);
        // A cancelled job in the context stops the block from starting.
        assertThrows(CancellationException.class, () -> AppUtils.withContext(job, FAIL, caller));
    }

    @Test
    public void launch() {
        List<String> ran = new ArrayList<>();
        CoroutineScope scope = () -> NOW;
        // Mode 1 runs the block at once on the immediate dispatcher, so the returned job has
        // already finished.
        assertFalse(AppUtils.launchWithMode(scope, EMPTY, 1, (s, c) -> ran.add("a"), 0, null).isActive());
        Job lazy = AppUtils.launchWithMode(scope, EMPTY, 2, (s, c) -> ran.add("b"), 0, null);
        assertEquals(List.of("a"), ran);
        // The mode-2 job runs only once start() is called, which returns true for a job that
        // hadn't started.
        assertTrue(lazy.start());
        AppUtils.launchWithMode(scope, new EventLoop(Thread.currentThread()), 2, (s, c) -> ran.add("c"), 3, null);
        // The third launch runs "c" without a start() call, even though its mode is 2.
        assertEquals(List.of("a", "b", "c"), ran);
    }

    @Test
    public void produce() throws Exception {
        List<Object> done = new ArrayList<>();
        Function2<Object, Continuation<?>, Object> block = (s, c) -> {
            ((ProducerCoroutine<Object>) s).send(1);
            ((ProducerCoroutine<Object>) s).send(2);
            return Unit.INSTANCE;
        };
        ReceiveChannel<?> now = AppUtils.produce(() -> NOW, EMPTY, 0, BufferOverflow.SUSPEND, 1, done::add, block);
        ReceiveChannel<?> later = AppUtils.produceWithDefaults(() -> EMPTY, Dispatchers.Default, 0, block, 0);
        for (ReceiveChannel<?> channel : List.of(now, later)) {
            assertEquals(1, channel.receiveOrNull());
            assertEquals(2, channel.receiveOrNull());
            // Both channels yield 1, then 2, and null once the producer finishes.
            assertNull(channel.receiveOrNull());
        }
        // Only the first channel was given a completion callback, and it fires once.
        assertEquals(1, done.size());
    }

    @Test
    public void lifecycleScope() {
        Lifecycle lifecycle = new Lifecycle();
        LifecycleCoroutineScope scope = AppUtils.getLifecycleScope(() -> lifecycle);
        // The same lifecycle always gives the same scope.
        assertSame(scope, AppUtils.getLifecycleScope(() -> lifecycle));
        Job job = scope.getCoroutineContext().get(Job.Key.INSTANCE);
        assertTrue(job.isActive());
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        // The scope's job is cancelled when the lifecycle reaches DESTROYED.
        assertFalse(job.isActive());
    }
}
