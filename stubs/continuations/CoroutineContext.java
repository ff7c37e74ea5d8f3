// Stand-in for the Kotlin runtime's coroutine context: an immutable map of elements by key.
package continuations;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    <E extends Element> E get(Key<E> key);

    <R> R fold(R initial, Function2<R, Element, R> operation);

    /** This context's elements, replaced by the other's under the same key. */
    default CoroutineContext plus(CoroutineContext context) {
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        Function2<Map<Key<?>, Element>, Element, Map<Key<?>, Element>> put = (map, element) -> {
            map.put(element.getKey(), element);
            return map;
        };
        Map<Key<?>, Element> elements = context.fold(fold(new LinkedHashMap<>(), put), put);
        return elements.size() == 1 ? elements.values().iterator().next() : new CombinedContext(elements);
    }

    interface Key<E extends Element> {
    }

    interface Element extends CoroutineContext {
        Key<?> getKey();

        @Override
        @SuppressWarnings("unchecked")
        default <E extends Element> E get(Key<E> key) {
            return getKey() == key ? (E) this : null;
        }

        @Override
        default <R> R fold(R initial, Function2<R, Element, R> operation) {
            return operation.invoke(initial, this);
        }

        final class DefaultImpls {
            private DefaultImpls() {
            }

            public static CoroutineContext plus(Element element, CoroutineContext context) {
                return element.plus(context);
            }
        }
    }
}
