/*
 * Carries years, a flat course list and a list of ModuleCourseBean course groups.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JsonCourseBean extends BaseBean {

    public List<String> years;//所有年份

    public List<CourseBean> course;
    public List<ModuleCourseBean> class_unit_course;


}
