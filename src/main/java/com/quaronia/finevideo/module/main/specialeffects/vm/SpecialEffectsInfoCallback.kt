/*
 * Forwards the data of a successful special-effects response into the owning view model's
 * specialEffectsLiveData.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback

class SpecialEffectsInfoCallback(vm: SpecialEffectsVM) : HttpCallback<HttpResult<SpecialEffectsResponse>>() {
    private val vm = vm
    override fun onSuccess(data: HttpResult<SpecialEffectsResponse>) {
        // postValue lets this callback run on any thread.
        vm.specialEffectsLiveData.postValue(data.data)
    }
}
