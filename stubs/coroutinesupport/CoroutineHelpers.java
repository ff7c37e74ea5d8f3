// Stand-in for the coroutine library's internal helpers for starting blocks and reading states.
package coroutinesupport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import coroutines.AbstractCoroutine;
import coroutines.CompletedExceptionally;
import coroutines.CoroutineDispatcher;
import coroutines.Job;
import kotlin.jvm.functions.Function2;

public final class CoroutineHelpers {
    /** What a block or withContext gives when its result comes later, to its continuation. */
    public static final Object COROUTINE_SUSPENDED = new Object();

    private CoroutineHelpers() {
    }

    public static Object unboxState(Object state) {
        // Gives the state as it is; kotlinx unwraps an IncompleteStateBox to the state inside it.
        return state;
    }

    /** Throws the cancellation of the context's job when that job is no longer active. */
    public static void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /** Runs the block here and gives its result, rethrowing its failure. */
    public static Object startUndispatched(AbstractCoroutine<?> coroutine, Object receiver, Function2 block) {
        Object result = invokeBlock(block, receiver, coroutine);
        if (result == COROUTINE_SUSPENDED || !coroutine.tryComplete(result)) {
            return COROUTINE_SUSPENDED;
        }
        if (result instanceof CompletedExceptionally) {
            throw sneakyThrow(((CompletedExceptionally) result).cause);
        }
        return result;
    }

    /** Runs the block with the completion and resumes it with the result, unless suspended. */
    public static void runBlock(Function2 block, Object receiver, Continuation completion) {
        Object result = invokeBlock(block, receiver, completion);
        if (result != COROUTINE_SUSPENDED) {
            completion.resumeWith(result);
        }
    }

    /** The block's result, or a CompletedExceptionally with its failure. */
    private static Object invokeBlock(Function2 block, Object receiver, Continuation completion) {
        try {
            return block.invoke(receiver, completion);
        } catch (Throwable thrown) {
            return new CompletedExceptionally(thrown);
        }
    }

    /** Runs the task through the context's dispatcher, or at once when it has none. */
    public static void dispatch(CoroutineContext context, Runnable task) {
        ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
        if (interceptor instanceof CoroutineDispatcher) {
            ((CoroutineDispatcher) interceptor).dispatch(context, task);
        } else {
            task.run();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
