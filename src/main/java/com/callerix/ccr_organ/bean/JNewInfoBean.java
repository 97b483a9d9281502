/*
 * Response holding a list of NewsInfoBean news entries.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JNewInfoBean extends BaseBean {
    public List<NewsInfoBean> info;
}
