// Stand-in for the coroutine library's produce coroutine: closes its channel when it completes.
package channels;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import coroutines.AbstractCoroutine;
import coroutines.CompletedExceptionally;

public class ProducerCoroutine<E> extends AbstractCoroutine<Unit> implements ReceiveChannel<E> {
    private final Channel<E> channel;

    public ProducerCoroutine(CoroutineContext parentContext, Channel<E> channel) {
        super(parentContext, true);
        this.channel = channel;
    }

    public void send(E element) {
        channel.send(element);
    }

    @Override
    public E receiveOrNull() throws InterruptedException {
        return channel.receiveOrNull();
    }

    @Override
    protected void afterCompletion(Object state) {
        channel.close(state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null);
    }
}
