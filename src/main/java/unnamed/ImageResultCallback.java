/*
 * Callbacks that report image work as percent progress, completion, or an error message.
 */
package unnamed;

public interface ImageResultCallback {
    void onProgress(int percent);

    void onCompleted();

    void onError(String errorMsg);
}
