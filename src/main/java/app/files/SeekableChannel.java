/*
 * Single-method interface, so a lambda can supply the close step.
 */
package app.files;

import java.io.IOException;

/**
 * A channel that closes itself through implCloseChannel, told whether the close is asynchronous.
 */
public interface SeekableChannel {

    void implCloseChannel(boolean async) throws IOException;
}
