/*
 * Handles a take-photo tap by waiting for the camera permission check and, only if it passes,
 * recording an action on the view model and opening the face camera.
 */
package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.camera.FaceCameraActivity
import unnamed.Crypto

internal class TakePhotoClickedAction(
    private val fragment: FaceDetailFragment
) {
    suspend operator fun invoke() {
        // On denial it returns early, so nothing is recorded and the camera does not open.
        if (!fragment.checkCameraPermission()) {
            return
        }
        fragment.viewModel.recordAction(Crypto.decrypt("", ""))
        // 去拍照
        FaceCameraActivity.start(fragment)
    }
}
