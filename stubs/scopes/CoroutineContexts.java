// Stand-in for the coroutine library's context of a new coroutine in a scope.
package scopes;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;

public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    /** The scope's context plus the given one, with Dispatchers.Default where it has no dispatcher. */
    public static CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        // kotlinx also copies copyable thread elements and adds a debug CoroutineId; here neither
        // happens.
        CoroutineContext combined = scope.getCoroutineContext().plus(context);
        return combined != Dispatchers.Default && combined.get(ContinuationInterceptor.Key) == null
                ? combined.plus(Dispatchers.Default) : combined;
    }
}
