/*
 * Abstract base that only forwards the picture options and optional result listener to
 * CameraResultRecorder, and gives subclasses a shared tag string and a CameraLogger named after
 * this class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class CameraBaseController extends CameraResultRecorder {

    public CameraBaseController(@NonNull com.otaliastudios.cameraview.PictureResult.Stub options,
                                @Nullable ResultListener callback) {
        super(options, callback);
    }

    public static final String TAG = "lg4";
    public static final CameraLogger LOG = CameraLogger.create(CameraBaseController.class.getSimpleName());
}
