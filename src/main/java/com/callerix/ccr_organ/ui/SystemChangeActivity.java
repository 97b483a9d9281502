/*
 * Lists the identities the user can switch to and performs the switch. initViewData reads the
 * stored identity and requests the list as code 4097. Tapping a row closes the screen if it
 * matches the stored identity, otherwise it sends a swap request as code 4098. A successful swap
 * replaces the logged-in user data in the application and shared preferences, restarts
 * MainActivity in a new task and only then stores the new identity, so a failed swap leaves the
 * old one recorded.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.SystemChangeAdapter;
import com.callerix.ccr_organ.bean.JLoginBean;
import com.callerix.ccr_organ.bean.JSystemTypeBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.LogUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

/*
* @Description:身份切换
*/
public class SystemChangeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SystemChangeAdapter adapter;
    /**
     * Holds the identity last tapped in the list; onNetSuccess stores this value after a swap, so
     * it must be set before switchIdentity is called.
     */
    private int systemType = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_change;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText("身份切换");
        // Falls back to 2 when no identity has been stored yet.
        systemType = PreferenceHelper.getInstance().get("key_system_type", 2);
        loadSystemTypes();
    }

    void loadSystemTypes() {
        HttpClient.getInstance().post(4097, RequestFactory.createSignedRequestOnly(ApiConfig.getInstance().user_system_type), this);
    }

    void switchIdentity(int systemType) {
        HttpClient.getInstance().post(4098, RequestFactory.createTypeParams(ApiConfig.getInstance().user_swap_identity, systemType), this);
    }

    /**
     * 显示身份列表
     */
    void showSystemList(List<JSystemTypeBean.SystemInfo> list) {
        // Called each time the list reply arrives; it builds a new adapter for the received list
        // and adds a 1-pixel bottom divider.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemChangeAdapter(list);
        adapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, MyApplication.getResColor(R.color.colorBg), 1, 0, 0)
                        .create();
            }
        });
        //设置列表点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read from the adapter, so it always matches what the row
                // shows.
                JSystemTypeBean.SystemInfo info = (JSystemTypeBean.SystemInfo) adapter.getItem(position);
                systemType = info.system_type;
                // Compares with the stored preference rather than the field, so tapping the
                // identity already in effect, e.g. stored 2 and an item of type 2, just closes the
                // screen.
                if (PreferenceHelper.getInstance().get("key_system_type", 2) == info.system_type) {
                    finish();
                    return;
                }
                //切换身份
                switchIdentity(info.system_type);
            }
        });

    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        switch (result.requestCode) {
            case 4097:
                JSystemTypeBean bean = JsonUtil.getGson().fromJson(result.data, JSystemTypeBean.class);
                showSystemList(bean.system_info);
                break;
            case 4098:
                // The waiting dialog is dismissed on this success path before the reply is parsed.
                dismWaitingDialog();
                LogUtil.log(result.data);
                JLoginBean loginBean = JsonUtil.getGson().fromJson(result.data, JLoginBean.class);
                // There are two checks: the response status and then the user's status, and each
                // failure shows its own message and keeps this screen open.
                if (loginBean.status == 1) {
                    if (loginBean.user.user_status == 1) {
                        MyApplication.setLoginBean(loginBean);
                        // The new token, version flag, course property and serialized user replace
                        // the previous login's values.
                        sharedPreUtil.put("client_id", loginBean.user.token);
                        sharedPreUtil.put("isREdition", loginBean.user.is_standard_version);
                        sharedPreUtil.put("course_property", loginBean.user.course_property);
                        sharedPreUtil.put("userbean", JsonUtil.getGson().toJson(loginBean.user));
                        Intent it_main = new Intent(this, MainActivity.class);
                        //设置activity的启动模式
                        it_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the existing
                        // task, so MainActivity starts fresh with the new user data.
                        startActivityForResult(it_main, 0);
                        // Written only after the new login data is saved, so the stored identity
                        // changes only after a swap the server accepted.
                        PreferenceHelper.getInstance().put("key_system_type", systemType);
                        finish();

                    } else {
                        ToastUtil.show(loginBean.user.message);
                    }
                } else {
                    ToastUtil.show(loginBean.message);
                }

                break;
        }

    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // Only a failed list request switches to the error display; swap failures get only the
        // base class handling.
        switch (error.requestCode) {
            case 4097:
                showDataOrNet(error.code);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
