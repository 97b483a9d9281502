/*
 * Shows a resource list fetched from the server, caches it in the LitePal database, and downloads
 * a tapped file into the app's external downloads folder. initViewData builds the adapter and
 * starts the request. onNetSuccess replaces the cache and the list, while onNetError falls back to
 * the cached rows. Per-file progress lives in ResourceDownload records keyed by resource id:
 * convert reads them on every bind and the xUtils download callbacks update them, so each
 * notifyDataSetChanged repaints each row's status from the database.
 */
package com.callerix.ccr_organ.ui;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JsonResourceBean;
import com.callerix.ccr_organ.bean.ResourceDownload;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.UrlUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 班级资源下载：列表存入本地库，离线时显示上次的列表
 */
public class ResourceDownloadActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. showResources mutates it in place rather than
     * replacing it, so the adapter keeps seeing the same list.
     */
    private List<JsonResourceBean.Data> resources = new ArrayList<>();
    private BaseQuickAdapter<JsonResourceBean.Data, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resource_download;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.tv_resource_download);
        adapter = new BaseQuickAdapter<JsonResourceBean.Data, BaseViewHolder>(R.layout.item_resource_download, resources) {
            @Override
            protected void convert(BaseViewHolder helper, JsonResourceBean.Data item) {
                // State 5 is what a successful download writes and state 1 is what a started
                // download writes. A row therefore shows the done label, the current percentage,
                // or the download prompt; for example, state 1 with progress 40 shows 40%.
                ResourceDownload download = findDownload(item);
                String status = download.downloadState == 5 ? getString(R.string.tv_downloaded)
                        : download.downloadState == 1 ? download.progress + "%" : getString(R.string.tv_download);
                helper.setText(R.id.tv_name, item.title)
                        .setText(R.id.tv_size, item.file_size + "KB")
                        .setText(R.id.tv_status, status);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                download(resources.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initRetrievingData();
    }

    @Override
    public void initRetrievingData() {
        HttpClient.getInstance().post(4097, RequestFactory.createSignedOnlyParams(interfacesBean.toolbox_resource), this);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        JsonResourceBean bean = JsonUtil.getGson().fromJson(result.data, JsonResourceBean.class);
        // The cache is wiped before saving, so rows removed on the server do not linger in the
        // offline fallback.
        LitePal.deleteAll(JsonResourceBean.Data.class);
        for (JsonResourceBean.Data item : bean.resource) {
            item.save();
        }
        showResources(bean.resource, 0);
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // A failed request shows whatever the last successful response saved. The error code is
        // passed on so that an empty cache shows the error placeholder instead of the no-data
        // view.
        showResources(LitePal.findAll(JsonResourceBean.Data.class), error.code);
    }

    /**
     * errorType 0 means the list came from a successful response. A non-empty list hides the
     * placeholder, an empty list with 0 shows no-data, and an empty list with a non-zero code
     * shows the placeholder for that code.
     */
    void showResources(List<JsonResourceBean.Data> list, int errorType) {
        resources.clear();
        resources.addAll(list);
        adapter.notifyDataSetChanged();
        if (!resources.isEmpty()) {
            dismissDataOrNet();
        } else if (errorType == 0) {
            showNoData();
        } else {
            showDataOrNet(errorType);
        }
    }

    ResourceDownload findDownload(JsonResourceBean.Data item) {
        // Looks up the stored progress for this resource, matching its id as a string. When no
        // record exists, a fresh unsaved record is returned, so callers always get a non-null
        // object.
        ResourceDownload download = LitePal.where("resource_id = ?", "" + item.id).findFirst(ResourceDownload.class);
        if (download == null) {
            download = new ResourceDownload();
            download.resource_id = "" + item.id;
        }
        return download;
    }

    /** 下载到应用的外部下载目录，已下载的不再下载 */
    void download(JsonResourceBean.Data item) {
        final ResourceDownload download = findDownload(item);
        // A record in state 5 has finished downloading, so tapping it again does nothing.
        if (download.downloadState == 5) {
            return;
        }
        download.resource_file = item.title;
        download.resource_url = item.file_url;
        download.create_time = item.create_time;
        download.downloadState = 1;
        // Saving the started state before the request lets convert show a percentage for this row
        // before any progress callback arrives.
        download.save();
        // The resource id is prefixed so two resources with the same file name do not overwrite
        // each other; id 12 with url res/a.pdf saves as 12_a.pdf in the app's downloads directory.
        final String path = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), item.id + "_" + new File(item.file_url).getName()).getPath();
        RequestParams params = new RequestParams(UrlUtil.buildUrl(item.file_url));
        params.setSaveFilePath(path);
        // Auto-resume lets xUtils continue a partly written file at the same path rather than
        // starting over.
        params.setAutoResume(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Skipped when the total size is unknown. current is multiplied before dividing in
                // long arithmetic, so 512 of 2048 bytes gives 25 rather than 0.
                if (total > 0) {
                    download.progress = (int) (current * 100 / total);
                    download.save();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(File file) {
                download.progress = 100;
                download.downloadState = 5;
                download.save();
                ToastUtil.show(getString(R.string.hint_save_file) + path);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Resetting to state 0 makes the row show the download prompt again, so the user
                // can retry.
                download.downloadState = 0;
                download.save();
                ToastUtil.show(download.resource_file + getString(R.string.hint_download_fail));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the row reflects the final saved state.
                adapter.notifyDataSetChanged();
            }
        });
        // Repaints at once, so the row switches to a percentage as soon as the request is queued.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
