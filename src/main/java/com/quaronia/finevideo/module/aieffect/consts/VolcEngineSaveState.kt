package com.quaronia.finevideo.module.aieffect.consts

/** Where saving an AI effect's result stands: just saved, could not be saved, or saved before. */
enum class VolcEngineSaveState {
    SUCCESS,
    FAILED,
    SAVED,
}
