// Stand-in for the Kotlin runtime's continuation; a failure is resumed as a CompletedExceptionally.
package continuations;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
