/*
 * Wraps LitePal queries for courses, course items, study records and download records, comparing
 * ids as strings. Saves that must replace a row delete the old one first and then save, which
 * leaves one row per key. Download state moves through DownloadInfo.state: DownloadTask sets 1 on
 * start and 5 on success, updateScormState can reset it to 0, and the count and list queries
 * filter on these values. DownloadCourse rows set the order of the downloaded-courses list, and a
 * course appears there only while it has at least one finished file.
 */
package com.callerix.ccr_organ.db;

import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.DownloadCourse;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.bean.ScormStudy;
import com.callerix.ccr_organ.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 本地课程数据库：课程、课件、学习记录、下载记录（当前用户的库，MainActivity 中打开）
 */
public class CourseDataHelper {

    // ===========================================================  课程

    public static CourseBean findCourse(String courseId) {
        // Returns null when no row matches. The id is compared as a string, so callers convert int
        // ids with "" + id.
        return LitePal.where("course_id = ?", courseId).findFirst(CourseBean.class);
    }

    /** 保存课程详情，替换旧的记录 */
    public static void saveCourse(CourseBean course) {
        // Deleting first keeps at most one row per course id when a fresh detail object is saved.
        LitePal.deleteAll(CourseBean.class, "course_id = ?", "" + course.course_id);
        course.save();
    }

    /** 已选课程：选课前的学习记录归到用户课程下 */
    public static void saveJoinedCourse(CourseBean course) {
        // Only records whose user_course_id is 0 are moved, so records already attached to a user
        // course are left untouched; each record is saved separately.
        for (ScormStudy study : LitePal.where("course_id = ? and user_course_id = 0", "" + course.course_id).find(ScormStudy.class)) {
            study.user_course_id = course.user_course_id;
            study.save();
        }
    }

    public static void saveUnjoinedCourse(CourseBean course) {
        saveCourse(course);
    }

    /** 列表里的课程没有课件清单，只在库中还没有该课程时保存 */
    public static void cacheCourse(CourseBean course) {
        // This guard keeps a detailed row written by saveCourse from being duplicated by the
        // lighter list copy. Here an existing row wins, while saveCourse always replaces the row.
        if (findCourse("" + course.course_id) == null) {
            course.save();
        }
    }

    // ===========================================================  课件与学习记录

    public static ScormBean findScorm(String scoId, String courseId) {
        return LitePal.where("sco_id = ? and course_id = ?", scoId, courseId).findFirst(ScormBean.class);
    }

    public static void saveScorm(ScormBean scorm) {
        // Rows are keyed by both the item id and the course id; deleting first leaves one row per
        // pair.
        LitePal.deleteAll(ScormBean.class, "sco_id = ? and course_id = ?", scorm.sco_id, scorm.course_id);
        scorm.save();
    }

    public static ScormStudy findScormStudy(String scoId, String courseId) {
        return LitePal.where("sco_id = ? and course_id = ?", scoId, courseId).findFirst(ScormStudy.class);
    }

    /** 该课程最近学习的课件 */
    public static ScormStudy findLatestStudy(int courseId) {
        // Sorts by last_learn_time descending and takes the first row; returns null when the
        // course has no study records.
        return LitePal.where("course_id = ?", "" + courseId).order("last_learn_time desc").findFirst(ScormStudy.class);
    }

    // ===========================================================  下载

    /** 课件的下载记录，没有时返回未保存的新记录 */
    public static DownloadInfo findDownload(String scoId, String courseId) {
        DownloadInfo info = LitePal.where("sco_id = ? and course_id = ?", scoId, courseId).findFirst(DownloadInfo.class);
        // A missing record is returned unsaved, with state 0 and progress 0 from the Java int
        // defaults. As a result, getScormState reports 0 for items that were never downloaded,
        // without writing a row.
        if (info == null) {
            info = new DownloadInfo();
            info.sco_id = scoId;
            info.course_id = courseId;
        }
        return info;
    }

    /** 0未下载 1下载中 2已暂停 5已下载 */
    public static int getScormState(String scoId, String courseId) {
        return findDownload(scoId, courseId).state;
    }

    public static void updateScormState(String scoId, String courseId, int state) {
        DownloadInfo info = findDownload(scoId, courseId);
        info.state = state;
        // Resetting to 0 also clears progress so a later restart shows 0%; other states keep the
        // stored progress. Saving inserts a row if none existed yet.
        if (state == 0) {
            info.progress = 0;
        }
        info.save();
    }

    /** 记下课程开始下载的时间，已下载课程按它排序 */
    public static void saveDownloadCourse(String courseId) {
        // The count check makes this idempotent. The first call for a course fixes create_time,
        // and later downloads of other items in the same course keep it.
        if (LitePal.where("course_id = ?", courseId).count(DownloadCourse.class) == 0) {
            DownloadCourse course = new DownloadCourse();
            course.course_id = courseId;
            course.create_time = System.currentTimeMillis();
            course.save();
        }
    }

    public static List<DownloadInfo> getDownloadingList() {
        // Covers states 1 and 2, downloading and paused; rows at 0 or 5 are excluded.
        return LitePal.where("state in (1, 2)").find(DownloadInfo.class);
    }

    public static int getDownloadingCount() {
        return LitePal.where("state in (1, 2)").count(DownloadInfo.class);
    }

    /** 已下载的文件数 */
    public static int getDownloadedCount() {
        return LitePal.where("state = 5").count(DownloadInfo.class);
    }

    /** 有已下载文件的课程，新的在前 */
    public static List<CourseBean> getDownloadedCourses() {
        List<CourseBean> courses = new ArrayList<>();
        // Walks download start times newest first. It skips courses whose detail row is missing or
        // that have no finished file, for example after every item was reset to 0.
        for (DownloadCourse item : LitePal.order("create_time desc").find(DownloadCourse.class)) {
            CourseBean course = findCourse(item.course_id);
            if (course != null && downloadedCount(course) > 0) {
                courses.add(course);
            }
        }
        return courses;
    }

    public static int downloadedCount(CourseBean course) {
        return LitePal.where("course_id = ? and state = 5", "" + course.course_id).count(DownloadInfo.class);
    }

    /** 课程已下载文件的大小，definition 为 0 时不分清晰度 */
    public static long downloadedSize(int courseId, int definition) {
        long size = 0;
        for (DownloadInfo info : LitePal.where("course_id = ? and state = 5", "" + courseId).find(DownloadInfo.class)) {
            // A definition of 0 sums all finished files; otherwise only files whose stored
            // definition matches are counted, so 3 counts only files saved at that setting. total
            // holds the byte length written on success.
            if (definition == 0 || info.definition == definition) {
                size += info.total;
            }
        }
        return size;
    }
}
