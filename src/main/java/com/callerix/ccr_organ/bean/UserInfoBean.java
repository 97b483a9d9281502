/*
 * Carries a user profile plus three string lists (nation, positionClass, wordStatus), and is
 * Serializable so it can be passed as one object.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean extends BaseBean implements Serializable {

    public List<String> nation;
    public List<String> positionClass;
    public List<String> wordStatus;

    public UserBean user;




}
