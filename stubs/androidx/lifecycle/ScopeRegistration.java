// Stand-in for androidx's block that registers a lifecycle coroutine scope with its lifecycle.
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScopeRegistration implements Function2<Object, Continuation<?>, Object> {
    private final LifecycleCoroutineScopeImpl scope;

    public ScopeRegistration(LifecycleCoroutineScopeImpl scope, Continuation<?> completion) {
        this.scope = scope;
    }

    /** Registers the scope, or cancels it when the lifecycle is already destroyed. */
    @Override
    public Object invoke(Object receiver, Continuation<?> continuation) {
        Lifecycle lifecycle = scope.getLifecycle();
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycle.addObserver(scope);
        } else {
            scope.cancel();
        }
        return Unit.INSTANCE;
    }
}
