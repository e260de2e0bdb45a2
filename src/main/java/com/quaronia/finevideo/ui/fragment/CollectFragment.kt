/*
 * On each resume, posts a request for the first 50 collected templates and flattens the returned
 * categories into one list. It shows their names through MineListViews and posts the count in an
 * EventMessage; a failure shows the empty state. The pending request is disposed before a new one
 * starts and when the view goes, so a late answer does not reach a destroyed view.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.disposables.Disposable
import unnamed.AppUrls
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import java.io.Serializable

/** The mine page's "collected" tab: the templates the user collected, from the backend; the count goes to the tab. */
class CollectFragment : Fragment() {

    /**
     * Kept for serialization. The defaults ask for page 1 with 50 items, the only page this tab
     * requests.
     */
    @Keep
    private data class CollectListRequest(val pageNum: Int = 1, val pageSize: Int = 50) : Serializable

    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun onResume() {
        super.onResume()
        // Cancels the previous request, so resuming twice in quick succession leaves only one
        // request in flight.
        request?.dispose()
        request = RetrofitHelper.post(AppUrls.collectListPath, CollectListRequest(), object : HttpCallback<HttpResult<VideoListResponse>>() {
            override fun onSuccess(result: HttpResult<VideoListResponse>) {
                // Null data or null lists count as empty, so the tab shows the empty text and
                // posts a count of 0.
                val items = result.data?.videos.orEmpty().flatMap { it.videoTemplates.orEmpty() }
                // The view is checked because the answer may arrive after the view is gone.
                view?.let { MineListViews.show(it, items.map { item -> item.name.orEmpty() }) }
                EventBus2.getDefault().post(EventMessage<Any>(10200, items.size))
            }
        }) { view?.let { MineListViews.show(it, emptyList()) } }
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CollectFragment = CollectFragment()
    }
}
