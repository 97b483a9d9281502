/*
 * Lists system kinds, each an int system_type with a system_name string.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JSystemTypeBean  extends BaseBean {
    public List<SystemInfo> system_info;
    public class SystemInfo{
        public int    system_type;
        public String system_name;
    }
}
