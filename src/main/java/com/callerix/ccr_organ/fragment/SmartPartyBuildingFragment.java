/*
 * Shows the smart party building modules as a two-column grid of named image tiles, each opening
 * its url in BaseWebActivity. initViewData sets the title and starts loadModules, which posts a
 * signed request with this fragment as the callback. Success and error replies both come back into
 * parseModules. It chooses the grid, the empty state or the error state from the parsed JSON.
 * reload repeats the request, and each non-empty reply builds a fresh layout manager and adapter.
 */
package com.callerix.ccr_organ.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.partybuilding.JSmartPartyBuildingBean;
import com.callerix.ccr_organ.bean.partybuilding.JSmartPartyBuildingBean.ModuleBean;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult.ErrorResult;
import com.callerix.ccr_organ.util.net.NetResult.SuccessResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

public class SmartPartyBuildingFragment extends BaseFragment {
	@Override
	public int getLayoutId() {
		return R.layout.fragment_smart_party_building;
	}

	@Override
	public void initViewData() {
		tvTitleBar.setText(R.string.tab_smart_party_building);
		ivBack.setVisibility(View.GONE);
		loadModules();
	}


	void showModules(List<ModuleBean> moduleBeans) {
		recyclerView.setHasFixedSize(true);
		// Span count 2 is what lets the divider below treat position % 2 as the column.
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(layoutManager);
		// The divider is added once; a later call keeps it rather than stacking another.
		if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int position) {
				Y_DividerBuilder builder = new Y_DividerBuilder();
				// With two spans of one item each, position % 2 is the column: position 5 gives 1,
				// the right column. Left-column items get both the bottom and right lines, right-column
				// items only the bottom one.
				int spanIndex = position % 2;
				if (spanIndex == 0) {
					builder.setBottomSideLine(true, MyApplication.getResColor(R.color.colorBg), 1, 0, 0)
							.setRightSideLine(true, MyApplication.getResColor(R.color.colorBg), 1, 0, 0);
				} else if (spanIndex == 1) {
					builder.setBottomSideLine(true, MyApplication.getResColor(R.color.colorBg), 1, 0, 0);
				}
				return builder.create();
			}
		});
		// The adapter gets moduleBeans as its data, which parseModules has already checked to be
		// non-empty.
		BaseQuickAdapter<ModuleBean, BaseViewHolder> adapter = new BaseQuickAdapter<ModuleBean, BaseViewHolder>(R.layout.item_party_building,
				moduleBeans) {
			protected void bindModule(BaseViewHolder holder, ModuleBean module) {
				// Registers item_view as a child click target, so a tap on it reaches the
				// OnItemChildClickListener set further down.
				holder.addOnClickListener(R.id.item_view);
				holder.setText(R.id.tv_iv_name, module.name);
				ImageView iv_bg = holder.getView(R.id.iv_bg);
				ImageLoader.load(module.img, iv_bg, R.mipmap.iv_party_building_bg, R.mipmap.iv_party_building_bg);
			}

			@Override
			protected void convert(BaseViewHolder helper, ModuleBean item) {
				bindModule(helper, item);
			}
		};
		adapter.openLoadAnimation();
		// Called before setAdapter, so it acts on whatever adapter the list held before.
		recyclerView.smoothScrollToPosition(0);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The tapped module's url and name become the url and title extras of
				// BaseWebActivity.
				Intent intent = new Intent(context, BaseWebActivity.class);
				intent.putExtra("url", ((ModuleBean) adapter.getItem(position)).url);
				intent.putExtra("title", ((ModuleBean) adapter.getItem(position)).name);
				startActivity(intent);
			}
		});
	}

	@Override
	public void reload() {
		loadModules();
	}

	void loadModules() {
		// This fragment is passed as the callback, so the reply arrives through onNetSuccess or
		// onNetError.
		HttpClient.getInstance().post(4098, RequestFactory.createSignedRequestOnly(api.smart_index), this);
	}

	void parseModules(String json) {
		JSmartPartyBuildingBean bean = JsonUtil.getGson().fromJson(json, JSmartPartyBuildingBean.class);
		// A non-empty list shows the grid, an empty list shows the empty state, and a null result
		// or null data shows the error state. Gson returns null for a null json string, so a
		// missing body also ends in showError.
		if (bean != null && bean.data != null && bean.data.size() > 0) {
			showModules(bean.data);
		} else if (bean != null && bean.data != null && bean.data.size() == 0) {
			showEmpty();
		} else {
			showError();
		}
	}

	@Override
	public void onNetSuccess(SuccessResult successResult) {
		super.onNetSuccess(successResult);
		// showContent runs before parsing, so showEmpty or showError can still replace it for an
		// empty or unreadable reply.
		showContent();
		parseModules(successResult.data);
	}

	@Override
	public void onNetError(ErrorResult errorResult) {
		super.onNetError(errorResult);
		// The error body is parsed too, so an error reply that still carries a module list shows
		// the grid. No showContent call is made on this path.
		parseModules(errorResult.data);
	}

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	String mockResponse = "{\"status\":1,\"message\":\"\",\"module\":[{\"module_id\":\"模块ID\",\"module_name\":\"模块名称1\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"},{\"module_id\":\"模块ID\",\"module_name\":\"模块名称2\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"},{\"module_id\":\"模块ID\",\"module_name\":\"模块名称3\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"},{\"module_id\":\"模块ID\",\"module_name\":\"模块名称4\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"},{\"module_id\":\"模块ID\",\"module_name\":\"模块名称5\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"},{\"module_id\":\"模块ID\",\"module_name\":\"模块名称6\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"}]}";
}
