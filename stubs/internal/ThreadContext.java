// Stand-in for the coroutine library's switch of the thread-context elements' values.
package internal;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import coroutines.ThreadContextElement;

public final class ThreadContext {
    private ThreadContext() {
    }

    /** Sets the context's thread-context values; gives the old ones for restore. */
    public static Object update(CoroutineContext context, Object countOrElement) {
        // countOrElement is ignored; kotlinx reads it as the element count or the lone element,
        // and does nothing for 0.
        List<Object> oldStates = new ArrayList<>();
        for (ThreadContextElement<Object> element : elements(context)) {
            oldStates.add(element.updateThreadContext(context));
        }
        return oldStates;
    }

    public static void restore(CoroutineContext context, Object oldState) {
        List<?> oldStates = (List<?>) oldState;
        List<ThreadContextElement<Object>> elements = elements(context);
        for (int i = elements.size() - 1; i >= 0; i--) {
            elements.get(i).restoreThreadContext(context, oldStates.get(i));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<ThreadContextElement<Object>> elements(CoroutineContext context) {
        return context.fold(new ArrayList<>(), (list, element) -> {
            if (element instanceof ThreadContextElement) {
                list.add((ThreadContextElement<Object>) element);
            }
            return list;
        });
    }
}
