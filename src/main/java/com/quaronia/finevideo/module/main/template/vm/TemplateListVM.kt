/*
 * Holds the cards of one category. loadData posts a request; on success items is refilled and a
 * copy is posted to list; on failure the current items are posted again. getItemList returns the
 * backing list itself, so it changes whenever a load succeeds.
 */
package com.quaronia.finevideo.module.main.template.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.main.template.bean.TemplateListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.StringDecoder

/** The cards of one play-way category ([loadData]), loaded from the backend. */
class TemplateListVM : ViewModel() {

    private val _list = UnPeekLiveData<List<AIEffectClassifyInfoItem>>()
    val list: ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>>
        get() = _list

    private val items = ArrayList<AIEffectClassifyInfoItem>()

    /** The cards shown now. */
    fun getItemList(): ArrayList<AIEffectClassifyInfoItem> = items

    /**
     * Calls are not guarded against overlap, so when responses arrive, the last one overwrites
     * items.
     */
    fun loadData(actionType: Int, classifyId: String) {
        RetrofitHelper.postRequest(
            StringDecoder.decode("", ""),
            TemplateListRequest(actionType, classifyId),
            object : HttpCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
                    items.clear()
                    result.data?.let { items.addAll(it) }
                    // A copy is posted so that observers keep a list the next clear() cannot
                    // empty. postValue also works when the callback does not run on the main
                    // thread.
                    _list.postValue(ArrayList(items))
                }
            },
            { e ->
                e.printStackTrace()
                // On failure the previous cards are shown again, so a failed reload keeps the old
                // list; a first failure posts an empty list.
                _list.postValue(ArrayList(items))
            }
        )
    }
}
