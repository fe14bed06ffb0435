/*
 * Lets the user write a comment and posts it to one of three endpoints chosen by the "extra_three"
 * type: -1 for a Q&A comment, 5 for a course comment, any other value for a group post. onCreate
 * reads the target Section, the title and the type from the intent. textWatcher keeps the
 * character counter current through updateCountText while typing. onClick trims and checks the
 * text, builds the parameters for the chosen branch and sends them through RequestTask to
 * requestListener.
 */
package com.zaldavan.bj.css.ui.comm;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

public class SendCommentActivity extends IActivity implements OnClickListener {

	EditText contentEdit = null; // 输入框
	private CheckBox forwardCheckBox = null; // 是否转发复选框
	private Section commentItem = null; // 评论实例对象
	private TextView countView = null;
	private String title = null; // 页面标题
	private int type = 0; // 评论类型

	TextWatcher textWatcher = new CommentTextWatcher(this);

	private RequestCallback requestListener = new SendCommentRequestCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commentItem = (Section) getIntent().getSerializableExtra("extra_first");
		title = getIntent().getStringExtra("extra_second");
		// Defaults to 1 when the extra is absent, as when ShareCommentListActivity opens this
		// screen.
		type = getIntent().getIntExtra("extra_three", 1);
		setContentView(R.layout.activity_comment_new);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		contentEdit.addTextChangedListener(textWatcher);
		forwardCheckBox = (CheckBox) findViewById(R.id.final_check);
		findViewById(R.id.btn_send).setOnClickListener(this);

		if (StringUtils.isBlank(title)) {
			title = "评论";
		}
		setTitleText(title);

		countView = (TextView) findViewById(R.id.count_text);
		// The forward checkbox stays visible only for the title "发言" or a type other than 1 and
		// -1: a "点评" call from the share list (type 1) hides it, while CommentListActivity's type
		// 5 keeps it.
		if (!title.equals("发言") && (type == 1 || type == -1)) {
			forwardCheckBox.setVisibility(View.GONE);
		}
		setLeftButton(R.drawable.back_btn_bg, this);
		updateCountText();
	}

	final void updateCountText() {
		// Counts the untrimmed text; 140 is only displayed, not enforced here.
		countView.setText("字数:" + calcLength(contentEdit.getText().toString()) + "/140");
	}

	/**
	 * 计算字符窜长度
	 */
	static long calcLength(CharSequence sequence) {
		// Characters with codes 1 to 126 count as half; all others, including 0 and 127, count as
		// one. The total is rounded half up: "abc" gives 1.5 and returns 2, "ab中" gives 2.0 and
		// returns 2, and empty text returns 0.
		double len = 0;
		for (int i = 0; i < sequence.length(); i++) {
			int tmp = (int) sequence.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len += 1;
			}
		}
		return Math.round(len);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send) {
			// The text is trimmed before the check, so whitespace-only input shows the toast and
			// sends nothing.
			String content = contentEdit.getText().toString().trim();
			if (StringUtils.isBlank(content)) {
				AppUtils.showToastRes(R.string.content_empty);
			} else {
				HttpRequest request = new HttpRequest();
				int isForward = 0;
				if (forwardCheckBox.isChecked()) {
					isForward = 1;
				}

				if (type == -1) {
					request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
					request.getParams().put("content", AppUtils.urlEncode(content));
					// gid comes from the status field, which ShareCommentListActivity fills with
					// course.getThumbnail().
					request.getParams().put("gid", commentItem.getStatus());
					request.getParams().put("itemId", commentItem.getVideoUrl());
					request.getParams().put("subjectType", commentItem.getSortOrder());
					request.setUrl("https://www.edu-portal.example/open/addMCourseQAComment.action");
				}
				else if (type == 5) {
					request.getParams().put("forword", isForward);
					request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
					request.getParams().put("mcontent", AppUtils.urlEncode(content));
					request.getParams().put("objC.objCourseId", commentItem.getVideoUrl());
					// The text is sent twice: URL-encoded as mcontent and as typed in
					// objC.content.
					request.getParams().put("objC.content", content);
					request.setUrl("https://www.edu-portal.example/open/addVCourseComment.action");
				}
				else {
					request.getParams().put("content", AppUtils.urlEncode(content));
					request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
					request.getParams().put("gid", commentItem.getStatus());
					request.getParams().put("forword", isForward);
					// A Section with a blank name is sent as mblogType 1 with an empty mid.
					// Otherwise its sortOrder and name are sent; ShareCommentListActivity sets
					// that sortOrder to 3 for "点评" and 2 for "转帖".
					if (StringUtils.isBlank(commentItem.getName())) {
						request.getParams().put("mblogType", 1);
						request.getParams().put("mid", "");
					} else {
						request.getParams().put("mblogType", commentItem.getSortOrder());
						request.getParams().put("mid", commentItem.getName());
					}
					request.setUrl("https://www.edu-portal.example/open/addMCourseMblog.action");
				}
				new RequestTask(request, requestListener, this, true);
			}
		} else if (v.getId() == R.id.btn_left) {
			finish();
		}
	}
}
