/*
 * Holds learning-summary values, all as strings: year, description, class number, learning hours,
 * class and total hours, and a total score.
 */
package com.callerix.ccr_organ.bean;

public class LearnInfoBean extends BaseBean {
    public String year;
    public String userDescribe;
    public String classNum;
    public String learningHour;
    public String classLearningHour;
    public String totalLearningHour;
    public String totalScore;
}
