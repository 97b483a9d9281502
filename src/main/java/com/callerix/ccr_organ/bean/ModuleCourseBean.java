/*
 * Groups courses under one category together with that category's logo.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class ModuleCourseBean {
    public String category;
    public String category_logo;

    public List<CourseBean> course;


}
