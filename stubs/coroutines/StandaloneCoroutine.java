// Stand-in for the coroutine library's coroutine made by launch.
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public class StandaloneCoroutine extends AbstractCoroutine<Unit> {
    public StandaloneCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
