// Stand-in for the Kotlin runtime's context of several elements.
package continuations;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

final class CombinedContext implements CoroutineContext {
    private final Map<Key<?>, Element> elements;

    CombinedContext(Map<Key<?>, Element> elements) {
        this.elements = Collections.unmodifiableMap(new LinkedHashMap<>(elements));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Element> E get(Key<E> key) {
        return (E) elements.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<R, Element, R> operation) {
        R result = initial;
        for (Element element : elements.values()) {
            result = operation.invoke(result, element);
        }
        return result;
    }
}
