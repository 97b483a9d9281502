/*
 * Shows a two-pane category browser: the left list holds course categories, the right list holds
 * the courses of the picked category, and the title bar's right icon opens search. initViewData
 * builds both adapters and calls reload, which requests the category tree. The reply flattens
 * every top-level category into a header row followed by its child rows, then requests courses for
 * the first row. Clicking any row requests that row's courses. Both requests go through HttpClient
 * with this fragment as listener, and the request code picks the branch of onNetSuccess or
 * onNetError that handles the reply.
 */
package com.callerix.ccr_organ.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.CourseListAdapter;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JCategoryBean;
import com.callerix.ccr_organ.bean.JsonCourseBean;
import com.callerix.ccr_organ.bean.MySectionCategoryBean;
import com.callerix.ccr_organ.ui.SearchActivity;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类标签：左边课程分类（一级分类为组头，其下为子分类），右边所选分类的课程；右上角进入搜索
 */
public class CategoryObjectFragment extends BaseFragment {
	@BindView(R.id.rv_category)
	RecyclerView rvCategory;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * Backing list shared with categoryAdapter; onNetSuccess clears and refills this same
	 * instance.
	 */
	private List<MySectionCategoryBean> categories = new ArrayList<>();
	private BaseSectionQuickAdapter<MySectionCategoryBean, BaseViewHolder> categoryAdapter;
	private CourseListAdapter courseAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_category;
	}

	@Override
	public void initViewData() {
		ivBack.setVisibility(View.INVISIBLE);
		tvTitleBar.setText(R.string.tab_category);
		ivRight.setImageResource(R.drawable.ic_search);
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, SearchActivity.class));
			}
		});
		// Header rows and child rows use different layouts, but both show a name in tv_name:
		// header rows take it from the section header, child rows from the wrapped category.
		categoryAdapter = new BaseSectionQuickAdapter<MySectionCategoryBean, BaseViewHolder>(R.layout.item_text, R.layout.item_category_head, categories) {
			@Override
			protected void convertHead(BaseViewHolder helper, SectionEntity item) {
				helper.setText(R.id.tv_name, item.header);
			}

			@Override
			protected void convert(BaseViewHolder helper, MySectionCategoryBean item) {
				helper.setText(R.id.tv_name, categoryOf(item).category_name);
			}
		};
		categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				loadCourses(categoryOf((MySectionCategoryBean) adapter.getItem(position)));
			}
		});
		rvCategory.setLayoutManager(new LinearLayoutManager(context));
		rvCategory.setAdapter(categoryAdapter);
		// Starts empty and is filled by the course-list reply.
		courseAdapter = new CourseListAdapter(new ArrayList<CourseBean>(), 8);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(courseAdapter);
		reload();
	}

	/**
	 * Unwraps a row to its category, whether it is a header row (built with true) or a child row,
	 * so click handling and the first course request work on either kind.
	 */
	JCategoryBean.CategoryGroupBean.CategoryBean categoryOf(MySectionCategoryBean item) {
		return item.isHeader ? item.getHeader() : (JCategoryBean.CategoryGroupBean.CategoryBean) item.t;
	}

	@Override
	public void reload() {
		// Request code 4097 marks the category-tree reply in onNetSuccess and onNetError.
		HttpClient.getInstance().post(4097, RequestFactory.createSignedParams(api.category, "category.json"), this);
	}

	void loadCourses(JCategoryBean.CategoryGroupBean.CategoryBean category) {
		// Request code 4098 marks the course-list reply; courses are filtered by the category's
		// type and id, with an empty extra filter.
		HttpClient.getInstance().post(4098, RequestFactory.createCategoryFilterParams(api.course_list, category.type, category.id, "", "course_list.json"), this);
	}

	@Override
	public void onNetSuccess(NetResult.SuccessResult result) {
		super.onNetSuccess(result);
		switch (result.requestCode) {
			case 4097:
				JCategoryBean bean = JsonUtil.getGson().fromJson(result.data, JCategoryBean.class);
				// Clearing first keeps a repeated reload from appending duplicate rows.
				categories.clear();
				// A missing group list leaves categories empty, which leads to the empty state
				// below.
				if (bean.category_group != null) {
					for (JCategoryBean.CategoryGroupBean group : bean.category_group) {
						for (JCategoryBean.CategoryGroupBean.CategoryBean category : group.category) {
							categories.add(new MySectionCategoryBean(true, category));
							// Children are optional; a category without them adds only its header
							// row.
							if (category.category != null) {
								for (JCategoryBean.CategoryGroupBean.CategoryBean child : category.category) {
									categories.add(new MySectionCategoryBean(child));
								}
							}
						}
					}
				}
				categoryAdapter.setNewData(categories);
				if (categories.isEmpty()) {
					showEmpty();
				} else {
					// The first entry is always a header row, so the initial course list belongs
					// to the first top-level category.
					loadCourses(categoryOf(categories.get(0)));
				}
				break;
			case 4098:
				JsonCourseBean courseBean = JsonUtil.getGson().fromJson(result.data, JsonCourseBean.class);
				courseAdapter.setNewData(courseBean.course);
				// Jumps back to the top so a newly picked category does not open at the old scroll
				// offset.
				recyclerView.scrollToPosition(0);
				if (courseAdapter.getData().isEmpty()) {
					ToastUtil.show(getString(R.string.hint_no_data));
				}
				break;
		}
	}

	@Override
	public void onNetError(NetResult.ErrorResult error) {
		super.onNetError(error);
		// If categories fail to load there is nothing to show, so the whole page switches to the
		// error state; a failed course list only shows a toast and leaves the categories usable.
		if (error.requestCode == 4097) {
			showError(error.message);
		} else {
			ToastUtil.show(error.message);
		}
	}
}
