// Stand-in for the coroutine library's scope: something that has a coroutine context.
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
