/*
 * Requests special-effects info as soon as the view model is built and exposes the result in
 * specialEffectsLiveData. SpecialEffectsInfoCallback fills it with the response data, while the
 * other callback posts null, so observers must handle null.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import kotlinx.coroutines.launch
import unnamed.StringCipher
import kotlinx.coroutines.Dispatchers

class SpecialEffectsVM : ViewModel() {
    val specialEffectsLiveData: MutableLiveData<SpecialEffectsResponse> = MutableLiveData()

    var loading = false

    init {
        getSpecialEffectsInfo()
    }

    /**
     * Runs in viewModelScope on Dispatchers.IO, so the job ends with the view model. Each call
     * sends a fresh request with no guard against overlapping calls.
     */
    fun getSpecialEffectsInfo() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.instance.post(
            StringCipher.decode("",""), BaseRequestData(),
            SpecialEffectsInfoCallback(this@SpecialEffectsVM),
            { specialEffectsLiveData.postValue(null) }
        )
    }
}
