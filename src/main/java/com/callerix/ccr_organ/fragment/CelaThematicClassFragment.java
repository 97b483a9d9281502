package com.callerix.ccr_organ.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.ClassListAdapter;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.JClazzBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ScreenUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Class list with two tabs. Tab 0 sends request 4097 and tab 1 sends request 4098; both fill the
 * same list, each only while its tab is the selected one.
 */
public class CelaThematicClassFragment extends BaseFragment {

  @BindView(R.id.tl_top_indicator)
  TabLayout tlTopIndicator;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private ClassListAdapter classAdapter;
  private int selectedTab = 0;
  private List<ClazzBean> clazzes = new ArrayList<>();
  private List<ClazzBean> displayedClazzes = new ArrayList<>();

  @Override
  public void initViewData() {
    ivBack.setVisibility(View.INVISIBLE);
    tvTitleBar.setText(R.string.tab_class);
    createAdapter();
    setupTabs();
    setupRecyclerView();
    ScreenUtil.setupIndicator(tlTopIndicator);
  }

  @Override
  public void loadData() {
    // Runs on every start as well as on first load, so the selected tab is re-fetched each time
    // the fragment becomes visible.
    loadClazzes(selectedTab);
  }

  @Override
  public void onStart() {
    super.onStart();
    loadClazzes(selectedTab);
  }

  void setupTabs() {
    // Cleared first so that a repeated call still leaves exactly two tabs.
    tlTopIndicator.removeAllTabs();
    tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_my));
    tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_enrolment));
    tlTopIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Kept so that onStart reloads the tab the user last chose.
        selectedTab = tab.getPosition();
        loadClazzes(selectedTab);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  /**
   * Index 0 maps to type 0, request 4097 and "user_class.json". Any other index maps to type 1,
   * request 4098 and "class.json".
   */
  void loadClazzes(int tabIndex) {
    int type;
    int reqId;
    String fileName;
    if (tabIndex == 0) {
      type = 0;
      reqId = 4097;
      fileName = "user_class.json";
    } else {
      type = 1;
      reqId = 4098;
      fileName = "class.json";
    }
    HttpClient.getInstance().post(reqId,
        RequestFactory.createTypeRequestParams(api.clazz, type, fileName),
        this);
  }

  @Override
  public void onNetSuccess(NetResult.SuccessResult successResult) {
    super.onNetSuccess(successResult);
    hideLoading();
    // Both codes are parsed the same way into one list; a late reply of the tab left behind is
    // dropped, so it cannot replace the selected tab's classes.
    if (successResult.requestCode == 4097 && selectedTab == 0) {
      parseClazzes(successResult.data);
    } else if (successResult.requestCode == 4098 && selectedTab != 0) {
      parseClazzes(successResult.data);
    }
  }

  @Override
  public void onNetError(NetResult.ErrorResult errorResult) {
    super.onNetError(errorResult);
    // Only the selected tab's failure empties the list. Only a refusal (code 3) carries the
    // server's JSON; other failures may bring no body or a page that is not JSON.
    if (errorResult.requestCode == (selectedTab == 0 ? 4097 : 4098))
      parseClazzes(errorResult.code == 3 ? errorResult.data : null);
  }

  void parseClazzes(String responseBody) {
    JClazzBean clazzEntity = JsonUtil.getGson().fromJson(responseBody, JClazzBean.class);
    // A failed request may carry no body or no class list; it shows as an empty list.
    this.clazzes = clazzEntity == null || clazzEntity.clazz == null ? new ArrayList<ClazzBean>() : clazzEntity.clazz;
    refreshList();
  }

  void setupRecyclerView() {
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    classAdapter.openLoadAnimation();
    recyclerView.smoothScrollToPosition(0);
    recyclerView.setAdapter(classAdapter);
  }

  void refreshList() {
    // displayedClazzes is the list the adapter was built with, so it is refilled in place rather
    // than replaced.
    displayedClazzes.clear();
    displayedClazzes.addAll(clazzes);
    classAdapter.setNewData(displayedClazzes);
    if (displayedClazzes.size() == 0) {
      showEmpty();
    } else {
      showContent();
    }
  }

  void createAdapter() {
    // Must run before setupRecyclerView, which sets this adapter on the view.
    classAdapter = new ClassListAdapter(R.layout.item_new_class, displayedClazzes);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_class;
  }
}
