/*
 * Shows one category's templates in a two-column grid, loaded page by page from the backend.
 * onViewCreated loads page 1, reaching the bottom of the grid asks for the next page, and refresh
 * asks for page 1 again. loadPage and its callbacks share pageNum, hasMore and loading; loading
 * stays set until the answer or the failure arrives, so overlapping requests are dropped. The
 * inner adapter reads videos directly, and onDestroyView disposes of the pending request.
 */
package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import io.reactivex.disposables.Disposable
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * One category's templates as a two-column grid, loaded page by page from the backend (the category's id
 * and list kind come from [newInstance]); ad slots of the list are left out.
 */
class VideoListFragment : Fragment() {

    /**
     * These are the keys of the Bundle that newInstance fills. Only the category id and the type
     * are read back in this class.
     */
    companion object {
        private const val KEY_INDEX = "index"
        private const val KEY_CLASSIFY_ID = "classifyId"
        private const val KEY_NAME = "name"
        private const val KEY_TYPE = "type"
        private const val KEY_LOADING = "isLoading"
        private const val KEY_SHOW_GUIDE = "showGuide"
        private const val KEY_HOT = "isHot"
        private const val KEY_SHOW_MANAGER = "showManager"
        private const val KEY_CLOSE_REFRESH_ON_HIDDEN = "closeRefreshOnHidden"

        @JvmStatic
        fun newInstance(
            index: Int,
            classifyId: String,
            name: String,
            type: Int,
            isLoading: Boolean = false,
            showGuide: Boolean = false,
            isHot: Boolean = false,
            showManager: Boolean = true,
            closeRefreshOnHidden: Boolean = true,
        ): VideoListFragment = VideoListFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_INDEX, index)
                putString(KEY_CLASSIFY_ID, classifyId)
                putString(KEY_NAME, name)
                putInt(KEY_TYPE, type)
                putBoolean(KEY_LOADING, isLoading)
                putBoolean(KEY_SHOW_GUIDE, showGuide)
                putBoolean(KEY_HOT, isHot)
                putBoolean(KEY_SHOW_MANAGER, showManager)
                putBoolean(KEY_CLOSE_REFRESH_ON_HIDDEN, closeRefreshOnHidden)
            }
        }
    }

    /** The templates shown, in list order. */
    val videos = ArrayList<VideoItem>()

    /**
     * pageNum is the last page that loaded successfully. hasMore comes from the last answer's
     * isHasNext. loading is true from the start of a request until its success or failure callback
     * runs.
     */
    private var pageNum = 1
    private var hasMore = true
    private var loading = false
    private var request: Disposable? = null
    private val adapter = VideoGridAdapter()

    /**
     * Both values are read from the arguments on each access. Without arguments the id is "" and
     * the list kind is 0.
     */
    private val classifyId: String get() = arguments?.getString(KEY_CLASSIFY_ID) ?: ""
    private val listType: Int get() = arguments?.getInt(KEY_TYPE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@VideoListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the bottom is reached. onScrolled fires
                    // many times, and the loading check in loadPage keeps those calls from
                    // starting duplicate requests.
                    if (!recyclerView.canScrollVertically(1)) loadPage(false)
                }
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPage(true)
    }

    /** Loads the first page again. */
    fun refresh() = loadPage(true)

    /** Loads the first page again (the play-ways page's name for [refresh]). */
    fun refreshData() = refresh()

    /**
     * Example: after page 2 has loaded, pageNum is 2 and reaching the bottom requests page 3; on
     * success pageNum becomes 3 and the items are appended. A call made while a load is running is
     * ignored, refresh included.
     */
    private fun loadPage(first: Boolean) {
        if (loading || (!first && !hasMore)) return
        loading = true
        val page = if (first) 1 else pageNum + 1
        request = RetrofitHelper.post(
            StringDecoder.decode("", ""),
            VideoListRequest(page, VideoListRequest.DEFAULT_PAGE_SIZE, classifyId, false, listType),
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(result: HttpResultList<VideoListResponse>) {
                    loading = false
                    pageNum = page
                    // The old list is cleared only when the first page's answer arrives, so it
                    // stays on screen while the reload runs.
                    if (first) videos.clear()
                    // Each category in the answer adds its templates, without the ad items, in
                    // answer order. A null data clears hasMore, which stops further page loads.
                    result.data?.videos?.forEach { category ->
                        videos.addAll(category.videoTemplates.filter { !it.isAdItemType })
                    }
                    hasMore = result.data?.isHasNext == true
                    adapter.notifyDataSetChanged()
                }
            },
        ) { loading = false }
    }

    /**
     * After disposal, the callback that would clear loading may never run. Resetting loading here
     * keeps it from blocking loads on a view created later.
     */
    override fun onDestroyView() {
        request?.dispose()
        loading = false
        super.onDestroyView()
    }

    private inner class VideoGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The cover is 180 dp high in pixels; a density of 2.0 gives 360 px.
                addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (180 * context.resources.displayMetrics.density).toInt()))
                addView(TextView(context))
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding is by child position: child 0 is the cover and child 1 the name, in the
            // order onCreateViewHolder adds them.
            val item = videos[position]
            val row = holder.itemView as LinearLayout
            (row.getChildAt(1) as TextView).text = item.name
            Glide.with(row).load(item.coverUrl).into(row.getChildAt(0) as ImageView)
        }

        override fun getItemCount(): Int = videos.size
    }
}
