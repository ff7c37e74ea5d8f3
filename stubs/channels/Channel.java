// Stand-in for the coroutine library's channel: as nothing suspends, it buffers every item sent.
package channels;

import java.util.ArrayDeque;

import coroutinesupport.CoroutineHelpers;

public class Channel<E> implements ReceiveChannel<E> {
    private final ArrayDeque<E> buffer = new ArrayDeque<>();
    private boolean closed;
    private Throwable cause;

    public synchronized void send(E element) {
        if (closed) {
            // Thrown even after a close with a cause; kotlinx.coroutines throws that cause
            // instead, else a ClosedSendChannelException.
            throw new IllegalStateException("Channel was closed");
        }
        buffer.add(element);
        notifyAll();
    }

    /** Ends the channel after its buffered items; a cause is thrown to receivers then. */
    public synchronized void close(Throwable cause) {
        if (!closed) {
            closed = true;
            this.cause = cause;
            notifyAll();
        }
    }

    @Override
    public synchronized E receiveOrNull() throws InterruptedException {
        while (buffer.isEmpty() && !closed) {
            wait();
        }
        if (!buffer.isEmpty()) {
            return buffer.poll();
        }
        if (cause != null) {
            throw CoroutineHelpers.sneakyThrow(cause);
        }
        return null;
    }
}
