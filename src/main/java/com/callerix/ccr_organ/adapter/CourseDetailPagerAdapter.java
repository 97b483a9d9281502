/*
 * Chooses the tabs of a course detail pager. The constructor stores catalogMode and then calls
 * loadTabs, which fills the matching titles and fragments arrays. getItem, getCount and
 * getPageTitle index into those arrays. Whether the user has the course (user_course_id) sets the
 * number of tabs, and system_type 2 swaps in CourseIntroDbFragment and, for an owned course, a
 * note tab.
 */
package com.callerix.ccr_organ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.fragment.BoxFragment;
import com.callerix.ccr_organ.fragment.CourseCatalogFragment;
import com.callerix.ccr_organ.fragment.CourseIntroDbFragment;
import com.callerix.ccr_organ.fragment.CourseIntroFragment;
import com.callerix.ccr_organ.fragment.NoteFragment;

public class CourseDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Passed unchanged to every CourseCatalogFragment this adapter creates.
     */
    private int catalogMode;

    public CourseDetailPagerAdapter(FragmentManager fm, CourseBean courseBean, int catalogMode) {
        super(fm);
        // Must be set before loadTabs runs, because loadTabs reads it when it builds the catalog
        // fragment.
        this.catalogMode = catalogMode;
        loadTabs(courseBean);
    }

    private Fragment[] fragments;
    /**
     * Public, unlike fragments, so callers can read the tab titles that loadTabs chose.
     */
    public String[] titles;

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

    void loadTabs(CourseBean courseBean) {

        // A non-zero user_course_id gives four tabs: intro, catalog, exam and related course. The
        // last two are both BoxFragment(1).
        if (courseBean.user_course_id != 0) {
            titles = new String[]{
                    MyApplication.getResString(R.string.detail_intro),
                    MyApplication.getResString(R.string.detail_catalog),
                    MyApplication.getResString(R.string.detail_exam),
                    MyApplication.getResString(R.string.detail_related_course)};
            fragments = new Fragment[]{
                    new CourseIntroFragment(courseBean),
                    new CourseCatalogFragment(courseBean, catalogMode),
                    new BoxFragment(1),
                    new BoxFragment(1)
            };
            // system_type 2 replaces the four tabs with three: CourseIntroDbFragment, the catalog,
            // and a NoteFragment for the course.
            if (courseBean.system_type == 2) {
                titles = new String[]{
                        MyApplication.getResString(R.string.detail_intro),
                        MyApplication.getResString(R.string.detail_catalog),
                        MyApplication.getResString(R.string.detail_course_note)};
                fragments = new Fragment[]{
                        new CourseIntroDbFragment(courseBean),
                        new CourseCatalogFragment(courseBean, catalogMode),
                        new NoteFragment(courseBean)
                };
            }
        } else {
            titles = new String[]{
                    MyApplication.getResString(R.string.detail_intro),
                    MyApplication.getResString(R.string.detail_catalog)
            };
            fragments = new Fragment[]{
                    new CourseIntroFragment(courseBean),
                    new CourseCatalogFragment(courseBean, catalogMode)
            };
            // Without a user course, system_type 2 keeps the same two titles but uses
            // CourseIntroDbFragment for the intro tab.
            if (courseBean.system_type == 2) {
                titles = new String[]{
                        MyApplication.getResString(R.string.detail_intro),
                        MyApplication.getResString(R.string.detail_catalog)};
                fragments = new Fragment[]{
                        new CourseIntroDbFragment(courseBean),
                        new CourseCatalogFragment(courseBean, catalogMode)
                };

            }
        }
    }
}
