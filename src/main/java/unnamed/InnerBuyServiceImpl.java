/*
 * Serves the app's purchase features: it resolves and caches the current user's id and bound
 * phone, lists commodities and purchase orders, places orders and subscriptions, and binds a
 * phone, all through the InnerBuyNetController built in the constructor. The cached id, phone,
 * last request time and a cache key are kept in one MMKV store and mirrored in fields that the
 * response callbacks update. On the next queryUserInfo, a changed cache key wipes the store. A
 * payment goes from pay to an order request; OrderCallback then hands the decoded signs to a pay
 * service, whose listener reports the outcome to the caller and to statistics.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.yao.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyServiceImpl implements FunctionInnerBuy {

    public static final String STORE_NAME = "INNER_GLOBAL_USER";
    public static final String KEY_USER_ID = "MMAP_KEY_USERID";
    public static final String KEY_PHONE = "MMAP_KEY_PHONE";
    public static final String KEY_REQUEST_TIME = "MMAP_KEY_REQUEST_TIME";//上一次请求成功的时间
    /**
     * Holds the signature, product id and channel string from buildCacheKey, so queryUserInfo can
     * tell when any of the three has changed since the last save.
     */
    public static final String KEY_CACHE = "MMAP_KEY_CACHEKEY";

    /**
     * Set only through setUserId, and sent as the user argument of order, subscribe and
     * purchase-order requests; it is separate from cachedUserId, which comes back from the server.
     */
    public String userId;

    public Application application;

    public InnerBuyNetController apiClient;
    /**
     * Server-assigned id; 0 means none has been assigned yet, and any value above 0 lets
     * queryUserInfo answer without a request.
     */
    public long cachedUserId;
    /**
     * Epoch milliseconds of the last successful user-info response; 0 means no request has
     * succeeded since the store was last cleared.
     */
    public long requestTime;
    public String boundPhone;
    public String cacheKey;

    /**
     * Loads the persisted values once; absent keys give id 0, phone "" and, for the key, whatever
     * decodeString returns when nothing is stored, which TextUtils.isEmpty treats as empty so the
     * key check is skipped.
     */
    public InnerBuyServiceImpl(Application application) {
        this.application = application;
        apiClient = new InnerBuyNetController(application);
        MMKV userMmkv = MmkvHelper.getMmkv(STORE_NAME);
        cachedUserId = userMmkv.decodeLong(KEY_USER_ID, 0);
        requestTime = userMmkv.decodeLong(KEY_REQUEST_TIME);
        boundPhone = userMmkv.decodeString(KEY_PHONE, "");
        cacheKey = userMmkv.decodeString(KEY_CACHE);
    }

    /**
     * Answers from memory when it can and requests the server at most once per same-day window;
     * whatever the route, the callback's onSuccess is the one called, and a failed request also
     * goes to onSuccess, not to an error.
     */
    @Override
    public void queryUserInfo(final SuccessCallback<UserInfo> callback) {
        // The key is compared only when one was saved; for example, if the channel changes, the
        // joined string differs, the store and fields are reset, and the code falls through to a
        // network request.
        if (!TextUtils.isEmpty(cacheKey)) {
            String newKey = buildCacheKey();
            if (!newKey.equals(cacheKey)) {
                //关键数据有变化，重新请求
                clearCache();
                this.cachedUserId = 0;
                this.boundPhone = "";
                this.requestTime = 0;
            }
        }

        // A positive id is returned with the cached phone and no request is made.
        if (cachedUserId > 0) {
            //有已分配的userId
            UserInfo data = new UserInfo();
            data.setUserId(cachedUserId);
            data.setPhone(boundPhone);
            callback.onSuccess(data);
            return;
        }

        // If a request already succeeded on the same day as now, no new request is sent; the id
        // here is 0 or less, so the caller gets that id back until the day changes.
        if (requestTime > 0 && TimeUtils.isSameDay(System.currentTimeMillis(), requestTime)) {
            //一天内有主动去请求一次
            UserInfo data = new UserInfo();
            data.setUserId(cachedUserId);
            data.setPhone(boundPhone);
            callback.onSuccess(data);
            return;
        }

        apiClient.requestUserInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject resp) {
                String newPhone = resp.optString("phone");
                long id = resp.optLong("userId");
                // A JSON null phone can come back from optString as the text "null", so it is
                // turned into an empty string before it is cached.
                if ("null".equals(newPhone)) {
                    newPhone = "";
                }
                UserInfo data = new UserInfo();
                data.setUserId(id);
                data.setPhone(newPhone);
                //缓存数据
                cachedUserId = id;
                boundPhone = newPhone;
                requestTime = System.currentTimeMillis();
                MMKV mmkv = MmkvHelper.getMmkv(STORE_NAME);
                mmkv.encode(KEY_USER_ID, id);
                mmkv.encode(KEY_PHONE, newPhone);
                mmkv.encode(KEY_REQUEST_TIME, requestTime);
                // The key is rebuilt and saved with the data, so a later change of signature,
                // product or channel is detected against the values in force when this id was
                // obtained.
                cacheKey = buildCacheKey();
                mmkv.encode(KEY_CACHE, cacheKey);
                callback.onSuccess(data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UserInfo data = new UserInfo();
                data.setUserId(0);
                data.setPhone("");
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Joins the three values with no separator; for example "ab" + "12" + "x" gives "ab12x".
     */
    public final String buildCacheKey() {
        String id1 = AppSignatureHelper.getSignatureJson(application).optString("signatureD");
        String id2 = SdkConfig.getProductId();
        String id3 = SdkConfig.getParams().getChannel();
        return id1 + id2 + id3;
    }

    /**
     * Wipes every key in the store, including phone and request time; the in-memory fields are
     * reset by the caller, not here.
     */
    public final void clearCache() {
        MMKV mmkv = MmkvHelper.getMmkv(STORE_NAME);
        mmkv.clearAll();
    }

    /**
     * Persists a server-returned id and refreshes the saved key, leaving phone and request time
     * untouched; order and subscribe responses call it before decoding their signs.
     */
    public final void saveUserId(long userId) {
        this.cachedUserId = userId;
        MMKV mmkv = MmkvHelper.getMmkv(STORE_NAME);
        mmkv.encode(KEY_USER_ID, userId);
        this.cacheKey = buildCacheKey();
        mmkv.encode(KEY_CACHE, cacheKey);
    }

    /**
     * Uses whatever activity ActivityUtils reports on top and type 1.
     */
    @Override
    public void payWithDefaultType(PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        Activity ac = ActivityUtils.getTopActivity();
        pay(ac, 1, params, callback, errorCallback);
    }
    @Override
    public void pay(Activity activity, int payType, PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        // Only types 0, 1 and 2 go on; 0 is turned into 1, so for example pay(..., 0, ...) orders
        // with type 1 and OrderCallback later loads WechatPayService. Any other type fails at once
        // with code -1.
        if (payType == 0 || payType == 1 || payType == 2) {
            if (payType == 0) {
                payType = 1;
            }
            //直接下单
            apiClient.requestOrder(userId, params.getCommodityId(), params.getOrderInfo(), payType, params.getOrderExtra(), new OrderCallback(this, errorCallback, payType, callback, activity), preErr -> onPreOrderError(errorCallback, preErr));
        } else {
            errorCallback.onError(new RequestError(-1, "支付方式不对"));
        }
    }

    /**
     * Converts the error once, so the tracked failure and the caller's error carry the same code
     * and message.
     */
    public static void onPreOrderError(ErrorCallback errorCallback, VolleyError error) {
        RequestError func = RequestError.from(error);
        PayTracker.trackFailure(func.getCode(), "预下单接口失败："+func.getMessage());
        errorCallback.onError(func);
    }

    @Override
    public void getAllCommodities(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        // Passes null as the category to the same request as getCommodities.
        getCommodities(null, callback, errorCallback);
    }

    @Override
    public void getCommodities(String categoryId, SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        apiClient.requestCommodities(categoryId, object -> handlePurchaseCommodities(callback, errorCallback, object), error -> onRequestError(errorCallback, error));
    }

    /**
     * Only a missing "purchaseCommodities" array is an error (code -1); an empty array still goes
     * to onSuccess.
     */
    public static void handlePurchaseCommodities(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback, JSONObject response) {
        JSONArray list = response.optJSONArray("purchaseCommodities");
        if (list != null) {
            callback.onSuccess(list);
        } else {
            errorCallback.onError(new RequestError(-1, "数据为空"));
        }
    }

    public static void onRequestError(ErrorCallback errorCallback, VolleyError error) {
        errorCallback.onError(RequestError.from(error));
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Checks that the AlipayService app package is installed first; if it is not, it reports error
     * -1 and sends no request.
     */
    @Override
    public void subscribe(PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        //1.判断是否安装了支付宝
        if (!PackageUtils.isInstalled(application, "com.eg.android.AlipayGphone")) {
            errorCallback.onError(new RequestError(-1, "订阅失败，没有安装支付宝"));
            return;
        }

        //2.发起订阅请求
        apiClient.requestSubscribe(userId, params.getCommodityId(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    String signs = response.optString("signs");
                    String orderId = response.optString("innerNo");
                    long id = response.optLong("userId");
                    // The id is saved before decoding, so it is kept even when decoding or signing
                    // fails below.
                    saveUserId(id);
                    // Any exception from SignDecoder.decode or signSubscription ends in error -1,
                    // and onSuccess is not called.
                    try {
                        String signInfo = SignDecoder.decode(signs);
                        ServiceLoaderUtils.load(AlipayService.class).signSubscription(SdkConfig.getContext(), signInfo);
                        PayResult result = new PayResult();
                        result.setOrderId(orderId);
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCallback.onError(new RequestError(-1, "订阅接口返回订阅数据异常"));
                    }
                } else {
                    errorCallback.onError(new RequestError(-1, "订阅接口无返回"));
                }
            }
        }, error -> onSubscribeError(errorCallback, error));
    }

    public static void onSubscribeError(ErrorCallback errorCallback, VolleyError error) {
        errorCallback.onError(RequestError.from(error));
    }

    /**
     * Parses the whole response with fastjson into OrderStatus; a null result gives error -1.
     */
    @Override
    public void queryOrderStatus(final String innerNo, final SuccessCallback<OrderStatus> callback, final ErrorCallback errorCallback) {
        apiClient.requestOrderStatus(innerNo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    callback.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new RequestError(-1, "下发数据异常"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(RequestError.from(error));
            }
        });
    }

    /**
     * An empty phone fails only through a non-null errorCallback, and otherwise returns silently;
     * when a phone is already bound, the same phone succeeds locally and a different one fails
     * with code 2, with no request in either case.
     */
    @Override
    public void bindPhone(final String phone, final SuccessCallback<String> callback, ErrorCallback errorCallback) {
        if (TextUtils.isEmpty(phone)) {
            if (errorCallback != null) {
                errorCallback.onError(new RequestError(-1, "手机号不能为空"));
            }
            return;
        }
        if (!TextUtils.isEmpty(boundPhone)) {
            //已经绑定了手机号
            if (boundPhone.equals(phone)) {
                //本次绑定的就是相同的手机号
                callback.onSuccess("绑定成功");
            } else {
                //不能绑定不同的手机
                errorCallback.onError(new RequestError(2, "已绑定另一个手机号码"));
            }
            return;
        }

        apiClient.bindPhone(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Missing bindResult reads as 0 through optInt and lands in the default "unknown"
                // branch with code 0.
                int result = response.optInt("bindResult");
                switch (result) {
                    case 1: {
                        // The field and the store are updated only on result 1, so later calls
                        // take the local already-bound branch.
                        setBoundPhone(phone);
                        MMKV mmkv = MmkvHelper.getMmkv(STORE_NAME);
                        mmkv.encode(KEY_PHONE, phone);
                        callback.onSuccess("绑定成功");
                        break;
                    }
                    case 2: {
                        errorCallback.onError(new RequestError(2, "已绑定另一个手机号码"));
                        break;
                    }
                    case 3: {
                        errorCallback.onError(new RequestError(3, "手机号格式不合法"));
                        break;
                    }
                    default: {
                        errorCallback.onError(new RequestError(0, "未知错误"));
                        break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures always map to code 500, with the VolleyError message, which may
                // be null.
                errorCallback.onError(new RequestError(500, error.getMessage()));
            }
        });
    }

    /**
     * 设置绑定的手机号
     */
    private String setBoundPhone(String phone) {
        this.boundPhone = phone;
        return phone;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Sends the "pay_sdk_callback" event; if a put throws, the error is printed and the event
     * still goes out with the fields added before it.
     */
    public final void reportPayCallback(String orderId, int payType, int retCode, String payMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("pay_type", payType);
            jsonObject.put("result_code", retCode);
            jsonObject.put("result_info", payMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLoaderUtils.load(StatisticsService.class).trackEvent("pay_sdk_callback", jsonObject);
    }

    /**
     * Requests with the caller-set userId string, not the cached numeric id.
     */
    @Override
    public void getPurchaseOrders(final SuccessCallback<JSONArray> callback, final ErrorCallback errorCallback) {
        apiClient.requestPurchaseOrders(userId, object -> handlePurchaseOrders(callback, errorCallback, object), error -> onPurchaseError(errorCallback, error));
    }

    /**
     * Same pattern as handlePurchaseCommodities: a missing "purchaseOrders" array gives error -1,
     * and an empty one succeeds.
     */
    public static void handlePurchaseOrders(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback, JSONObject response) {
        JSONArray list = response.optJSONArray("purchaseOrders");
        if (list != null) {
            callback.onSuccess(list);
        } else {
            errorCallback.onError(new RequestError(-1, "下发数据异常"));
        }
    }

    public static void onPurchaseError(ErrorCallback errorCallback, VolleyError error) {
        errorCallback.onError(RequestError.from(error));
    }

    /**
     * Carries the request context (service, callbacks, type, activity) from pay to the pay
     * listeners, which read these fields through this instance.
     */
    private static class OrderCallback implements Response.Listener<JSONObject> {

        private final InnerBuyServiceImpl service;
        private final ErrorCallback errorCallback;
        private final int payType;
        private final SuccessCallback successCallback;
        private final Activity activity;

        public OrderCallback(InnerBuyServiceImpl service, ErrorCallback errorCallback, int payType, SuccessCallback successCallback, Activity activity) {
            this.service = service;
            this.errorCallback = errorCallback;
            this.payType = payType;
            this.successCallback = successCallback;
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (response != null) {
                String orderId = response.optString("orderId");
                String signs = response.optString("signs");
                long id = response.optLong("userId");
                // Saves the returned id before decoding, as subscribe does.
                service.saveUserId(id);
                try {
                    String signs2 = SignDecoder.decode(signs);
                    // Only types 1 and 2 dispatch; pay never passes any other value here.
                    if (payType == 1) {
                        ServiceLoaderUtils.load(WechatPayService.class).pay(service.application, signs2, new WechatPayCallback(this, orderId));
                    } else if (payType == 2) {
                        ServiceLoaderUtils.load(AlipayService.class).pay(activity, signs2, orderId, new AlipayPayCallback(this, orderId));
                    }
                } catch (Exception e) {
                    PayTracker.trackFailure(-1, "预下单接口失败："+"下单接口返回订单数据异常");
                    errorCallback.onError(new RequestError(-1, "下单接口返回订单数据异常"));
                }
            }else {
                errorCallback.onError(new RequestError(-1, "下单接口无返回"));
            }
        }
    }

    /**
     * Ends a WechatPayService payment: on success it tracks the order, returns a PayResult with
     * the order id and reports code 200 with an empty message; on failure curPayState serves both
     * as the error code and as the reported result_code.
     */
    private static class WechatPayCallback implements WechatPayListener {

        private final OrderCallback orderCallback;
        private final String orderId;

        WechatPayCallback(OrderCallback orderCallback, String orderId) {
            this.orderCallback = orderCallback;
            this.orderId = orderId;
        }

        @Override
        public void onPaySuccess() {
            PayTracker.trackSuccess(orderId);
            PayResult result = new PayResult();
            result.setOrderId(orderId);
            orderCallback.successCallback.onSuccess(result);
            orderCallback.service.reportPayCallback(orderId, orderCallback.payType, 200, "");
        }

        @Override
        public void onPayFailure(int curPayState, String extra) {
            PayTracker.trackFailure(curPayState, extra);
            orderCallback.errorCallback.onError(new RequestError(curPayState, extra));
            orderCallback.service.reportPayCallback(orderId, orderCallback.payType, curPayState, extra);
        }
    }

    /**
     * Does the same as WechatPayCallback for payments made through AlipayService, with the same
     * codes and reporting order.
     */
    private static class AlipayPayCallback implements AlipayPayListener {

        private final OrderCallback orderCallback;
        private final String orderId;

        AlipayPayCallback(OrderCallback orderCallback, String orderId) {
            this.orderCallback = orderCallback;
            this.orderId = orderId;
        }

        @Override
        public void onPaySuccess() {
            PayTracker.trackSuccess(orderId);
            PayResult result = new PayResult();
            result.setOrderId(orderId);
            orderCallback.successCallback.onSuccess(result);
            orderCallback.service.reportPayCallback(orderId, orderCallback.payType, 200, "");
        }

        @Override
        public void onPayFailure(int curPayState, String extra) {
            PayTracker.trackFailure(curPayState, extra);
            orderCallback.errorCallback.onError(new RequestError(curPayState, extra));
            orderCallback.service.reportPayCallback(orderId, orderCallback.payType, curPayState, extra);
        }
    }
}
