/*
 * Shows a lecturer's detail entries as a vertical list. The bean comes in through the constructor
 * and is kept in a field until initViewData builds the list. Each detail entry becomes one row
 * with its title and content. Both texts are styled through ApiConfig.applyTextStyle. The
 * recyclerView field is filled by LecturerIntroFragment_ViewBinding.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.LecturerBean;
import com.callerix.ccr_organ.util.ApiConfig;

@SuppressLint("ValidFragment")
public class LecturerIntroFragment extends BaseFragment {
	private LecturerBean lecturer;

	public LecturerIntroFragment(LecturerBean lecturer) {
		this.lecturer = lecturer;
	}

	@Override
	public void initViewData() {
		setupRecyclerView();
	}

	void setupRecyclerView() {
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter reads lecturer.details directly, so lecturer must be non-null here. Each
		// element of that list becomes one row of item_lecturer_intro.
		BaseQuickAdapter<LecturerBean.DetailsBean, BaseViewHolder> adapter = new BaseQuickAdapter<LecturerBean.DetailsBean, BaseViewHolder>(R.layout.item_lecturer_intro, lecturer.details) {
			protected void bindDetail(BaseViewHolder holder, LecturerBean.DetailsBean detailsBean) {
				holder.setText(R.id.tv, detailsBean.title);
				holder.setText(R.id.tv_content, detailsBean.content);
				// Styling is applied on each bind, after the texts are set.
				ApiConfig.applyTextStyle(holder.getView(R.id.tv));
				ApiConfig.applyTextStyle(holder.getView(R.id.tv_content));
			}

			@Override
			protected void convert(BaseViewHolder helper, LecturerBean.DetailsBean item) {
				bindDetail(helper, item);
			}
		};
		recyclerView.setAdapter(adapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_recyclerview;
	}


	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
}
