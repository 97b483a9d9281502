/*
 * Describes one SCORM item of a course, with ids, names, a duration, three urls, a sort number and
 * a CourseBean reference. It extends LitePalSupport so it can be saved locally. Items nest through
 * the children list, which is marked ignored so LitePal does not store it.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ScormBean extends LitePalSupport implements Serializable {
    public String course_id;
    public String sco_id;
    public String type_name;
    public String description;
    public String duration;
    public String url;
    public String url_fluent;
    public String url_HD;
    public int  is_child;//1有2无
    public String sco_name;
    public String resource_name;
    public String identifier;
    public String identifierref;
    public int sn;
    public int type;

    @Column(ignore = true)
    public List<ScormBean> children;

    public CourseBean courseBean ;

    /**
     * Leaves out sn, identifier, identifierref and courseBean. It recurses into children, so
     * printing a deep tree prints every descendant.
     */
    @Override
    public String toString() {
        return "ScormBean{" +
                "sco_id='" + sco_id + '\'' +
                ", course_id='" + course_id + '\'' +
                ", sco_name='" + sco_name + '\'' +
                ", resource_name='" + resource_name + '\'' +
                ", type='" + type + '\'' +
                ", type_name='" + type_name + '\'' +
                ", description='" + description + '\'' +
                ", duration='" + duration + '\'' +
                ", url='" + url + '\'' +
                ", url_fluent='" + url_fluent + '\'' +
                ", url_HD='" + url_HD + '\'' +
                ", is_child='" + is_child + '\'' +
                ", children=" + children +
                '}';
    }
}
