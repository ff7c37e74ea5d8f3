// Stand-in for the Kotlin runtime's continuation interceptor, the context element of dispatchers.
package continuations;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
