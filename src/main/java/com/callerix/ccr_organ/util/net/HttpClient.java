/*
 * Sends HTTP requests through the xUtils HttpManager, signing each with a server-time signature
 * first, and routes every reply to a RequestCallback. post, get and send each start a thread that
 * fetches the server time synchronously and signs params. post and get then call doRequest; send
 * calls execute. Both register an ErrorResult under the callback in a static map, fire the
 * asynchronous request and turn the reply into onNetSuccess or onNetError. Each delivery goes
 * through unregister, so after cancelAll on a callback its in-flight requests are cancelled and
 * their later replies are dropped. Failures reach the caller as codes: 1 for no network, 2 for a
 * generic failure, 3 when the server status is not 1, 4 for an empty body, or the HTTP status
 * code.
 */
package com.callerix.ccr_organ.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.BaseBean;
import com.callerix.ccr_organ.bean.BlendBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.LogUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.ScreenUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求客户端
 */
public class HttpClient {

    /**
     * Lazily created shared instance; getInstance builds it once, rechecking inside the class lock
     * so that two threads racing past the first null check still create only one.
     */
    private static HttpClient instance;

    public static HttpClient getInstance() {

        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private Gson gson;
    /**
     * The one HttpManager that every request and every server-time fetch goes through, since the
     * time fetches reach it via getInstance().getHttp().
     */
    private final HttpManager http;

    private HttpClient() {

        http = x.http();
        gson = JsonUtil.getGson();
    }

    public HttpManager getHttp() {

        return http;
    }

    /**
     * Fetches server time on a new thread, then signs and sends. Every request waits for this
     * extra blocking round trip first. If the fetch throws or returns a body that is not a JSON
     * object, the request still goes out, carrying whatever "signature" params already held.
     */
    public void post(final int requestCode, final RequestParams params, final RequestCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String result = null;
                try {
                    result = HttpClient.getInstance().getHttp().getSync(RequestFactory.createDeviceParams(ApiConfig.getInstance().system_time), String.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (ApiConfig.isValidResponse(result)) {
                    BlendBean blendBean = JsonUtil.getGson().fromJson(result, BlendBean.class);
                    String system_time = blendBean.system_time;
                    String signature = ScreenUtil.ApiResult.digest(MyApplication.getSignKey() + MyApplication.getUserInfo().uuid + system_time);
                    // Worked example: with system_time "123" the parameter becomes "123." followed
                    // by the digest of signKey + uuid + "123". The removeParameter call before
                    // adding keeps a single signature value when the same params object is sent
                    // again.
                    signature = system_time + "." + signature;
                    params.removeParameter("signature");
                    params.addParameter("signature", signature);
                }
                doRequest(HttpMethod.POST, requestCode, params, callback, true);
            }
        }).start();
    }

    /**
     * Same sequence as post: fetch the server time, sign, then doRequest, but the request goes out
     * as GET.
     */
    public void get(final int requestCode, final RequestParams params, final RequestCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String result = null;
                try {
                    result = HttpClient.getInstance().getHttp().getSync(RequestFactory.createDeviceParams(ApiConfig.getInstance().system_time), String.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (ApiConfig.isValidResponse(result)) {
                    BlendBean blendBean = JsonUtil.getGson().fromJson(result, BlendBean.class);
                    String system_time = blendBean.system_time;
                    String signature = ScreenUtil.ApiResult.digest(MyApplication.getSignKey() + MyApplication.getUserInfo().uuid + system_time);
                    signature = system_time + "." + signature;
                    params.removeParameter("signature");
                    params.addParameter("signature", signature);
                }
                doRequest(HttpMethod.GET, requestCode, params, callback, true);
            }
        }).start();
    }

    /**
     * Signs the same way as post and get, then calls execute, which fetches the server time and
     * signs again on this thread, so a send makes two time round trips before the real request.
     */
    public void send(final HttpMethod method, final int requestCode, final RequestParams params, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String result = null;
                try {
                    result = HttpClient.getInstance().getHttp().getSync(RequestFactory.createDeviceParams(ApiConfig.getInstance().system_time), String.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (ApiConfig.isValidResponse(result)) {
                    BlendBean blendBean = JsonUtil.getGson().fromJson(result, BlendBean.class);
                    String system_time = blendBean.system_time;
                    String signature = ScreenUtil.ApiResult.digest(MyApplication.getSignKey() + MyApplication.getUserInfo().uuid + system_time);
                    signature = system_time + "." + signature;
                    params.removeParameter("signature");
                    params.addParameter("signature", signature);
                }
                execute(method, requestCode, params, callback, null);
            }
        }).start();
    }

    /**
     * Runs on the calling thread and blocks it for the time fetch. Unlike doRequest, it skips the
     * network check, the isCallDestroy check and the waiting dialog. It never assigns
     * result.cancelable, so cancelAll cannot abort the request, though it still stops delivery.
     */
    public void execute(final HttpMethod method, final int requestCode, final RequestParams params, final RequestCallback callback, final String tag) {

        // Starts with the generic failure message and code 2. These reach the caller unchanged
        // when onError gets anything other than an HttpException.
        final NetResult.ErrorResult result = new NetResult.ErrorResult(requestCode, MyApplication.getResString(R.string.network_code_error_net_fail), 2);
        // Must be registered before the request starts. Otherwise unregister in deliverSuccess or
        // deliverError finds nothing, isDetached returns true, and the reply is dropped.
        HttpClient.register(callback, result);
        String timeResult = null;
        try {
            timeResult = HttpClient.getInstance().getHttp().getSync(RequestFactory.createDeviceParams(ApiConfig.getInstance().system_time), String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (ApiConfig.isValidResponse(timeResult)) {
            BlendBean blendBean = JsonUtil.getGson().fromJson(timeResult, BlendBean.class);
            String system_time = blendBean.system_time;
            String signature = ScreenUtil.ApiResult.digest(MyApplication.getSignKey() + MyApplication.getUserInfo().uuid + system_time);
            signature = system_time + "." + signature;
            params.removeParameter("signature");
            params.addParameter("signature", signature);
        }
        params.setMethod(method);
        params.toString();
        LogUtil.logRequest(callback, requestCode, "请求URL：" + toUrlString(params));
        http.request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String resultObj) {

                // No BaseBean status check here, unlike onResponse: any body counts as success and
                // is passed on raw.
                result.message = MyApplication.getResString(R.string.network_code_ok_data);
                result.data = resultObj; // 数据Json
                deliverSuccess(callback, result, params);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

                // An HttpException carries the HTTP status, so its code, message and raw error
                // body replace the defaults. Any other throwable keeps code 2.
                if (throwable instanceof HttpException) {
                    HttpException ex = (HttpException) throwable;
                    int errorCode = ex.getCode();        // 错误代码
                    String errorMessage = ex.getMessage(); // 错误消息
                    String errorResult = ex.getResult();   // 错误结果
                    result.message = errorMessage;
                    result.code = errorCode;
                    result.data = errorResult;
                    deliverError(callback, result, params);
                } else {
                    deliverError(callback, result, params);
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * The retry flag is only passed through to onResponse, which does not read it.
     */
    private void doRequest(final HttpMethod method, final int requestCode, final RequestParams params, final RequestCallback callback, final boolean retry) {

        // Null params returns silently: the callback hears nothing, and no result is registered.
        if (params == null)
            return;

        final NetResult.ErrorResult result = new NetResult.ErrorResult(requestCode, MyApplication.getResString(R.string.network_code_error_net_fail), 2);
        HttpClient.register(callback, result);
        params.setMethod(method);
        params.toString();
        LogUtil.logRequest(callback, requestCode, "请求URL：" + toUrlString(params));
        if (isNetworkAvailable()) {
            // This return comes after register, so the result stays in the map under this callback
            // until cancelAll removes it.
            if (callback.isCallDestroy()) {
                return;
            }
            // The dialog is shown only from the main thread. When reached through post or get,
            // this runs on the worker thread those methods start, so no dialog is shown.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.showWaitingDialog();
            }

            // Keeping the Cancelable on the registered result is what lets cancelAll abort this
            // request.
            result.cancelable = http.request(method, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String resultObj) {

                    onResponse(retry, result, callback, params, resultObj);
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {

                    LogUtil.logRequest(callback, requestCode, "请求URLll：" + toUrlString(params));
                    LogUtil.log("错误信息：" + throwable);
                    if (throwable instanceof HttpException) {
                        HttpException ex = (HttpException) throwable;
                        int errorCode = ex.getCode();        // 错误代码
                        String errorMessage = ex.getMessage(); // 错误消息
                        String errorResult = ex.getResult();   // 错误结果
                        result.message = errorMessage;
                        result.code = errorCode;
                        result.data = errorResult;
                        deliverError(callback, result, params);
                    } else {
                        deliverError(callback, result, params);
                    }

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                    // Runs after both success and error. deliverSuccess and deliverError dismiss
                    // too, so the dialog is closed even when delivery was skipped as detached.
                    callback.dismWaitingDialog();
                }
            });
        } else {
            // No network gives code 1. Nothing is sent; the caller is told on the main thread,
            // since post and get run this on a worker thread.
            result.message = MyApplication.getResString(R.string.hint_no_net);
            result.code = 1;
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverError(callback, result, params);
                }
            });
        }

    }

    /**
     * A non-empty body is parsed as BaseBean, and its message is passed on in every case. Status 1
     * is delivered as success; any other status gives code 3 with the server's message. An empty
     * body gives code 4 with the generic failure text.
     */
    void onResponse(boolean retry, final NetResult.ErrorResult result, RequestCallback callback, RequestParams params, String resultObj) {

        if (ApiConfig.isNotEmpty(resultObj)) {
            BaseBean baseBean = JsonUtil.getGson().fromJson(resultObj, BaseBean.class);
            result.data = resultObj; // 数据Json;
            result.message = baseBean.message;
            if (baseBean.status == 1) {//success
                deliverSuccess(callback, result, params);
            } else {
                result.code = 3;
                deliverError(callback, result, params);
            }
        } else {
            result.message = MyApplication.getResString(R.string.network_code_error_net_fail);
            result.code = 4;
            deliverError(callback, result, params);
        }
    }

    /**
     * 拼接请求URL及其参数，用于日志输出
     */
    String toUrlString(RequestParams params) {

        // 1.请求URL
        String uri = params.getUri();
        List<KeyValue> getParams = params.getQueryStringParams();
        List<KeyValue> postParams = params.getBodyParams();
        // getBodyParams returns the list that is then extended, so query parameters are appended
        // after body parameters in one list and printed in that order.
        postParams.addAll(getParams);//merge

        String getParamsStr = "";
        if (uri != null && !TextUtils.isEmpty(uri)) {
            try {
                getParamsStr = new URI(uri).getRawQuery();
                getParamsStr = getParamsStr == null ? "" : getParamsStr;
                uri = uri.substring(0, uri.length() - getParamsStr.length());
            } catch (URISyntaxException pE) {
                pE.printStackTrace();
            }

        }
        // Trace: with an existing query "a=1" and params b=2, c=3, the first pair is joined with
        // "&" and later pairs follow the "&" added after each earlier pair, giving "a=1&b=2&c=3".
        // With no existing query the first pair opens with "?", giving "?b=2&c=3".
        for (int i = 0; i < postParams.size(); i++) {
            KeyValue param = postParams.get(i);
            String pair = param.key + "=" + param.value;
            if (i == 0) {
                if (TextUtils.isEmpty(getParamsStr)) {
                    getParamsStr += "?" + pair;//改为用?作分隔符
                } else if (getParamsStr.endsWith("&")) {
                    getParamsStr += pair;
                } else {
                    getParamsStr += "&" + pair;
                }

            } else {
                getParamsStr += pair;
            }

            if (i != postParams.size() - 1) {
                getParamsStr += "&";
            }

        }
        uri += getParamsStr;
        // Strips newlines so a value containing them still logs as one line.
        return uri.replaceAll("\n", "");//过滤换行
    }

    /**
     * 与unregister相反：注销成功返回false，已不在等待列表中返回true
     */
    boolean isDetached(RequestCallback callback, NetResult.SuccessResult result) {

        return !HttpClient.unregister(callback, result);
    }

    void deliverSuccess(RequestCallback callback, NetResult.SuccessResult result, RequestParams params) {

        // unregister removes the result, so a second delivery of the same result, or one after
        // cancelAll has cleared the callback, is skipped.
        if (isDetached(callback, result)) {
            return;
        }
        callback.onNetSuccess(result);
        callback.dismWaitingDialog();
    }

    void deliverError(RequestCallback callback, NetResult.ErrorResult result, RequestParams params) {

        if (isDetached(callback, result)) {
            return;
        }
        // Logs the request code, rebuilt URL, error code, message and raw body under the "ERROR"
        // tag before notifying the callback.
        LogUtil.logWithTag("ERROR", callback,
                "请求CODE：" + result.requestCode,
                "请求URL：" + toUrlString(params),
                "错误CODE：" + result.code + "，错误Message：" + result.message,
                "返回结果：", result.data);
        callback.onNetError(result);
        callback.dismWaitingDialog();

    }

    //------------------请求生命周期管理---------key为调用对象

    private static Map<Object, List<NetResult.SuccessResult>> pendingCallbacks = new HashMap<>();

    /**
     * 发起网络请求后，把其结果SuccessResult绑定到调用此创建时的对象上
     *
     * @param object 此方法的调用对象，比如Activity.this
     */
    public static synchronized void register(Object object, NetResult.SuccessResult r) {

        // The callback object is the key, and one object can hold several pending results. The
        // list is created on first use, and adding the same result twice stores it twice.
        List<NetResult.SuccessResult> objectCallbacks = pendingCallbacks.get(object);
        if (objectCallbacks == null) {
            objectCallbacks = new ArrayList<>();
            pendingCallbacks.put(object, objectCallbacks);
        }
        objectCallbacks.add(r);

    }

    /**
     * 成功回调或失败回调时调用.
     *
     * @return true ：表示注销成功；
     * false：表示不能注销，可能已经删除了。
     */
    public static synchronized boolean unregister(Object object, NetResult.SuccessResult r) {

        List<NetResult.SuccessResult> objectCallbacks = pendingCallbacks.get(object);
        if (objectCallbacks == null) {
            return false;
        }
        // Removes one matching entry. The list stays in the map even when it becomes empty; only
        // cancelAll removes the key.
        return objectCallbacks.remove(r);
    }

    /**
     * 取消此对象上的所有请求
     */
    public static synchronized void cancelAll(Object object) {

        List<NetResult.SuccessResult> objectCallbacks = pendingCallbacks.get(object);
        if (objectCallbacks == null) {
            return;
        }
        // Only results that got a Cancelable (assigned in doRequest) are aborted. Removing the key
        // afterwards makes every later delivery for this object find no list and be dropped.
        for (NetResult.SuccessResult result : objectCallbacks) {
            if (result.cancelable != null) {
                result.cancelable.cancel();
            }
        }
        pendingCallbacks.remove(object);

    }

    /**
     * 是否有可用网络
     *
     * @return true：有网络，false：没网络
     */
    public static boolean isNetworkAvailable() {

        // Only WiFi and mobile count as available. Any other connection type is reported as 0 by
        // getNetworkType, so it counts as no network here.
        return getNetworkType() != 0;
    }

    /**
     * @return 0：无网络，1：WiFi，2：移动网络
     */
    public static int getNetworkType() {

        int netType = 0;
        Context context = MyApplication.getContext();
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network returns 0 at once, before the type is read.
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return 0;
        }
        int nType = activeNetInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = activeNetInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // 漫游状态只被查询，任何移动子类型都算作移动网络
            if ((nSubType != TelephonyManager.NETWORK_TYPE_LTE || mTelephony.isNetworkRoaming())
                    && nSubType != TelephonyManager.NETWORK_TYPE_UMTS
                    && nSubType != TelephonyManager.NETWORK_TYPE_HSDPA
                    && (nSubType != TelephonyManager.NETWORK_TYPE_EVDO_0 || mTelephony.isNetworkRoaming())
                    && nSubType != TelephonyManager.NETWORK_TYPE_GPRS
                    && nSubType != TelephonyManager.NETWORK_TYPE_EDGE
                    && nSubType == TelephonyManager.NETWORK_TYPE_CDMA) {
                mTelephony.isNetworkRoaming();
            }
            // Every mobile subtype ends here as 2: the branch above only queries the roaming state
            // and changes nothing.
            netType = 2;

        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            // Connection types other than mobile and WiFi leave netType at 0.
            netType = 1;
        }

        return netType;
    }

    /**
     * Returns true only when the active network is mobile and the stored preference does not allow
     * mobile use. If PreferenceHelper.getInstance() is null, mobile use is treated as not allowed.
     * WiFi or no network always gives false.
     */
    public static boolean isMobileNetwork() {

        boolean mobileAllowed = false;

        PreferenceHelper preferences = PreferenceHelper.getInstance();
        if (preferences != null) {
            mobileAllowed = preferences.isMobileNetworkAllowed();
        }
        if (getNetworkType() == 2 && !mobileAllowed) {
            return true;
        }
        return false;
    }

}
