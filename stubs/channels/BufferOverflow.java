// Stand-in for the coroutine library's channel overflow policies.
package channels;

public enum BufferOverflow {
    /**
     * Only SUSPEND here; kotlinx.coroutines also has DROP_OLDEST and DROP_LATEST.
     */
    SUSPEND
}
