/*
 * Category data for course browsing: category_group holds named groups, each with CategoryBean
 * entries that can nest further CategoryBean lists to any depth, beside a years list and subject
 * tabs. CategoryGroupBean and CategoryBean are non-static inner classes, so each keeps a reference
 * to its enclosing instance, while SubjectTab is static. Each toString hands off to the nested
 * toString methods, so printing the root prints the whole tree.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

/**
 *    category
 分类
 一 ：国情学习
 二： 前沿课程


 years
 年份
 */
public class JCategoryBean extends BaseBean implements Serializable {
    public List<CategoryGroupBean> category_group;
    public List<String> years;
    public List<SubjectTab> subject_type;

    @Override
    public String toString() {
        // subject_type is not printed.
        return "JCategoryBean{" +
                "category_group=" + category_group +
                ", years=" + years +
                '}';
    }

    public class CategoryGroupBean implements Serializable {
        public String group_name;
        public int type;
        public List<CategoryBean> category;

        @Override
        public String toString() {
            return "CategoryGroupBean{" +
                    "group_name='" + group_name + '\'' +
                    ", type=" + type +
                    ", category=" + category +
                    '}';
        }

        /**
         * Recursive: category may hold child CategoryBean items, e.g. group -> "A" -> ["A1",
         * "A2"], and toString descends through every level, so output grows with the depth and
         * size of the tree.
         */
        public class CategoryBean implements Serializable {
            public String id;
            public String category_name;
            public int type;
            public List<CategoryBean> category;
            public int is_topics = 0;// 0 正常课程 1 专题；

            @Override
            public String toString() {
                return "CategoryBean{" +
                        "id='" + id + '\'' +
                        ", category_name='" + category_name + '\'' +
                        ", type=" + type +
                        ", category=" + category +
                        ", is_topics=" + is_topics +
                        '}';
            }

            /**
             * Starts at 1 for a new instance and is left out of toString.
             */
            public int isOnClick = 1;
        }
    }

    /**
     * Static, so a SubjectTab needs no enclosing JCategoryBean.
     */
    public static class SubjectTab implements Serializable {
        public String categorytab;
        public int categoryType;
        @Override
        public String toString() {
            return "SubjectTab{" +
                    "categorytab='" + categorytab + '\'' +
                    ", categoryType=" + categoryType +
                    '}';
        }
}


}
