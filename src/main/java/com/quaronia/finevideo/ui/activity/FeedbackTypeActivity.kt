/*
 * Lets the user pick a feedback type from a server-provided list and returns it to the caller.
 * initData sets up the list and adapter, starts the request whose callback fills the adapter, and
 * registers a child-click listener. Tapping an item puts the chosen DictListBean into the result
 * intent with RESULT_OK and finishes the activity. The request Disposable is kept so that
 * onDestroy can cancel a request that is still in flight.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.DictResponse
import com.quaronia.finevideo.http.bean.FeedbackRequestList
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_feedback_type.*
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * 反馈类型选择活动页面
 * - Guides the user to select a specific feedback category.
 */
class FeedbackTypeActivity : BaseActivity() {

    /**
     * Handle of the pending dictionary request, released in onDestroy.
     */
    var requestDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_feedback_type

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_feedback_type)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_feedback_type)
    }

    override fun getTitleText(): String = getString(R.string.title_feedback_type)

    override fun initData(bundle: Bundle?) {
        rv_list.setHasFixedSize(true)
        rv_list.layoutManager = LinearLayoutManager(this)
        // Starts empty; rows appear only when DictResponseCallback hands over the list.
        val typeListAdapter = object : BaseQuickAdapter<DictResponse.DictListBean, BaseViewHolder>(
            R.layout.layout_question_list_item, ArrayList()
        ) {
            override fun convert(helper: BaseViewHolder, item: DictResponse.DictListBean?) {
                helper.setText(R.id.tv_question, item?.value)
                // Registers tv_question for child clicks so the listener below receives them; a
                // tap elsewhere on the row selects nothing.
                helper.addOnClickListener(R.id.tv_question)
            }
        }

        // The response goes to DictResponseCallback, which replaces the adapter's data.
        requestDisposable = RetrofitHelper.sendRequest(
            StringDecoder.decode("", ""),
            FeedbackRequestList(),
            DictResponseCallback(typeListAdapter)
        )

        typeListAdapter.setOnItemChildClickListener(object :
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The bean is passed through putExtra, so DictListBean must be a type an Intent
                // extra accepts.
                val dictListBean = adapter.getItem(position) as DictResponse.DictListBean
                val intent =
                    Intent().apply { putExtra(StringDecoder.decode("", ""), dictListBean) }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        typeListAdapter.bindToRecyclerView(rv_list)
    }

    /**
     * A nested rather than inner class, so the callback holds only the adapter and not the
     * activity.
     */
    class DictResponseCallback(private val typeListAdapter: BaseQuickAdapter<DictResponse.DictListBean, BaseViewHolder>) :
        HttpCallback<HttpResult<DictResponse>>() {
        override fun onSuccess(dictResponseHttpResult: HttpResult<DictResponse>) {
            // setNewData replaces the current rows instead of appending to them.
            typeListAdapter.setNewData(dictResponseHttpResult.data.dictList)
        }
    }

    override fun onDestroy() {
        // Disposes only while the request is still active, then lets the base class finish
        // teardown.
        requestDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.onDestroy()
    }
}
