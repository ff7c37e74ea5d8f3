// Stand-in for an SSH client's promise: a value another thread delivers, or an error.
package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

public final class Promise<V, T extends Throwable> {
    private final CompletableFuture<V> future = new CompletableFuture<>();
    // Turns any failure, an interrupt or a timeout into the promise's exception type.
    private final Function<Throwable, T> chainer;

    public Promise(Function<Throwable, T> chainer) {
        this.chainer = chainer;
    }

    public void deliver(V value) {
        future.complete(value);
    }

    public void deliverError(Throwable error) {
        future.completeExceptionally(error);
    }

    public V retrieve(long timeout, TimeUnit unit) throws T {
        try {
            // A wait on an interrupted thread fails even when the reply is already there.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            return future.get(timeout, unit);
        }
        catch (ExecutionException e) {
            throw chainer.apply(e.getCause());
        }
        catch (InterruptedException | TimeoutException e) {
            throw chainer.apply(e);
        }
    }
}
