package com.quaronia.finevideo.mvp.model.bean;

/**
 * The backend's answer envelope: a result code (0 when the request succeeded), a message and the payload.
 */
public interface IHttpResult<T> {

    int getCode();

    String getMessage();

    T getData();
}
