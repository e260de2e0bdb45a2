/*
 * Builds a fresh SelectedLocalFaceAdapter backed by a new empty list on every call, so no two
 * adapters share the same list.
 */
package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter

internal object CreateSelectedAdapterLambda : () -> SelectedLocalFaceAdapter {
    override fun invoke(): SelectedLocalFaceAdapter {
        return SelectedLocalFaceAdapter(arrayListOf())
    }
}
