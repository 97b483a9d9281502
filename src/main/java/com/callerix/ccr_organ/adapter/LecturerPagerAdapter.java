/*
 * Supplies the two tabs of a lecturer detail pager, intro then course, each fragment built from
 * the same LecturerBean. Titles come from string resources and fragments are created once in the
 * constructor, so every pager position keeps the same fragment instance.
 */
package com.callerix.ccr_organ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.LecturerBean;
import com.callerix.ccr_organ.fragment.LecturerCourseFragment;
import com.callerix.ccr_organ.fragment.LecturerIntroFragment;

public class LecturerPagerAdapter extends FragmentPagerAdapter {

    public LecturerPagerAdapter(FragmentManager fm, LecturerBean lecturerBean) {
        super(fm);
        // The titles field initializer runs right after super(fm), before this line, so both
        // arrays are ready before the pager asks for items.
        fragments = new Fragment[]{
                new LecturerIntroFragment(lecturerBean),
                new LecturerCourseFragment(lecturerBean)
        };
    }

    private String[] titles = {MyApplication.getResString(R.string.detail_intro), MyApplication.getResString(R.string.detail_course)};
    private Fragment[] fragments;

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
}
