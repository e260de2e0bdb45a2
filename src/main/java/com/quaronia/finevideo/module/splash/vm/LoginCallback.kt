/*
 * Saves the user data returned by the detail request through UserSessionManager, then resumes the
 * waiting Unit coroutine, so the next startup step runs only after the session is stored.
 */
package com.quaronia.finevideo.module.splash.vm

import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation
import unnamed.HttpCallback
import unnamed.UserSessionManager

class LoginCallback(private val continuation: Continuation<Unit>) : HttpCallback<HttpResult<LoginResponse>>() {
    override fun onSuccess(result: HttpResult<LoginResponse>) {
        UserSessionManager.saveLoginResponse(result.data)
        continuation.resumeWith(Result.success(Unit))
    }
}
