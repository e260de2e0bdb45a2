package com.quaronia.finevideo.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the presenters: holds the view [V] it reports to and the requests it started. When the
 * view has a lifecycle (an activity or fragment), the presenter detaches itself when that lifecycle
 * ends, which also disposes its requests.
 */
abstract class BasePresenter<V> {

    private var view: V? = null
    private val subscriptions = CompositeDisposable()

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            detachView()
        }
    }

    open fun attachView(view: V) {
        if (this.view === view) return
        (this.view as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        this.view = view
        (view as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    /** Forgets the view and disposes the requests still running. */
    open fun detachView() {
        (view as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        view = null
        subscriptions.clear()
    }

    /** The attached view, or null when none is attached. */
    fun getView(): V? = view

    fun isViewAttached(): Boolean = view != null

    /** Keeps [disposable] so it is disposed when the view detaches. */
    fun addSubscription(disposable: Disposable?) {
        if (disposable != null) subscriptions.add(disposable)
    }
}
