/*
 * Base activity that can drop the window title, wires title-bar buttons by trying lists of view
 * ids in the subclass layout, and shows or hides managed dialogs by numeric id. Most public
 * methods are aliases that forward to setTitleText, bindButton, setClickListener, showDialogById
 * or dismissDialogById. The title helpers only look up views already inflated, so they do nothing
 * until the subclass has set its layout.
 */
package com.rl01.lib.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.rl01.lib.base.R;
import com.rl01.lib.base.dialog.BufferDialog;
import com.rl01.lib.base.support.LogUtils;

/**
 * Activity基类：标题栏（子类布局中的控件）与按编号管理的对话框
 */
@SuppressWarnings("deprecation")
public class IActivity extends Activity {

	/** 标题栏左右按钮：取子类布局中第一个存在的编号 */
	static final int[] LEFT_IDS = { R.id.left_btn, R.id.btn_left, R.id.img_bar_icon_left, R.id.common_left_button,
			R.id.common_title_back, R.id.pag_left_button };
	static final int[] RIGHT_IDS = { R.id.right_btn, R.id.common_right_button, R.id.pag_right_button };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before content is added, so it runs before super.onCreate
		// and any setContentView in a subclass.
		if (!isFeatureEnabled()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
	}

	/** 为 false 时不显示窗口标题 */
	public boolean isFeatureEnabled() {
		// The default keeps the window title; a subclass returns false to drop it.
		return true;
	}

	/** 子类覆盖：是否为标签页 */
	public boolean isTabPage() {
		return false;
	}

	/** 子类覆盖：是否显示标题 */
	public boolean isTitleVisible() {
		return false;
	}

	protected void setTitleText(String text) {
		View view = findViewById(R.id.pag_title);
		// A missing or non-TextView pag_title leaves the call without effect.
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	protected void setTitleText(int resId) {
		setTitleText(getString(resId));
	}

	public void setHeaderTitle(int resId) {
		setTitleText(resId);
	}

	public void setHeaderTitleText(String text) {
		setTitleText(text);
	}

	public void setTitleTextRes(int resId) {
		setTitleText(resId);
	}

	public void setTitleRes(int resId) {
		setTitleText(resId);
	}

	/** 在 ids 中找到第一个存在的控件，设图片或文字、点击监听并显示 */
	static void bindButton(Activity activity, int[] ids, int drawable, int text, View.OnClickListener listener) {
		for (int id : ids) {
			View view = activity.findViewById(id);
			if (view != null) {
				// An ImageView gets the drawable as its image and any other view as its
				// background; a 0 drawable or text skips that part.
				if (drawable != 0 && view instanceof ImageView) {
					((ImageView) view).setImageResource(drawable);
				} else if (drawable != 0) {
					view.setBackgroundResource(drawable);
				}
				if (text != 0 && view instanceof TextView) {
					((TextView) view).setText(text);
				}
				view.setOnClickListener(listener);
				// Visibility is set here, so a button hidden in the layout appears once bound.
				view.setVisibility(View.VISIBLE);
				// Only the first id found is bound, so at most one button per list changes.
				return;
			}
		}
	}

	/** 给存在的各控件设点击监听 */
	static void setClickListener(Activity activity, View.OnClickListener listener, int... ids) {
		for (int id : ids) {
			View view = activity.findViewById(id);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	public void setLeftButton(int drawable, View.OnClickListener listener) {
		bindButton(this, LEFT_IDS, drawable, 0, listener);
	}

	public void showLeftButton(int drawable, View.OnClickListener listener) {
		setLeftButton(drawable, listener);
	}

	public void showBackButton() {
		// Passing 0 leaves the button's current image and only sets its listener.
		setLeftButton(0, new FinishActivityListener(this));
	}

	public void initTitleBar() {
		showBackButton();
	}

	public void setRightButton(int drawable, View.OnClickListener listener) {
		bindButton(this, RIGHT_IDS, drawable, 0, listener);
	}

	public void showRightButton(int text, View.OnClickListener listener) {
		// Right-button variant that sets text instead of an image.
		bindButton(this, RIGHT_IDS, 0, text, listener);
	}

	public void setHeaderClickListener(View.OnClickListener listener) {
		setClickListener(this, listener, R.id.back_button, R.id.reload_button);
	}

	public void setRetryListener(View.OnClickListener listener) {
		setClickListener(this, listener, R.id.reload_button);
	}

	/** 显示编号为 id 的对话框（子类在 onCreateDialog 中创建，100004 为进度框） */
	public void showDialogById(int id, Bundle args) {
		// Activity.showDialog creates a dialog through onCreateDialog only on the first show of an
		// id and reuses it after that; the one-argument onCreateDialog below never receives args.
		showDialog(id, args);
	}

	public void openDialog(int id, Bundle args) {
		showDialogById(id, args);
	}

	public void handleActionResult(int id, Bundle args) {
		showDialogById(id, args);
	}

	public void showProgressDialog(int id, Bundle args) {
		showDialogById(id, args);
	}

	public void showLoading(int id, Bundle args) {
		showDialogById(id, args);
	}

	public void showProgress(int id, Bundle args) {
		showDialogById(id, args);
	}

	/** 关闭编号为 id 的对话框；未显示过的编号不做事 */
	public void dismissDialogById(int id) {
		try {
			// dismissDialog throws IllegalArgumentException for an id never shown through
			// showDialog; that case is caught and only logged.
			dismissDialog(id);
		} catch (IllegalArgumentException e) {
			LogUtils.warn();
		}
	}

	public void dismissProgressDialog(int id) {
		dismissDialogById(id);
	}

	public void hideLoading(int id) {
		dismissDialogById(id);
	}

	public void hideProgress(int id) {
		dismissDialogById(id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Null args keep the BufferDialog's layout text; other ids go to the framework, which
		// returns null.
		if (id == 100004) {
			return new BufferDialog(this, null);
		}
		return super.onCreateDialog(id);
	}

}
