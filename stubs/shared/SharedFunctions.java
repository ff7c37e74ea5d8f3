// Stand-in for shared library functions: file paths, and starting coroutines and channels.
package shared;

import java.net.URI;
import java.nio.file.Paths;
import java.util.concurrent.CancellationException;

import channels.BufferOverflow;
import channels.Channel;
import kotlin.coroutines.Continuation;
import coroutines.CompletedExceptionally;
import coroutines.Job;
import coroutinesupport.CoroutineHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import paths.FilePath;

public final class SharedFunctions {
    private SharedFunctions() {
    }

    public static FilePath pathFromUri(URI uri) {
        return new FilePath(uri);
    }

    /** The file path for a path string. */
    public static FilePath pathOf(String path) {
        return new FilePath(Paths.get(path).toUri());
    }

    /**
     * Runs the block through the completion's dispatcher; when the completion's job was cancelled
     * by then, resumes it with the cancellation instead (calling onCancellation). Mask bit 4 gives
     * no onCancellation.
     */
    public static void startCancellable(Function2 block, Object receiver, Continuation completion,
            Function1 onCancellation, int mask) {
        Function1 handler = (mask & 4) != 0 ? null : onCancellation;
        CoroutineHelpers.dispatch(completion.getContext(), () -> {
            Job job = completion.getContext().get(Job.Key.INSTANCE);
            if (job == null || job.isActive()) {
                CoroutineHelpers.runBlock(block, receiver, completion);
                return;
            }
            CancellationException cause = job.getCancellationException();
            if (handler != null) {
                handler.invoke(cause);
            }
            completion.resumeWith(new CompletedExceptionally(cause));
        });
    }

    /** A new channel; it buffers every item, as nothing suspends (mask bit 4: no handler). */
    public static <E> Channel<E> createChannel(int capacity, BufferOverflow onBufferOverflow,
            Function1 onUndeliveredElement, int mask) {
        // capacity, onBufferOverflow and onUndeliveredElement are all ignored in this stub, unlike
        // the kotlinx.coroutines Channel factory, which picks a rendezvous, conflated or buffered
        // channel by capacity and applies the overflow policy and undelivered-element handler.
        return new Channel<>();
    }
}
