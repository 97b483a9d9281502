/*
 * Drives the settings screen: the mobile-network toggle, the definition choice, cache size and
 * clearing, sign-out, and links to the about, change-password and system-type screens.
 * initViewData reads preferences into the views and wires the toggle. onViewClicked dispatches
 * each row's click by view id. Cache clearing deletes files on an io thread and reports back on
 * the main thread, with the subscription kept so onDestroyView can dispose of it. The definition
 * dialog is built once and reused.
 */
package com.callerix.ccr_organ.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.ui.AboutActivity;
import com.callerix.ccr_organ.ui.ModifyPwActivity;
import com.callerix.ccr_organ.ui.SystemChangeActivity;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.FileSizeUtil;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.SignOutHelper;
import com.callerix.ccr_organ.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class SettingFragment extends BaseFragment {
	@BindView(R.id.tv_title_bar)
	TextView tvTitleBar;
	@BindView(R.id.tb_mobile)
	ToggleButton tbMobile;
	@BindView(R.id.tv_definition)
	TextView tvDefinition;
	@BindView(R.id.tv_cache_size)
	TextView tvCacheSize;

	@BindView(R.id.rl_system_type)
	RelativeLayout rl_system_type;


	@Override
	public int getLayoutId() {
		return R.layout.activity_set;
	}

	@Override
	public void initViewData() {
		ivBack.setVisibility(View.INVISIBLE);
		tvTitleBar.setText(R.string.setting);
		// The toggle shows the inverse of mobile_download. A stored false, which is also the
		// default when nothing is stored, shows the toggle checked.
		tbMobile.setChecked(!PreferenceHelper.getInstance().get("mobile_download", false));
		tbMobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning the toggle on stores false in both mobile_download and mobile_play;
				// turning it off stores true in both.
				PreferenceHelper.getInstance().put("mobile_download", !isChecked);
				PreferenceHelper.getInstance().put("mobile_play", !isChecked);
			}
		});
		updateDefinitionText();
		// The size shown covers only getCacheFiles, the avatar directory, not the wider list that
		// clearCache deletes.
		tvCacheSize.setText(FileSizeUtil.format(getCacheSize()));
		// The system-type row is hidden for the ccr_organ_bj flavor, so its click case cannot be
		// reached there.
		if (AppFlavor.getFlavor().equals("ccr_organ_bj")){
			rl_system_type.setVisibility(View.GONE);
		}
	}


	@OnClick({R.id.rl_about, R.id.rl_change_pw, R.id.rl_definition, R.id.rl_clear_cache, R.id.tv_signout,R.id.rl_system_type})
	public void onViewClicked(View view) {
		// One Intent is created per click, and only the three screen-opening cases use it.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.rl_about:
				intent.setClass(getActivity(), AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_change_pw:
				intent.setClass(getActivity(), ModifyPwActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_definition:
				showDefinitionDialog();
				break;
			case R.id.rl_clear_cache:
				clearCache();
				break;
			case R.id.tv_signout:
				new SignOutHelper(getActivity()).signOut();
				break;
			case R.id.rl_system_type:
				intent.setClass(getActivity(),SystemChangeActivity.class);
				startActivity(intent);
				break;


		}
	}


	/**
	 * Lists the folders counted by getCacheSize, which is just the avatar directory.
	 */
	public ArrayList<File> getCacheFiles() {
		File avatarPath = ImageLoader.getAvatarDir(getActivity());

		ArrayList<File> list = new ArrayList<>();
		list.add(avatarPath);
		return list;
	}


	/**
	 * Lists every folder clearCache deletes: the app_webview and cache folders under
	 * FileSizeUtil.getDataDir, ImageLoader's image cache and picture folders, the application
	 * cache dir, and the avatar folder.
	 */
	public ArrayList<File> getAllCacheFiles() {
		File avatarPath = ImageLoader.getAvatarDir(getActivity());
		File webViewCache = FileSizeUtil.getDataDir();

		ArrayList<File> list = new ArrayList<>();

		list.add(new File(webViewCache, "app_webview"));
		list.add(new File(webViewCache, "cache"));

		list.add(ImageLoader.getImageCacheDir());
		list.add(ImageLoader.getPictureDir());

		list.add(MyApplication.getAppCacheDir());

		list.add(avatarPath);
		return list;
	}

	/**
	 * Shows the waiting dialog and clears ImageLoader's cache. Then it deletes each file from
	 * getAllCacheFiles and clears ImageLoader again. Last it dismisses the dialog, sets the label
	 * to "0 M" and shows a toast. Leaving the screen disposes of it, so no callback reaches the
	 * unbound views.
	 */
	public void clearCache() {
		showWaitingDialog();
		ImageLoader.clearCache();
		// getAllCacheFiles runs on the calling thread when the Observable is built. Only the map
		// step moves to the io scheduler.
		clearDisposable = Observable.just(getAllCacheFiles()).map(new Function<ArrayList<File>, Object>() {
			@Override
			public Object apply(@NonNull ArrayList<File> list) {
				for (File file : list) {
					FileSizeUtil.deleteFile(file);
				}
				ImageLoader.clearCache();
				// The value is unused. map just needs a non-null result to pass on to the
				// subscriber.
				return 1;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
			@Override
			public void accept(@NonNull Object o) {
				dismWaitingDialog();
				tvCacheSize.setText("0 M");
				ToastUtil.show(getString(R.string.hint_clear_cache_success), Toast.LENGTH_SHORT);
			}
		});
	}


	/**
	 * Adds FileSizeUtil.getFileSize for each listed file. An empty list gives 0.
	 */
	public long getCacheSize() {
		long size = 0;
		for (File f : getCacheFiles()) {
			size += FileSizeUtil.getFileSize(f);
		}
		return size;
	}

	void updateDefinitionText() {
		// Values 1, 2 and 3 set fluent, standard and high definition. Any other value leaves the
		// label as it was.
		int definitionId = PreferenceHelper.getInstance().getDefinition();
		switch (definitionId) {
			case 1:
				tvDefinition.setText(R.string.set_fluent);
				break;
			case 2:
				tvDefinition.setText(R.string.set_standard);
				break;
			case 3:
				tvDefinition.setText(R.string.set_high_definition);
				break;
		}
	}

	void showDefinitionDialog() {
		// The dialog is created on first use and kept in definitionDialog for later calls.
		if (definitionDialog == null) {
			LoadingDialog.Item[] definitionDialogBeans = {
					LoadingDialog.Item.of(getActivity()).setText(getString(R.string.set_fluent)),
					LoadingDialog.Item.of(getActivity()).setText(getString(R.string.set_standard)),
					LoadingDialog.Item.of(getActivity()).setText(getString(R.string.set_high_definition))
			};
			definitionDialog = LoadingDialog.create(getActivity(), getContentView()).setItems(definitionDialogBeans, new LoadingDialog.OnItemClickListener() {
				@Override
				public void onItemClick(LoadingDialog.Item bean) {
					definitionDialog.dismiss();
					// Stores the item's index plus one, so indexes 0 to 2 become 1 to 3, the range
					// updateDefinitionText handles. For example, the item at index 1 stores 2.
					PreferenceHelper.getInstance().put("definition_download", bean.getIndex() + 1);
					updateDefinitionText();
				}

				@Override
				public void onItemLongClick(LoadingDialog.Item bean) {
				}
			});
		}
		definitionDialog.show();
	}

	private LoadingDialog definitionDialog;
	private Disposable clearDisposable;

	@Override
	public void onDestroyView() {
		// Null when clearCache was never called.
		if (clearDisposable != null) clearDisposable.dispose();
		super.onDestroyView();
	}
}
