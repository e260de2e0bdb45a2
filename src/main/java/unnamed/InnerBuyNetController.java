/*
 * Each public request builds its JSON body through body() and hands it to post(), which queues it
 * on the one Volley queue this controller makes from the application. Requests are independent of
 * one another, so they can be sent in any order. Each answer or failure reaches only the listener
 * pair passed with that call.
 */
package unnamed;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaronia.finevideo.http.RetrofitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The purchase service's requests to the app's backend: each is a JSON object posted to the backend's
 * host (RetrofitHelper.getBaseUrl()) naming its action and parameters; the answer is the JSON object
 * the listener gets.
 */
public class InnerBuyNetController {

    /**
     * Created once per controller, and shared by every request it sends.
     */
    private final RequestQueue queue;

    public InnerBuyNetController(Application application) {
        queue = Volley.newRequestQueue(application);
    }

    /**
     * Volley's JsonObjectRequest sends a POST when its body is not null, and body() always returns
     * an object.
     */
    private void post(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        queue.add(new JsonObjectRequest(RetrofitHelper.INSTANCE.getBaseUrl(), body, listener, errorListener));
    }

    /**
     * Takes names and values in alternating order. A trailing name without a value is skipped
     * because the loop needs i + 1 in range. For example, ("userId", "7", "x") yields
     * innerBuyAction plus userId only. A null value leaves its name out of the object. If put
     * throws, the pairs added so far are still sent.
     */
    private static JSONObject body(String action, Object... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("innerBuyAction", action);
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                // The cast fails at runtime if a name slot holds anything other than a String.
                json.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body("userInfo"), listener, errorListener);
    }

    public void requestOrder(String userId, String commodityId, String orderInfo, int payType, String orderExtra,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body("order", "userId", userId, "commodityId", commodityId, "orderInfo", orderInfo,
                "payType", payType, "orderExtra", orderExtra), listener, errorListener);
    }

    public void requestCommodities(String categoryId, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        post(body("commodities", "categoryId", categoryId), listener, errorListener);
    }

    public void requestSubscribe(String userId, String commodityId, int payType, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        post(body("subscribe", "userId", userId, "commodityId", commodityId, "payType", payType), listener, errorListener);
    }

    public void requestOrderStatus(String innerNo, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        post(body("orderStatus", "innerNo", innerNo), listener, errorListener);
    }

    public void bindPhone(String phone, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(body("bindPhone", "phone", phone), listener, errorListener);
    }

    public void requestPurchaseOrders(String userId, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        post(body("purchaseOrders", "userId", userId), listener, errorListener);
    }
}
