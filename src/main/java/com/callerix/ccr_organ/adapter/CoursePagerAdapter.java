/*
 * Provides a fixed two-tab pager for an audio course: a CourseAudioDiscFragment intro and a
 * CourseCatalogAudioFragment catalog. The constructor stores catalogMode before calling loadTabs,
 * and the three pager callbacks read the matching arrays by position.
 */
package com.callerix.ccr_organ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.fragment.CourseAudioDiscFragment;
import com.callerix.ccr_organ.fragment.CourseCatalogAudioFragment;

public class CoursePagerAdapter extends FragmentPagerAdapter {

    private int catalogMode;

    public CoursePagerAdapter(FragmentManager fm, CourseBean courseBean, int catalogMode) {
        super(fm);
        // Assigned before loadTabs because the catalog fragment is built with this value.
        this.catalogMode = catalogMode;
        loadTabs(courseBean);
    }

    private Fragment[] fragments;
    private String[] titles;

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

    /**
     * Always builds exactly two tabs; the titles and fragments line up by index, intro then
     * catalog.
     */
    void loadTabs(CourseBean courseBean) {
        titles = new String[]{
                MyApplication.getResString(R.string.detail_intro),
                MyApplication.getResString(R.string.detail_catalog)};
        fragments = new Fragment[]{
                new CourseAudioDiscFragment(courseBean),
                new CourseCatalogAudioFragment(courseBean,catalogMode)
        };
    }
}
