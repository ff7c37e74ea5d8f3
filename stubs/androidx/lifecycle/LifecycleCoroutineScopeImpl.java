// Stand-in for androidx's LifecycleCoroutineScopeImpl: cancels its job when the lifecycle ends.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import coroutines.Job;

public class LifecycleCoroutineScopeImpl extends LifecycleCoroutineScope implements Lifecycle.Observer {
    private final Lifecycle lifecycle;
    private final CoroutineContext coroutineContext;

    public LifecycleCoroutineScopeImpl(Lifecycle lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            cancel();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onStateChanged(Lifecycle.State state) {
        if (state == Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this);
            cancel();
        }
    }

    void cancel() {
        Job job = coroutineContext.get(Job.Key.INSTANCE);
        if (job != null) {
            job.cancel(null);
        }
    }
}
