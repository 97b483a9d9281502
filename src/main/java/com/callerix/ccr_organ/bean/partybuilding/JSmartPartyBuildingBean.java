/*
 * Response bean whose data field holds a list of modules, each with a name, image and link.
 */
package com.callerix.ccr_organ.bean.partybuilding;

import com.callerix.ccr_organ.bean.BaseBean;

import java.util.List;

/**
 * 智慧党建模块
 */
public class JSmartPartyBuildingBean extends BaseBean {
    public List<ModuleBean> data;

    public static class ModuleBean {
        public String name;
        public String img;
        public String url;
    }
}
