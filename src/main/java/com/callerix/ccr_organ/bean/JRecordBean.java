/*
 * Carries a list of year strings and a list of records, each an id, title and url; both types are
 * Serializable.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

public class JRecordBean extends BaseBean implements Serializable {

    public List<String> years;//所有年份
    public List<RecordBean> record;//目录数据资料
    public class RecordBean implements Serializable {
        public String id;
        public String title;
        public String url;
    }
}
