/*
 * Downloads one course item to a file under the app's files/download directory through xUtils,
 * mirroring progress into the item's DownloadInfo row. start refuses when the network type is 2
 * and the mobile_download preference is off; otherwise it marks the row as downloading and begins
 * an auto-resuming GET. The callbacks update the row as bytes arrive, set state 5 on success, and
 * reset the row and show a toast on error. onFinished asks the owning Downloader to drop this
 * task. pause acts through the Cancelable kept by start, so it does nothing before start has run.
 */
package com.callerix.ccr_organ.download;

import android.text.TextUtils;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.UrlUtil;
import com.callerix.ccr_organ.util.net.HttpClient;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 下载一个课件到应用目录，按偏好 definition_download 选择清晰度
 */
public class DownloadTask {
    private final CourseBean course;
    private final ScormBean scorm;
    private Callback.Cancelable cancelable;

    public DownloadTask(CourseBean course, ScormBean scorm) {
        this.course = course;
        this.scorm = scorm;
    }

    public String getTaskId() {
        return scorm.sco_id;
    }

    public String getPath() {
        File dir = new File(MyApplication.getContext().getFilesDir(), "download");
        // The file name joins the course id and the item id, so course 12 with item abc gives
        // download/12_abc, and the same item id in two courses does not collide.
        return new File(dir, course.course_id + "_" + scorm.sco_id).getPath();
    }

    String getUrl(int definition) {
        // Definition 1 picks the fluent URL, 3 the HD URL, and anything else the default. If the
        // chosen URL is empty, the default URL is used before UrlUtil builds the full address.
        String url = definition == 1 ? scorm.url_fluent : definition == 3 ? scorm.url_HD : scorm.url;
        return UrlUtil.buildUrl(TextUtils.isEmpty(url) ? scorm.url : url);
    }

    /** 移动网络下未允许下载时不开始，返回 false */
    boolean start(final Downloader downloader) {
        if (HttpClient.getNetworkType() == 2 && !PreferenceHelper.getInstance().get("mobile_download", false)) {
            ToastUtil.show(MyApplication.getResString(R.string.hint_mobile_download));
            return false;
        }
        final String courseId = "" + course.course_id;
        // The course start time is recorded before the item row so the course takes its place in
        // the downloaded-courses ordering.
        CourseDataHelper.saveDownloadCourse(courseId);
        final DownloadInfo info = CourseDataHelper.findDownload(getTaskId(), courseId);
        info.sco_name = scorm.sco_name;
        // The definition is read from preferences at start time and stored so downloadedSize can
        // filter by it later.
        info.definition = PreferenceHelper.getInstance().getDefinition();
        info.state = 1;
        info.save();

        RequestParams params = new RequestParams(getUrl(info.definition));
        params.setSaveFilePath(getPath());
        // Auto-resume lets a restart after pause continue from the partial file that pause left
        // behind.
        params.setAutoResume(true);
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Skipping a zero total avoids dividing by zero, and the cancel check keeps late
                // progress after pause or cancel from being written. Example: current 512 of total
                // 2048 gives progress 25.
                if (total > 0 && !cancelable.isCancelled()) {
                    info.total = total;
                    info.progress = (int) (current * 100 / total);
                    info.save();
                }
            }

            @Override
            public void onSuccess(File file) {
                // The size is taken from the finished file's length, so it is set even if the
                // progress callback never reported a total.
                info.total = file.length();
                info.progress = 100;
                info.state = 5;
                info.save();
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Goes through updateScormState, which reloads the row and resets both state and
                // progress to 0, rather than using the in-memory info.
                CourseDataHelper.updateScormState(getTaskId(), courseId, 0);
                ToastUtil.show(scorm.sco_name + MyApplication.getResString(R.string.hint_download_fail));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Downloader.remove drops the map entry only if it still points at this task.
                downloader.remove(DownloadTask.this);
            }
        });
        return true;
    }

    /** 停止下载，setAutoResume(true) 留下未下完的临时文件 */
    void pause() {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    /** 停止下载并丢掉未下完的临时文件 */
    void cancel() {
        pause();
        // Deletes the partial file named by adding .tmp to the save path; a finished file at the
        // save path itself is not touched.
        new File(getPath() + ".tmp").delete();
    }
}
