package com.quaronia.finevideo.mvp.model.bean;

/**
 * The backend's answer to a sign-in request: the usual envelope (code, message, payload).
 */
public interface IHttpResultSignIn<T> extends IHttpResult<T> {
}
