/*
 * Defines the result passed to request callbacks. ErrorResult extends SuccessResult, so both share
 * the code, message, data and cancelable fields. An ErrorResult fills only its request code,
 * message and code, and its data and cancelable stay null.
 */
package com.callerix.ccr_organ.util.net;

import org.xutils.common.Callback;

/**
 * 网络请求结果
 */
public class NetResult {

    public static class SuccessResult {
        public int requestCode;
        /** 1 无网络，2 请求失败，3 服务器状态非1，4 空数据，其他为HTTP状态码 */
        public int code;
        public String message;
        /** 返回的Json */
        public String data;
        public Callback.Cancelable cancelable;
    }

    public static class ErrorResult extends SuccessResult {
        public ErrorResult(int requestCode, String message, int code) {
            this.requestCode = requestCode;
            this.message = message;
            this.code = code;
        }
    }
}
