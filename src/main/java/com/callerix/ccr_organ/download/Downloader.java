/*
 * Keeps the running download tasks in a map keyed by item id, so each item has at most one
 * registered task. Construction resumes rows left in state 1 and leaves paused rows for the user.
 * start registers a task only when it actually began. pause and cancel remove a task from the map
 * before stopping it, and a finishing task removes itself only if it is still the registered one.
 */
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
            // 暂停的留着等用户继续
            if (info.state == 1) {
                resume(info);
            }
        }
    }

    public static DownloadTask task(DownloadInfo info) {
        CourseBean course = CourseDataHelper.findCourse(info.course_id);
        ScormBean scorm = CourseDataHelper.findScorm(info.sco_id, info.course_id);
        // Returns null if either the course row or the item row is missing, so resume skips that
        // record.
        return course == null || scorm == null ? null : new DownloadTask(course, scorm);
    }

    /** 接着下载 */
    public void resume(DownloadInfo info) {
        DownloadTask task = task(info);
        if (task != null) start(task);
    }

    /** 返回是否在下载，移动网络下未允许时为 false */
    public boolean start(DownloadTask task) {
        // Returns true both when this call started the task and when a task with the same id was
        // already registered. A refused start leaves the map unchanged and returns false.
        if (!tasks.containsKey(task.getTaskId()) && task.start(this)) {
            tasks.put(task.getTaskId(), task);
        }
        return tasks.containsKey(task.getTaskId());
    }

    /** 停止下载，留下临时文件供继续 */
    public void pause(String taskId) {
        DownloadTask task = tasks.remove(taskId);
        if (task != null) {
            task.pause();
        }
    }

    /** 停止下载（或已暂停的）并删掉临时文件 */
    public void cancel(DownloadTask task) {
        DownloadTask running = tasks.remove(task.getTaskId());
        (running != null ? running : task).cancel();
    }

    /** 下载结束时移除，暂停后又继续的新任务留着 */
    void remove(DownloadTask task) {
        // Compares by identity: after a pause and a fresh start, the old task's late onFinished
        // must not remove the new task registered under the same id.
        if (tasks.get(task.getTaskId()) == task) {
            tasks.remove(task.getTaskId());
        }
    }
}
