// Stand-in for androidx's LifecycleCoroutineScope: a coroutine scope tied to a lifecycle.
package androidx.lifecycle;

import coroutines.CoroutineScope;

public abstract class LifecycleCoroutineScope implements CoroutineScope {
    public abstract Lifecycle getLifecycle();
}
