// Stand-in for the coroutine library's receiving side of a channel.
package channels;

public interface ReceiveChannel<E> {
    /** The next item, waiting for one; null once the channel is closed and empty. */
    E receiveOrNull() throws InterruptedException;
}
