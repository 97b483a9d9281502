/*
 * Shows one class's certificate and lets the user save its image. initViewData reads the title,
 * box and class from intent extras and posts one tool request. On success the JSON is parsed into
 * the certificate field, which fills the text views and loads the certificate picture. A failed
 * request passes its code to showDataOrNet, and initRetrievingData sends the same request again.
 * The right toolbar icon reads the stored certificate: it either toasts the server's message or
 * downloads the image to external storage and asks the media scanner to index it.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.JBoxBean;
import com.callerix.ccr_organ.bean.JCertificateBean;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.UrlUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CertificateActivity extends BaseActivity {
    private final int defaultValue = 0;
    /**
     * Set from intent extras in initViewData. loadCertificate dereferences both box and clazz, so
     * the launching intent has to carry "box" and "classbean".
     */
    private JBoxBean.BoxBean box;
    private ClazzBean clazz;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.tv_certificate_time)
    TextView tvCertificateTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_zhengshu)
    ImageView iv_zhengshu;

    /**
     * Stays null until a response has been bound, so the download icon does nothing before the
     * first successful load.
     */
    private JCertificateBean.CertificateBean certificate;


    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.zhengshu_down);
        // The icon is made visible before any data arrives; a tap in that window is ignored by the
        // null check in onViewClicked.
        loadCertificate();
    }

    void loadCertificate() {
        // The last argument is built from the box id, e.g. box id "12" gives "12_discuss.json".
        // Request code 0 is never checked because this screen sends only one request.
        HttpClient.getInstance().post(0,
                RequestFactory.createToolRequest(box.tool_url, clazz.id, box.id, box.id + "_discuss.json"), this);
    }

    @Override
    public void initRetrievingData() {
        loadCertificate();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // Undoes whatever showDataOrNet put up after an earlier failure, before the new data is
        // shown.
        dismissDataOrNet();
        bindCertificate(result.data);
    }

    @Override
    public void onNetError(NetResult.ErrorResult result) {
        super.onNetError(result);
        showDataOrNet(result.code);
    }

    void bindCertificate(String json) {
        // The response has to contain a certificate object, because each of its fields is read
        // right away. The values are copied to the views exactly as received.
        JCertificateBean cert = JsonUtil.getGson().fromJson(json, JCertificateBean.class);
        certificate = cert.certificate;
        tvBianhao.setText(certificate.certificate_no);
        tvSubjectName.setText(certificate.class_name);
        tvBranchName.setText(certificate.site_name);
        tvCertificateTime.setText(certificate.certificate_time);
        tvStartTime.setText(certificate.class_start_time);
        tvEndTime.setText(certificate.class_end_time);


        // The same drawable is used as the placeholder and as the image shown when loading fails.
        ImageLoader.load(certificate.certificate_url, iv_zhengshu,R.mipmap.zhengshu,R.mipmap.zhengshu);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if(certificate!=null) {
                    // An is_completed value of 0 means the download is not yet allowed. Any other
                    // value goes on to the download.
                    if(certificate.is_completed == 0){//(考试)证书下载条件
                        ToastUtil.show(certificate.message);
                    }else{//下载
                        if (certificate != null) {
                            // Files go to the root of external storage and are named by the
                            // current millisecond, so downloads started at different moments never
                            // overwrite each other.
                            final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
                            getLoadingCustom().setMessage("下载中");
                            // This dialog stays up until onFinished dismisses it.
                            showWaitingDialog();
                            RequestParams params = new RequestParams(UrlUtil.buildUrl(certificate.certificate_url));
                            params.setSaveFilePath(filePath);
                            HttpClient.getInstance().getHttp().get(params, new Callback.ProgressCallback<File>() {
                                @Override
                                public void onWaiting() {

                                }

                                @Override
                                public void onStarted() {

                                }

                                @Override
                                public void onLoading(long total, long current, boolean isDownloading) {
                                }

                                // The download is saved at filePath, so the broadcast and the
                                // toast use that path rather than the file argument.
                                @Override
                                public void onSuccess(File file) {
                                    //加入到媒体库
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(new File(filePath)));
                                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to
                                    // index the new image so gallery apps can list it.
                                    activity.sendBroadcast(intent);
                                    Toast.makeText(activity, getString(R.string.hint_save_file) + filePath, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Throwable throwable, boolean isOnCallback) {
                                    ToastUtil.show("下载失败", Toast.LENGTH_LONG);
                                }


                                @Override
                                public void onCancelled(Callback.CancelledException e) {

                                }

                                @Override
                                public void onFinished() {
                                    dismWaitingDialog();
                                }
                            });
                        }
                    }
                }
                break;
        }
    }
}
