package com.callerix.ccr_organ.download;

import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.db.CourseDataHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 课件下载队列，由 MyApplication.getDownloader() 取得
 */
public class Downloader {
    private final Map<String, DownloadTask> tasks = new HashMap<>();

    /** 上次退出时没下完的课件接着下载 */
    public Downloader() {
        for (DownloadInfo info : CourseDataHelper.getDownloadingList()) {
            CourseBean course = CourseDataHelper.findCourse(info.course_id);
            ScormBean scorm = CourseDataHelper.findScorm(info.sco_id, info.course_id);
            if (course != null && scorm != null) {
                start(new DownloadTask(course, scorm));
            }
        }
    }

    /** 返回是否在下载，移动网络下未允许时为 false */
    public boolean start(DownloadTask task) {
        if (!tasks.containsKey(task.getTaskId()) && task.start(this)) {
            tasks.put(task.getTaskId(), task);
        }
        return tasks.containsKey(task.getTaskId());
    }

    public void cancel(String taskId) {
        DownloadTask task = tasks.remove(taskId);
        if (task != null) {
            task.cancel();
        }
    }

    void remove(String taskId) {
        tasks.remove(taskId);
    }
}
