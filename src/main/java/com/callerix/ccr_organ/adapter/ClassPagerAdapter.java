/*
 * Builds the tabs of a class detail pager. The constructor calls loadTabs once, which fills the
 * matching titles and fragments arrays, and getItem, getCount and getPageTitle then read them by
 * position. Which tabs appear depends on the class's register_status and class_type, the build
 * flavor from AppFlavor and the stored key_system_type preference. The two arrays must keep the
 * same length and order, because getCount comes from fragments while titles are read at the same
 * positions.
 */
package com.callerix.ccr_organ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.fragment.BoxFragment;
import com.callerix.ccr_organ.fragment.ClassCourseExpandFragment;
import com.callerix.ccr_organ.fragment.ClassIntroFragment;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.PreferenceHelper;

public class ClassPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by pager position and rebuilt together with titles in loadTabs, so entry i of each
     * array describes the same tab.
     */
    private Fragment[] fragments;
    private String[] titles;

    public ClassPagerAdapter(FragmentManager fm, ClazzBean clazzBean) {
        super(fm);
        loadTabs(clazzBean);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    void loadTabs(ClazzBean clazzBean) {
        // register_status 2 adds a third box tab after intro and course; any other value leaves
        // only intro and course.
        if (clazzBean.register_status == 2) {
            // The box title is detail_box unless the flavor is one of the three ccr_organ flavors
            // and key_system_type (default 2) equals 2; in that case detail_box_test1 is used.
            titles = new String[]{
                    MyApplication.getResString(R.string.detail_intro),
                    MyApplication.getResString(R.string.detail_course),
                    (!AppFlavor.getFlavor().equals("ccr_organ") && !AppFlavor.getFlavor().equals("ccr_organ_pad")
                            && !AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")
                            || PreferenceHelper.getInstance().get("key_system_type", 2) != 2) ?
                            MyApplication.getResString(R.string.detail_box) :
                            MyApplication.getResString(R.string.detail_box_test1)
            };
            fragments = new Fragment[]{
                    new ClassIntroFragment(clazzBean), new ClassCourseExpandFragment(clazzBean),
                    new BoxFragment(0)
            };
            // For those three flavors with class_type 2, both arrays are replaced without the
            // intro tab, leaving course then box. The flavor check in the repeated title condition
            // already holds here, so only the preference decides the box title.
            if ((AppFlavor.getFlavor().equals("ccr_organ") || AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")) && clazzBean.class_type == 2) {
                titles = new String[]{
                        MyApplication.getResString(R.string.detail_course),
                        (!AppFlavor.getFlavor().equals("ccr_organ") && !AppFlavor.getFlavor().equals("ccr_organ_pad")
                                && !AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")
                                || PreferenceHelper.getInstance().get("key_system_type", 2) != 2) ?
                                MyApplication.getResString(R.string.detail_box) :
                                MyApplication.getResString(R.string.detail_box_test1)
                };
                fragments = new Fragment[]{
                        new ClassCourseExpandFragment(clazzBean), new BoxFragment(0)
                };
            }
        } else {
            titles = new String[]{
                    MyApplication.getResString(R.string.detail_intro),
                    MyApplication.getResString(R.string.detail_course)
            };
            fragments = new Fragment[]{
                    new ClassIntroFragment(clazzBean), new ClassCourseExpandFragment(clazzBean),
            };

            // The same flavor and class_type 2 rule drops the intro tab here, so the pager holds a
            // single course tab.
            if ((AppFlavor.getFlavor().equals("ccr_organ") || AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")) && clazzBean.class_type == 2) {
                titles = new String[]{
                        MyApplication.getResString(R.string.detail_course)
                };
                fragments = new Fragment[]{
                        new ClassCourseExpandFragment(clazzBean)
                };
            }
        }

    }
}
