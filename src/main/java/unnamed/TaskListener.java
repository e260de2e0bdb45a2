package unnamed;

import androidx.annotation.NonNull;

/** Told how a task ended. */
public interface TaskListener {
    void onSuccess(Object result);

    void onFailure(@NonNull Exception e);

    void onCanceled();
}
