/*
 * A factory that builds a new ImageDetailPresenter on every call and never reuses one.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter

internal object TemplateDetailPresenterInitializer : Function0<ImageDetailPresenter> {
    override fun invoke(): ImageDetailPresenter = ImageDetailPresenter()
}
