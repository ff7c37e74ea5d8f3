// Stand-in for the coroutine library's plain job, made active.
package coroutines;

public class JobImpl extends JobSupport implements CompletableJob {
    public JobImpl() {
        // Takes no parent job, unlike kotlinx.coroutines.
        super(true);
    }
}
