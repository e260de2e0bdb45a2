/*
 * Combines the outcomes of a fixed number of tasks into one PendingTask. Each listener callback
 * counts its outcome under the shared lock and then calls checkCompletion. Once the counts add up
 * to totalCount, it settles the pending task: with an exception if any task failed, else as
 * cancelled if any was cancelled, else with a null result.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

public final class AllTasksCompletionSource implements TaskListener {

    /**
     * Every callback takes this monitor before changing the counters, so checkCompletion always
     * runs with it held.
     */
    public final Object lock = new Object();
    public final int totalCount;
    public final PendingTask<Void> pendingTask;

    @GuardedBy("mLock")
    public int successCount;

    @GuardedBy("mLock")
    public int failureCount;

    @GuardedBy("mLock")
    public Exception failure;

    @GuardedBy("mLock")
    public int cancelledCount;

    @GuardedBy("mLock")
    public boolean cancelled;

    public AllTasksCompletionSource(int totalCount, PendingTask<Void> pendingTask) {
        this.totalCount = totalCount;
        this.pendingTask = pendingTask;
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelledCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        synchronized (lock) {
            failureCount++;
            // Only the latest failure is kept as the cause; earlier failures show up only in
            // failureCount.
            failure = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }

    @GuardedBy("mLock")
    public final void checkCompletion() {
        // The task settles only when the sum equals totalCount exactly. Example: totalCount 3, one
        // success and two failures gives 3, so it settles with "2 out of 3 underlying tasks
        // failed".
        int completed = successCount + failureCount + cancelledCount;
        if (completed != totalCount) {
            return;
        }

        // Failure is checked first, so it outranks any cancellation among the same tasks.
        if (failure != null) {
            StringBuilder sb = new StringBuilder(54);
            sb.append(failureCount).append(" out of ").append(totalCount).append(" underlying tasks failed");
            pendingTask.setException(new ExecutionException(sb.toString(), failure));
            return;
        }

        if (cancelled) {
            pendingTask.setCancelled();
            return;
        }

        pendingTask.setResult(null);
    }
}
