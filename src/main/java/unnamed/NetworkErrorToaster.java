/*
 * Turns an exception into a short toast message and reports whether the exception was a Volley
 * error. The two wrappers pass no message of their own, so they always show either a type-based or
 * the generic network error text.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.yao.guang.base.R;
import com.yao.guang.base.net.YGServerError;

/**
 * 用于网络请求提示，空指针注意判断
 */
public class NetworkErrorToaster {

    /**
     * 检测对象，是volley错误，则显示对应提示语
     *
     * @return true: 是volley错误 false:非volley错误，或对象为空
     */
    public static boolean showNetworkError(final Context context, final Exception exception, String message) {
        // Without a context nothing is shown and the result is false.
        if (context == null) {
            return false;
        }
        boolean isVolleyError = false;

        // The first matching instanceof wins, so order matters where one error type extends
        // another; a non-Volley exception keeps the caller's message.
        if (exception != null && exception instanceof VolleyError) {
            isVolleyError = true;
            if (exception instanceof YGServerError) {
                message = ((YGServerError) exception).getMessage();
            } else if (exception instanceof TimeoutError) {
                message = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (exception instanceof ServerError) {
                message = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (exception instanceof ParseError) {
                message = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (exception instanceof NetworkError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else if (exception instanceof AuthFailureError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                message = context.getString(R.string.yg_sdk_net_work_error);
            }
        }

        // A null or whitespace-only message, e.g. "  ", is replaced by the generic network error
        // text.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.yg_sdk_net_work_error);
        }
        // Toasts are shown directly on the main looper; on other threads the toast is handed to
        // ThreadUtils.runOnMainNow.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // A fresh local is needed because message is reassigned above, and the anonymous
            // Runnable can only capture an effectively final variable.
            String text = message;
            ThreadUtils.runOnMainNow(new Runnable() {
                @Override
                public void run() {
                    if (null != context) {
                        ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        return isVolleyError;
    }

    /**
     * A null or non-Exception object is treated as no exception: if the context is non-null the
     * generic toast still appears, and the result is false.
     */
    public static boolean showErrorIfException(final Context context, final Object obj) {
        Exception exception = null;
        if (obj != null && obj instanceof Exception) {
            exception = (Exception) obj;
        }

        return NetworkErrorToaster.showNetworkError(context, exception, null);
    }

    public static boolean showErrorToast(final Context context, final Exception exception) {
        return NetworkErrorToaster.showNetworkError(context, exception, null);
    }

}
