/*
 * Shows and edits the logged-in user's profile. onCreate first fills the screen from values cached
 * in UserPrefs, then requests fresh info as code 1, and PersonalCallback receives the reply. A sex
 * is picked from a list dialog, and the self description is edited in EditWordActivity. A changed
 * description adds a save button, which sends sex and description as code 2 and closes the screen.
 */
package com.zaldavan.bj.css.ui.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.model.Book;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.dialog.ListDialog;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息界面
 */
public class PersonalActivity extends IActivity implements View.OnClickListener {
	// 性别
	int sexIndex = 0;

	/**
	 * Holds the self description as last loaded or returned by the editor; it is both passed to
	 * EditWordActivity and sent on save.
	 */
	private String selfDesc = "";

	// 自我介绍
	private TextView selfDescView = null;
	TextView sexView = null;
	
	private RequestCallback listener = new PersonalCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_personal_activity);

		setHeaderTitle(R.string.personal_setup);
		showBackButton();

		findViewById(R.id.clear_btn2).setOnClickListener(this);
		findViewById(R.id.word_layout).setOnClickListener(this);
		findViewById(R.id.edit_pwd_btn).setOnClickListener(this);

		selfDescView = (TextView) findViewById(R.id.word);
		sexView = (TextView) findViewById(R.id.sex);

		// Only name, login name and avatar URL are taken from the cache here; the other Book
		// fields are not set before showUserInfo reads them.
		Book book = new Book();
		book.setFileName(UserPrefs.getInstance().getNickName());
		book.setFileId(UserPrefs.getInstance().getLoginName());
		book.setFileUrl(UserPrefs.getInstance().getPicUrl());

		showUserInfo(book);

		HttpRequest request = new HttpRequest();
		request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
		request.getParams().put("loginName", UserPrefs.getInstance().getLoginName());
		request.setUrl("https://www.learnhub.example/open/getUserInfo.action");
		request.setCode(1);

		new RequestTask(request, listener, this, true);
	}

	/***
	 * Data binding
	 * 
	 * @param book
	 */
	void showUserInfo(Book book) {
		// Card info
		TextView name = (TextView) findViewById(R.id.name);
		ImageView logo = (ImageView) findViewById(R.id.logo);
		TextView login_name = (TextView) findViewById(R.id.login_name);
		TextView phone = (TextView) findViewById(R.id.phone);
		TextView email = (TextView) findViewById(R.id.email);

		// Book fields are reused for user data: fileName is the nickname, fileId the login name,
		// size the sex index, author the phone, title the email, fileSuffix the self description
		// and fileUrl the avatar.
		name.setText(StringUtils.trimOrEmpty(book.getFileName()));
		login_name.setText(StringUtils.trimOrEmpty(book.getFileId()));

		try {
			// sexIndex is assigned before the array lookup, so it keeps the new value even when
			// the index falls outside sex_list; in that case the label is left as it was and the
			// exception is only logged.
			sexIndex = book.getSize();
			sexView.setText(getResources().getStringArray(R.array.sex_list)[sexIndex]);
		} catch (Exception ex) {
			LogUtils.logException();
		}

		phone.setText(StringUtils.trimOrEmpty(book.getAuthor()));
		email.setText(StringUtils.trimOrEmpty(book.getTitle()));

		selfDesc = book.getFileSuffix();
		selfDescView.setText(StringUtils.trimOrEmpty(selfDesc));

		// 加载头像
		ImageLoader.load(book.getFileUrl(), logo, R.drawable.artical_default_head);
	}

	void updateProfile(int textId, View.OnClickListener listener) {
		showRightButton(textId, listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request 100 is the self description editor. The text is replaced and the save button
		// shown only when the editor reports a change, so an unchanged edit sends nothing.
		if (requestCode == 100 && resultCode == RESULT_OK && null != intent) {
			if (intent.getBooleanExtra("isupdate", false)) {
				selfDesc = intent.getStringExtra("content");

				selfDescView.setText(StringUtils.trimOrEmpty(selfDesc));

				showRightButton(R.string.save, this);
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.edit_pwd_btn) {
			startActivity(new Intent(this, EditPasswordActivity.class));
		}
		if (view.getId() == R.id.clear_btn2) {
			openDialog(1002, null);
		} else if (view.getId() == R.id.word_layout) {
			Intent intent = new Intent(this, EditWordActivity.class);
			intent.putExtra("title_pre", "自我介绍");
			intent.putExtra("content", selfDesc);

			startActivityForResult(intent, 100);
		} else if (view.getId() == R.id.right_btn) {
			HttpRequest request = new HttpRequest();
			request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("loginName", UserPrefs.getInstance().getLoginName());
			// The sent value is the list index plus one: index 0 is sent as 1, index 1 as 2.
			request.getParams().put("sex", sexIndex+1);
			request.getParams().put("selfDesc", selfDesc);
			request.setUrl("https://www.learnhub.example/open/updUserInfo.action");
			request.setCode(2);

			new RequestTask(request, listener, this);
			
			// The screen closes right after the request task is created, without waiting for the
			// reply.
			finish();
		}
	}

	/**
	 * 创建对话框事件
	 */    
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
    	Dialog dialog;

        if (id == 1002) {
            Bundle bundle = new Bundle();
            // The sex names are copied into an ArrayList because the bundle needs that type; the
            // cast below holds because keysArrayList was created as one.
            List<String> values = Arrays.asList(getResources().getStringArray(R.array.sex_list));
            List<String> keysArrayList = new ArrayList<String>();
            keysArrayList.addAll(values);
			bundle.putStringArrayList("extra_content", (ArrayList<String>) keysArrayList);

            dialog = new ListDialog(this, bundle);
            ListDialog sexDialog = (ListDialog) dialog;

            // The chosen item is handled by PersonalSelectListener, which is bound to this
            // activity.
            sexDialog.setOnItemSelectListener(new PersonalSelectListener(this));
        }
        else
        {
            dialog = super.onCreateDialog(id, args);
        }

        return dialog;
    }

	@Override
	protected void onResume() {
		super.onResume();
	}
}
