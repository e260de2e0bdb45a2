package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The envelope every backend answer comes in, as JSON {"code": 0, "message": "", "data": ...}.
 * A code other than 0 means the backend refused the request; {@code message} then says why.
 */
@Keep
public class HttpResult<T> implements IHttpResult<T>, Serializable {

    private int code;

    private String message;

    private T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return data;
    }
}
