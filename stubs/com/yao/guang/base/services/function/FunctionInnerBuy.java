/* Stand-in for the ad SDK's in-app purchase service interface (not served): the members the app calls and implements. */
package com.yao.guang.base.services.function;

import android.app.Activity;

import com.android.volley.VolleyError;

import org.json.JSONArray;

/**
 * The SDK's purchase service: the user's purchase account, the commodities, orders, payments and
 * subscriptions. The app implements it (unnamed.InnerBuyServiceImpl); {@link BillingStandIn} stands in
 * for the service the SDK hands out here.
 */
public interface FunctionInnerBuy {

    /** Answers a request that succeeded. */
    interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    /** Answers a request or payment that failed. */
    interface ErrorCallback {
        void onError(RequestError error);
    }

    /** Why a request or payment failed: a code and a message. */
    class RequestError {
        private final int code;
        private final String message;

        public RequestError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /** The error of a failed network request: its HTTP status (500 without one) and message. */
        public static RequestError from(VolleyError error) {
            int status = error != null && error.networkResponse != null ? error.networkResponse.statusCode : 500;
            return new RequestError(status, error == null ? null : error.getMessage());
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /** The code as text, as the app reports it. */
        public String getErrorCode() {
            return String.valueOf(code);
        }

        /** The reason as the app reports it: code and message. */
        public String reason() {
            return code + ":" + message;
        }
    }

    /** What to buy: the commodity, and the order's extra information. */
    class PayParams {
        private String commodityId;
        private String orderInfo;
        private String orderExtra;
        private int count = 1;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getOrderExtra() {
            return orderExtra;
        }

        public void setOrderExtra(String orderExtra) {
            this.orderExtra = orderExtra;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** The purchase parameters under the short names the app calls: F0Y sets the commodity, k01 the count, Wi8 tells them. */
    class Wi8 extends PayParams {
        public void F0Y(String commodityId) {
            setCommodityId(commodityId);
        }

        public void k01(int count) {
            setCount(count);
        }

        public String Wi8() {
            return getCommodityId() + "x" + getCount();
        }
    }

    /** The purchase account: its id (0 when none is assigned) and bound phone. */
    class UserInfo {
        private long userId;
        private String phone;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /** A payment that went through: its order id. */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** The state of an order. */
    class OrderStatus {
        private String innerNo;
        private int status;

        public String getInnerNo() {
            return innerNo;
        }

        public void setInnerNo(String innerNo) {
            this.innerNo = innerNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    void queryUserInfo(SuccessCallback<UserInfo> callback);

    void payWithDefaultType(PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback);

    void pay(Activity activity, int payType, PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback);

    void getAllCommodities(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback);

    void getCommodities(String categoryId, SuccessCallback<JSONArray> callback, ErrorCallback errorCallback);

    void setUserId(String userId);

    String getUserId();

    void subscribe(PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback);

    void queryOrderStatus(String innerNo, SuccessCallback<OrderStatus> callback, ErrorCallback errorCallback);

    void bindPhone(String phone, SuccessCallback<String> callback, ErrorCallback errorCallback);

    void getPurchaseOrders(SuccessCallback<JSONArray> callback, ErrorCallback errorCallback);

    /** {@link #pay} under the short name the app calls. */
    default void wDyB(Activity activity, int payType, PayParams params, SuccessCallback<PayResult> callback, ErrorCallback errorCallback) {
        pay(activity, payType, params, callback, errorCallback);
    }
}
