// Stand-in for the coroutine library's main dispatcher on Android's main looper.
package internal;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import coroutines.MainCoroutineDispatcher;

public final class MainDispatcherLoader {
    private static final MainCoroutineDispatcher immediate = new MainCoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext context, Runnable task) {
            // Runs on any calling thread; kotlinx's Main.immediate posts to the main looper from
            // other threads.
            task.run();
        }

        @Override
        public MainCoroutineDispatcher getImmediate() {
            return this;
        }
    };

    public static final MainCoroutineDispatcher dispatcher = new MainCoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext context, Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }

        @Override
        public MainCoroutineDispatcher getImmediate() {
            return immediate;
        }
    };

    private MainDispatcherLoader() {
    }
}
