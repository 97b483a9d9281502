/*
 * Shows the list of courses for a category type taken from the intent. initViewData sets the title
 * and the type, then starts loadClassList, which posts a request under code 4097 with this
 * activity as callback; initRetrievingData repeats the same load. On success the data-or-network
 * state is dismissed and, for code 4097, the RecyclerView is filled with a fresh ClassListAdapter.
 * An error passes its code to showDataOrNet.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.ClassListAdapter;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.JClazzBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 描述 课程列表
 */
public class HomeClassActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This defaults to 2 when the intent has no "type" extra, and it is passed to createTypeRequestParams
     * on every load.
     */
    public int type = 2;

    /**
     * Only the back button is bound here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initViewData() {
        Intent intent = getIntent();
        tvTitleBar.setText(intent.getStringExtra("class_title"));
        type = intent.getIntExtra("type", 2);

        loadClassList();
    }

    /**
     * 加载课程列表
     */
    void loadClassList() {
        String path = interfacesBean.clazz;
        // The request carries the current type together with the name homeclass.json.
        RequestParams params = RequestFactory.createTypeRequestParams(path, type, "homeclass.json");
        HttpClient.getInstance().post(4097, params, this);
    }

    @Override
    public void initRetrievingData() {
        loadClassList();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // The placeholder state is dismissed before the result is examined; any request code other
        // than 4097 is ignored.
        dismissDataOrNet();
        switch (result.requestCode) {
            case 4097:
                showClasses(result.data);
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        showDataOrNet(error.code);
    }

    /**
     * 显示课程列表
     */
    void showClasses(String json) {
        JClazzBean result = JsonUtil.getGson().fromJson(json, JClazzBean.class);
        List<ClazzBean> list = result.clazz;
        // The response must carry a clazz list. An empty list shows the no-data state instead of a
        // list.
        if (list.size() == 0) {
            showNoData();
        } else {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.smoothScrollToPosition(0);
            // Each successful load builds a new adapter, which replaces whatever list was shown
            // before.
            ClassListAdapter adapter = new ClassListAdapter(R.layout.item_recommend_class, list);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_class;
    }

}
