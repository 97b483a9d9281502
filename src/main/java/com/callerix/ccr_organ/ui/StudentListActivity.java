/*
 * Shows the students of one class, fetched with the tool URL and ids passed in the launching
 * intent, and lets the user filter them by group through a popup opened from the title bar's right
 * icon. initViewData reads the intent extras, builds the list and posts request 4097. onNetSuccess
 * parses the groups and, if there are any, builds the popup titles and shows every student. The
 * students field is the list the adapter displays, so the item click handler and the popup
 * listener both read or replace it. selectedGroup remembers the popup position between openings,
 * and tapping a student opens StudentDetailActivity with that student.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.StudentAdapter;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.JBoxBean;
import com.callerix.ccr_organ.bean.JStudentBean;
import com.callerix.ccr_organ.bean.PersonalBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.TextFormatter;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.GroupPopupWindow;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/*
* @Description:班级学生列表
*/
public class StudentListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled from the "box" intent extra; requestStudents reads its tool_url and id, so the extra
     * must be present before the request is built.
     */
    private JBoxBean.BoxBean box;
    private ClazzBean clazz;
    private StudentAdapter adapter;
    /**
     * Must stay the same list the adapter is showing, because the click handler indexes into it
     * with the adapter position; each place that replaces it also hands the new list to
     * setNewData.
     */
    private List<PersonalBean> students = new ArrayList<>();
    //每个分组对应的学生列表
    List<JStudentBean.StudentBean> groups;
    //顶部分组标题列表
    private List<String> groupTitles = new ArrayList<>();
    //弹出的分组列表控件
    private GroupPopupWindow groupPopup;
    //当前分组索引
    private int selectedGroup = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_list;
    }

    @Override
    public void initViewData() {
        // Has to run before requestStudents, which reads box and clazz set here.
        loadIntentData();
        //设置recyclerview
        setupRecyclerView();
        //获取学生分组列表
        requestStudents();
    }

    void loadIntentData() {
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");
        ivRight.setImageResource(R.mipmap.person_ico);
        ivRight.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
    }


    /**
     * 设置学生列表
     */
    void setupRecyclerView() {
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建并设置Adapter
        adapter = new StudentAdapter(students);
        //添加分割线
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getResColor(R.color.colorBg), 2, 0, 0)
                        .create();
            }
        });
        //开启列表动画
        adapter.openLoadAnimation();
        //设置适配器
        recyclerView.setAdapter(adapter);
        //设置列表点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Reads the students field rather than the adapter's data, which matches only because
            // students is always the list last passed to the adapter.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取点击索引处的学生对象
                PersonalBean bean = students.get(position);
                //启动详情activity
                Intent i_detail = new Intent(StudentListActivity.this, StudentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", bean);
                i_detail.putExtras(bundle);
                i_detail.putExtra("type", "student");//传入指定type
                startActivity(i_detail);
            }
        });

    }

    void requestStudents() {
        // Sent with request code 4097 and this activity as the callback, so the reply arrives in
        // onNetSuccess or onNetError below.
        HttpClient.getInstance().post(4097,
                RequestFactory.createToolRequest(box.tool_url, clazz.id, box.id, "classStudent.json"), this);
    }

    @Override
    public void initRetrievingData() {
        // Sends the same request again with the box and class ids already read from the intent.
        requestStudents();
    }

    /**
     * 生成分组菜单列表
     * 获取并展示全部学生列表
     */
    void updateGroups() {
        // Title 0 is always the all-students entry, so two groups produce three titles and each
        // group's title sits one position after its index in groups.
        groupTitles.add(getString(R.string.tv_all_stu));
        for (int i = 0; i < groups.size(); i++) {
            groupTitles.add(TextFormatter.format("" + groups.get(i).group_no));
        }
        // The popup exists only once this runs, so until a non-empty reply arrives the null check
        // in onViewClicked makes the right icon do nothing.
        setupGroupPopup();
        students = collectAllStudents();
        adapter.setNewData(students);
    }

    /**
     * 收集所有分组的学生列表
     */
    public List<PersonalBean> collectAllStudents() {
        // Replaces the field with a fresh list that concatenates each group's users in group
        // order, e.g. groups of 3 and 2 students give 5 entries, while the group lists themselves
        // stay unchanged.
        students = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            students.addAll(groups.get(i).user);
        }
        return students;
    }

    /**
     * 设置分组列表
     */
    void setupGroupPopup() {
        groupPopup = new GroupPopupWindow(this, groupTitles, ivRight, new GroupPopupWindow.OnGroupSelectedListener() {
            @Override
            public void onGroupSelected(int position) {
                selectedGroup = position;
                if (selectedGroup == 0) {
                    students = collectAllStudents();
                } else {
                    // Popup position n shows groups.get(n - 1), because position 0 is the
                    // all-students row: with three groups, position 3 shows the third group's user
                    // list itself, not a copy.
                    students = groups.get(selectedGroup - 1).user;
                }
                adapter.setNewData(students);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (null != groupPopup) {
                    // Marks the current filter in the popup before showing it, so reopening it
                    // shows the last choice.
                    groupPopup.setSelected(selectedGroup);
                    groupPopup.show();
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        // Only the student part of the reply is kept; each entry carries a group number and that
        // group's user list.
        groups = JsonUtil.getGson().fromJson(result.data, JStudentBean.class).student;
        // An empty reply shows the no-data state and leaves groupPopup null, so the group filter
        // stays unavailable.
        if (groups.size() == 0) {
            showNoData();
        } else {
            updateGroups();
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // The error code is passed to the base class, which chooses the error display.
        showDataOrNet(error.code);
    }
}
