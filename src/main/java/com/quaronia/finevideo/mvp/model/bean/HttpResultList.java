package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

/**
 * The envelope of a list answer, as JSON {"code": 0, "message": "", "data": ...}: the same as {@link HttpResult},
 * under the name the list calls use.
 */
@Keep
public class HttpResultList<T> extends HttpResult<T> {
}
