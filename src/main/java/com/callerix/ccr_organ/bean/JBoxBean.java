/*
 * Toolbox response: the toolbox list holds tool entries, each with an id, type, external uuid,
 * link, name, logo and device.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

/**
 *藏柜馆
 */
public class JBoxBean extends BaseBean {

    public List<BoxBean> toolbox;

    /**
     * Non-static inner class, so each BoxBean keeps a reference to the JBoxBean instance that
     * created it.
     */
    public class BoxBean implements Serializable {

        public int id;                  //工具箱内容id
        public int tool_type;           //工具箱类型
        public String external_uuid;
        public String tool_url;
        public String tool_name;
        public String tool_logo;
        public String tool_device;      //平台
    }


}
