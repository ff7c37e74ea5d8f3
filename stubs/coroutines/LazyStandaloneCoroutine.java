// Stand-in for the coroutine library's lazy launch coroutine: holds its block until started.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import shared.SharedFunctions;

public class LazyStandaloneCoroutine extends StandaloneCoroutine {
    private final Function2 block;

    public LazyStandaloneCoroutine(CoroutineContext parentContext, Function2 block) {
        super(parentContext, false);
        this.block = block;
    }

    @Override
    protected void onStart() {
        SharedFunctions.startCancellable(block, this, this, null, 4);
    }
}
