/*
 * Holds a list of keywords, each an id and keyword_name pair.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JSearchwordBean extends BaseBean {
    public List<KeywordBean> keyword;

    public class KeywordBean {
        public String id;
        public String keyword_name;
    }
}
