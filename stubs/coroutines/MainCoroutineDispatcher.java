// Stand-in for the coroutine library's main-thread dispatcher.
package coroutines;

public abstract class MainCoroutineDispatcher extends CoroutineDispatcher {
    /** The dispatcher that runs a task at once. */
    public abstract MainCoroutineDispatcher getImmediate();
}
