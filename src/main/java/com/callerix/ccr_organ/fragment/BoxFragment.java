/*
 * Shows a three-column grid of class tools and opens the matching screen on tap. In type 0 the
 * fragment registers on the event bus during initViewData and, as a sticky subscriber, receives
 * the last ClassDetailEvent. That event's class id drives the toolbox request made from loadData.
 * Type 1 never registers or loads. Results replace the boxes list the adapter was built on, and an
 * empty result shows the no-data hint. Tools are routed by comparing their URL with endpoint
 * strings from the api table.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.JBoxBean;
import com.callerix.ccr_organ.ui.CertificateActivity;
import com.callerix.ccr_organ.ui.DiscussionActivity;
import com.callerix.ccr_organ.ui.QuestionListActivity;
import com.callerix.ccr_organ.ui.StudentListActivity;
import com.callerix.ccr_organ.util.ImageUtil;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 工具箱。type 0：班级工具箱，班级来自粘性 ClassDetailEvent；type 1：课程详情中占位的标签页，不加载
 */
@SuppressLint("ValidFragment")
public class BoxFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 0 for the class toolbox and 1 for the tab that never loads; the no-argument constructor
     * leaves it at 0.
     */
    private int type;
    private ClazzBean clazz;
    /**
     * The adapter was built on this same list, and item clicks index into it by position.
     */
    private List<JBoxBean.BoxBean> boxes = new ArrayList<>();
    private BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder> adapter;

    public BoxFragment() {
    }

    public BoxFragment(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_box;
    }

    @Override
    public void initViewData() {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder>(R.layout.item_box, boxes) {
            @Override
            protected void convert(BaseViewHolder helper, JBoxBean.BoxBean item) {
                helper.setText(R.id.tv_name, item.tool_name);
                ImageUtil.ImageLoader.load(item.tool_logo, helper.getView(R.id.iv_logo), R.mipmap.default_big, R.mipmap.default_big);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openTool(boxes.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // Sticky registration delivers an already posted ClassDetailEvent during register, which
        // happens before onStart runs loadData.
        if (type == 0) EventBusHelper.register(this);
    }

    @Subscribe(sticky = true)
    public void onEvsClassDetailData(EventMessages.ClassDetailEvent event) {
        clazz = event.clazz;
    }

    @Override
    public void loadData() {
        // Without a class nothing is requested, so the grid stays empty and no hint is shown.
        if (type == 0 && clazz != null)
            HttpClient.getInstance().post(4097, RequestFactory.createClassIdParams(api.toolbox, clazz.id), this);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        boxes.clear();
        // Parses result.data as a JBoxBean and copies its toolbox list into boxes.
        boxes.addAll(JsonUtil.getGson().fromJson(result.data, JBoxBean.class).toolbox);
        // setNewData receives the same list object the adapter already holds, which refreshes the
        // grid.
        adapter.setNewData(boxes);
        if (boxes.size() == 0) showEmpty();
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // Passes the error body to handleError, which by default shows the generic error hint.
        handleError(error.data);
    }

    /**
     * 按工具地址打开对应页面：证书、学员、答疑、讨论
     */
    void openTool(JBoxBean.BoxBean box) {
        Class<?> page;
        // Matches the tool's URL exactly against the endpoint strings in the api table; an
        // unmatched URL returns without opening anything.
        if (TextUtils.equals(box.tool_url, api.toolbox_certificate)) {
            page = CertificateActivity.class;
        } else if (TextUtils.equals(box.tool_url, api.toolbox_class_student)) {
            page = StudentListActivity.class;
        } else if (TextUtils.equals(box.tool_url, api.toolbox_faq_list)) {
            page = QuestionListActivity.class;
        } else if (TextUtils.equals(box.tool_url, api.toolbox_discuss_list)) {
            page = DiscussionActivity.class;
        } else {
            return;
        }
        Intent intent = new Intent(context, page);
        // Each target screen receives the tool, the current class (null if no event arrived) and
        // the tool name under moduleName.
        intent.putExtra("box", box);
        intent.putExtra("classbean", clazz);
        intent.putExtra("moduleName", box.tool_name);
        startActivity(intent);
    }
}
