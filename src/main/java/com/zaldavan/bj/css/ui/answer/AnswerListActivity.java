/*
 * Shows one question (a Lesson) with its answers and lets the user post an answer. onCreate copies
 * the question's items into answers, which the adapter also holds, and builds a header with the
 * question text and its answer count. Tapping the header opens QuestionCommentListActivity with
 * request code 100. The count it returns is added either to the question's count or to one
 * answer's count, and it sets answered. finishWithResult, reached from the back key or the left
 * bar button, reports answered to the caller as RESULT_OK (-1) or RESULT_CANCELED (0).
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Course;
import com.zaldavan.bj.css.model.Lesson;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.List;

public class AnswerListActivity extends IActivity implements View.OnClickListener {

	ListView listView = null;
	Lesson question = null;
	private AnswerListAdapter adapter = null;
	EditText inputEdit = null;
	/**
	 * The adapter holds this same list instance, so changing an element and calling
	 * notifyDataSetChanged redraws it.
	 */
	List answers = new ArrayList();

	private TextView answerCountView = null;

	private boolean answered = false;// 本次是否答过题目

	private AdapterView.OnItemClickListener itemClickListener = new AnswerListItemClickListener(
			this);

	private RequestCallback requestListener = new AnswerListSubmitCallback(this);

	private void finishWithResult() {
		if (answered) {
			setResult(-1);
		} else {
			setResult(0);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the header's comment list are handled here. data carries the number of
		// replies in extra_first, the Course in extra_second and the subject type in extra_three.
		if (requestCode == 100 && resultCode == -1 && data != null) {
			try {
				int count = data.getIntExtra("extra_first", 0);
				if (count > 0) {
					answered = true;

					int type = data.getIntExtra("extra_three", 3);

					// Type 3 is the value the header passes and stands for the question itself.
					// Its name holds the answer count as text, so name "4" plus a count of 2
					// becomes "6", and the header label is formatted again.
					if (type == 3) {
						question.setName("" + (count + Integer.parseInt(question.getName())));
						answerCountView.setText(StringUtils.trimOrEmpty(String.format(
								getString(R.string.res_answerxxx), question.getName())));
					} else {

						Course item = (Course) data
								.getSerializableExtra("extra_second");
						// The answer is found by indexOf on the returned Course; a miss (-1)
						// leaves everything unchanged.
						int position = answers.indexOf(item);
						if (position >= 0) {
							((Course) answers.get(position))
									.setSubtitle(""
											+ (Integer
													.parseInt(((Course) answers
															.get(position))
															.getSubtitle()) + count));
							adapter.notifyDataSetChanged();
						}
					}
				}
			} catch (Exception e) {
				// A name or subtitle that is not an integer makes parseInt throw; the error is
				// logged and the counts stay as they were.
				LogUtils.logError();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_send) {
			String inputString = this.inputEdit.getText().toString().trim();
			// Blank input is ignored with no message. gid and itemId take the question's title and
			// author, the same pair the header hands to the comment list.
			if (!StringUtils.isBlank(inputString)) {
				HttpRequest request = new HttpRequest();
				request.getParams().put("gid",
						this.question.getTitle());
				request.getParams().put("userId",
						BaseApplication.getInstance().getLoginUserId());
				request.getParams().put("content",
						AppUtils.urlEncode(inputString));
				request.getParams().put("itemId",
						this.question.getAuthor());
				request
						.setUrl("https://www.learning.example/open/addMCourseQAReply.action");
				new RequestTask(request, this.requestListener, this,
						true);
			}
			return;
		}

		if (v.getId() == R.id.img_bar_icon_left) {
			finishWithResult();
			return;
		}

		// header view: open the comment list of the question
		Course course = new Course();
		// Course fields carry the ids: courseId and remark get the author and url gets the title,
		// which the comment list reads back as itemId and gid.
		Intent intent = new Intent(this,
				QuestionCommentListActivity.class);
		course.setCourseId(this.question.getAuthor());
		course.setUrl(this.question.getTitle());
		course.setRemark(this.question.getAuthor());
		intent.putExtra("extra_first", course);
		intent.putExtra("extra_three", 3);
		intent.putExtra("extra_second", "问题评论列表");
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_answer_list_layout);

		this.question = ((Lesson) getIntent().getSerializableExtra(
				"extra_first"));

		setTitleText("答案列表");
		setLeftButton(R.drawable.ic_arrow_left, this);
		this.listView = (ListView) findViewById(R.id.lv_listview);
		// getItems may return null; answers then stays empty and the empty label is shown.
		List items = this.question.getItems();
		if (items != null) {
			this.answers.addAll(items);
		}
		this.adapter = new AnswerListAdapter(this, this, this.answers);

		ListView headerTarget = this.listView;
		LayoutInflater inflater = LayoutInflater.from(this);
		View headerView = inflater.inflate(R.layout.cm_comment_list_header_item,
				null);

		ImageView thumbnailView = (ImageView) headerView
				.findViewById(R.id.iv_thumbnail);
		TextView titleView = (TextView) headerView
				.findViewById(R.id.tv_header_title);
		TextView subtitleView = (TextView) headerView
				.findViewById(R.id.tv_header_subtitle);
		TextView contentView = (TextView) headerView
				.findViewById(R.id.tv_talkormyjoin);
		this.answerCountView = ((TextView) headerView
				.findViewById(R.id.tv_count1));
		ImageLoader.loadImage(this.question.getUrl(), thumbnailView,
				R.drawable.ic_default_head);
		titleView.setText(StringUtils
				.trimOrEmpty(this.question.getSummary()));
		subtitleView.setText(StringUtils
				.trimOrEmpty(this.question.getCategory()));
		contentView.setText(Html.fromHtml(StringUtils
				.trimOrEmpty(this.question.getId())));
		answerCountView.setText(StringUtils.trimOrEmpty(String.format(
				getString(R.string.res_answerxxx), question.getName())));
		headerView.setOnClickListener(this);
		// The header is added before setAdapter, as older ListView versions require.
		headerTarget.addHeaderView(headerView);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.inputEdit = ((EditText) findViewById(R.id.et_send));
		findViewById(R.id.tv_send).setOnClickListener(this);
		// Posting is offered only when isFree() is true; 0 and 8 are VISIBLE and GONE.
		if (this.question.isFree()) {
			findViewById(R.id.rl_send).setVisibility(0);
		} else {
			findViewById(R.id.rl_send).setVisibility(8);
		}
		// The empty label is set only here, from the answers present at creation.
		if ((this.answers != null) && (!this.answers.isEmpty())) {
			findViewById(R.id.tv_empty).setVisibility(
					8);
		} else {
			findViewById(R.id.tv_empty).setVisibility(
					0);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean res;
		// Back is handled on key up through finishWithResult, so the result is set before
		// finishing, the same as with the left bar button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			res = true;
		} else {
			res = super.onKeyUp(keyCode, event);
		}
		return res;
	}
}
