/*
 * Builds jobs that can be tied to a parent job.
 */
package app.util;

import kotlin.Unit;

import coroutines.CompletableJob;
import coroutines.Job;
import coroutines.JobImpl;

public final class Jobs {
    private Jobs() {
    }

    /** A new active job, cancelled with its parent; mask bit 1 gives no parent. */
    public static CompletableJob createJob(Job parent, int mask) {
        JobImpl job = new JobImpl();
        if ((mask & 1) == 0 && parent != null) {
            // The handler cancels the child with a null cause when the parent completes; the child
            // is returned at once either way.
            parent.invokeOnCompletion(false, true, cause -> {
                job.cancel(null);
                return Unit.INSTANCE;
            });
        }
        return job;
    }
}
