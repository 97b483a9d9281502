/*
 * Handles login by QR code. A scanned login address arrives through the result extra or is typed
 * into etCode, and is split into a base url and its qrcode parameter. onScanned posts request 1 to
 * report the scan, and its success reveals the login button, whose tap posts request 2 with the
 * same url and qrcode. Success of request 2 closes the screen, and an error from either request is
 * shown as a toast.
 */
package com.callerix.ccr_organ.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

/**
 * 扫码登录：网页上的二维码内容是带 qrcode 参数的登录地址。识别后先通知服务器已扫描，
 * 用户点确认登录后再提交确认。没有相机时，扫描结果由 intent 的 result 传入或手动输入。
 */
public class ScannerActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Filled by onScanned and read by the login button, so a login tap relies on an earlier valid
     * scan.
     */
    String url;
    String qrcode;

    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("title"));
        String result = getIntent().getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            etCode.setText(result);
            onScanned(result);
        }
    }

    /** 识别扫描结果：地址去掉参数部分，qrcode 取参数值 */
    void onScanned(String result) {
        // The qrcode value is read from the query. When it is missing or empty, the scan is
        // rejected with a toast before url is reassigned.
        qrcode = Uri.parse(result).getQueryParameter("qrcode");
        if (TextUtils.isEmpty(qrcode)) {
            ToastUtil.show("无效的二维码");
            return;
        }
        // Everything before the first question mark becomes the address that both requests are
        // posted with.
        url = result.substring(0, result.indexOf('?'));
        HttpClient.getInstance().post(1, RequestFactory.createQrScanParams(url, qrcode), this);
    }

    @OnClick({R.id.iv_back, R.id.btn_scan, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_scan:
                // Manual input goes through the same parsing as a result passed in the intent,
                // after surrounding spaces are trimmed.
                onScanned(etCode.getText().toString().trim());
                break;
            case R.id.btn_login:
                HttpClient.getInstance().post(2, RequestFactory.createQrCodeParams(url, qrcode), this);
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        if (result.requestCode == 1) {
            ToastUtil.show("扫描成功，请确认登录");
            // The login button is made visible once the scan report succeeds.
            btnLogin.setVisibility(View.VISIBLE);
        } else if (result.requestCode == 2) {
            ToastUtil.show("登录成功");
            finish();
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }
}
