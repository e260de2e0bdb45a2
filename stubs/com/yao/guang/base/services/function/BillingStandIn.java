/* Stand-in for the purchase service the ad SDK hands out (billing, not served): it answers unpaid. */
package com.yao.guang.base.services.function;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

/**
 * The billing stand-in: no purchase, subscription or order is ever paid. A payment or subscription
 * answers the error {@link #CODE_UNPAID}; the account has no id; there are no commodities or orders.
 * Only tests may switch it to paid ({@link #setPaidForTests}), to reach the app's own paid branch.
 * Answers come on the main thread, after the call returns, as a payment page's result would.
 */
public final class BillingStandIn implements FunctionInnerBuy {

    /** The code of the error every payment gets: not paid. */
    public static final int CODE_UNPAID = -2;

    private static final BillingStandIn INSTANCE = new BillingStandIn();
    private static volatile boolean paidForTests;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String userId;
    private int payments;

    private BillingStandIn() {
    }

    public static BillingStandIn getInstance() {
        return INSTANCE;
    }

    /** For tests only: makes payments succeed (true) or answer unpaid again (false). */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /** How many payments or subscriptions were asked for. */
    public int getPaymentCount() {
        return payments;
    }

    private void answerPayment(PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        payments++;
        final boolean paid = paidForTests;
        main.post(() -> {
            if (paid) {
                PayResult result = new PayResult();
                result.setOrderId("order-" + (params == null ? "" : params.getCommodityId()));
                callback.onSuccess(result);
            } else {
                errorCallback.onError(new RequestError(CODE_UNPAID, "not paid"));
            }
        });
    }

    @Override
    public void queryUserInfo(SuccessCallback<UserInfo> callback) {
        UserInfo info = new UserInfo();
        info.setUserId(0);
        info.setPhone("");
        main.post(() -> callback.onSuccess(info));
    }

    @Override
    public void payWithDefaultType(PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        answerPayment(params, callback, errorCallback);
    }

    @Override
    public void pay(Activity activity, int payType, PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        answerPayment(params, callback, errorCallback);
    }

    @Override
    public void getAllCommodities(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        main.post(() -> callback.onSuccess(new JSONArray()));
    }

    @Override
    public void getCommodities(String categoryId, SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        main.post(() -> callback.onSuccess(new JSONArray()));
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void subscribe(PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        answerPayment(params, callback, errorCallback);
    }

    @Override
    public void queryOrderStatus(String innerNo, SuccessCallback<OrderStatus> callback, ErrorCallback errorCallback) {
        OrderStatus status = new OrderStatus();
        status.setInnerNo(innerNo);
        status.setStatus(0);
        main.post(() -> callback.onSuccess(status));
    }

    @Override
    public void bindPhone(String phone, SuccessCallback<String> callback, ErrorCallback errorCallback) {
        main.post(() -> errorCallback.onError(new RequestError(CODE_UNPAID, "no purchase account")));
    }

    @Override
    public void getPurchaseOrders(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback) {
        main.post(() -> callback.onSuccess(new JSONArray()));
    }
}
