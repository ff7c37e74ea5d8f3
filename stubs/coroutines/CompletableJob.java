// Stand-in for the coroutine library's completable job type.
package coroutines;

/**
 * Lacks complete() and completeExceptionally(), which kotlinx.coroutines declares.
 */
public interface CompletableJob extends Job {
}
