/* Stand-in for the ad SDK's server error (not served): a Volley error with the server's message. */
package com.yao.guang.base.net;

import com.android.volley.VolleyError;

public class YGServerError extends VolleyError {
    public YGServerError(String message) {
        super(message);
    }
}
