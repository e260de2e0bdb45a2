/* Stand-in for LitePal (not served): the result of saveAsync, handed to its listener. */
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private final boolean success;

    public SaveExecutor(boolean success) {
        this.success = success;
    }

    public void listen(SaveCallback callback) {
        if (callback != null) callback.onFinish(success);
    }
}
