package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.picture.PictureRecorder;

/** CameraView's picture recorder under the app's name: takes a picture into its result stub. */
public abstract class CameraResultRecorder extends PictureRecorder {
    public CameraResultRecorder(@NonNull PictureResult.Stub stub, @Nullable ResultListener listener) {
        super(stub, listener);
    }
}
