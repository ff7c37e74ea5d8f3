// Stand-in for the coroutine library's scoped coroutine: resumes its caller when it ends later.
package internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutines.AbstractCoroutine;
import coroutinesupport.CoroutineHelpers;

public class ScopeCoroutine<T> extends AbstractCoroutine<T> {
    protected final Continuation<? super T> uCont;

    public ScopeCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, true);
        this.uCont = uCont;
    }

    @Override
    protected void afterCompletion(Object state) {
        // Passes the raw state; kotlinx turns a CompletedExceptionally into a failed Result first.
        CoroutineHelpers.dispatch(uCont.getContext(), () -> uCont.resumeWith(state));
    }
}
