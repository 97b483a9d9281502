/*
 * Groups search hits by kind: courses, subjects, plain resource strings, lecturers and classes,
 * each in its own list.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JSearchResourceBean extends BaseBean {

    public List<CourseBean> course;
    public List<JSubjectBean.SubjectBean> subject;
    public List<String> resource;
    public List<LecturerBean> lecturer;
    public List<ClazzBean> clazz;


}
