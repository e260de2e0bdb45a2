package com.syvivel.camera.substitute.bean

/** What became of a request to save the edited image. */
enum class DouDouTab3ItemSaveState {
    /** Saved to the gallery. */
    SUCCESS,

    /** Writing it failed. */
    FAILED,

    /** This result was saved already. */
    SAVED,
}
