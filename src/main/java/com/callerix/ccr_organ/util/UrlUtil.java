/*
 * Completes server-relative addresses and signs request parameters. sign joins the pairs in the
 * map's own iteration order, so the caller must supply an ordered map to get a stable signature.
 */
package com.callerix.ccr_organ.util;

import com.callerix.ccr_organ.MyApplication;

import java.util.Map;

public class UrlUtil {

    private static final String HOST = "https://www.portal.example";

    /** 把服务器相对路径补全为可加载的地址 */
    public static String buildUrl(String url) {
        // A leading scheme such as "http:" or "content:" marks an address as complete, and such an
        // address, like null, is returned as is.
        if (url == null || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) return url;
        // Exactly one slash separates the host and the path: "img/a.png" and "/img/a.png" both
        // become HOST + "/img/a.png".
        return HOST + (url.startsWith("/") ? "" : "/") + url;
    }

    /** 按参数加入顺序拼接 key=value 后加签名密钥取摘要 */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair is followed by '&', so {a=1, b=2} becomes "a=1&b=2&" before the sign key
            // is appended. An empty map hashes the key alone.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return ScreenUtil.ApiResult.digest(sb.append(MyApplication.getSignKey()).toString());
    }
}
