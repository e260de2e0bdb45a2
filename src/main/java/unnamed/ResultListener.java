package unnamed;

import com.otaliastudios.cameraview.picture.PictureRecorder;

/** Told when a picture has been taken. */
public interface ResultListener extends PictureRecorder.PictureResultListener {
}
