/*
 * Hosts four QuestionFragment tabs for one course, plus a button that opens SendQuestionActivity.
 * onCreate builds one fragment per tab button, each given the same course and a status from 0 to
 * 3, and shows the first. onClick swaps the fragment on screen under the tag "fragment".
 * onActivityResult reloads that fragment after a question is sent and passes every other result on
 * to it.
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.ui.IFragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class QuestionFragmentActivity extends IFragmentActivity implements View.OnClickListener {

	public boolean sendEnabled = false;
	private Resource course = null;
	EditText inputEdit = null;

	/**
	 * Maps tab button ids (boxed Integers) to fragment instances, which are kept and reused on
	 * every switch.
	 */
	private Map tabFragments = new HashMap();

	private RequestCallback requestListener = new QuestionFragmentCallback(this);

	public final void hideSendButton() {
		findViewById(R.id.rl_send).setVisibility(View.GONE);
	}

	public final void showSendButton() {
		findViewById(R.id.rl_send).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 101 comes from SendQuestionActivity; on RESULT_OK the tab now on screen reloads
		// its first page.
		if (requestCode == 101 && resultCode == -1) {
			QuestionFragment f = (QuestionFragment) getSupportFragmentManager()
					.findFragmentByTag("fragment");
			if (f != null)
				f.loadItems();
		} else {
			// Other results, such as a fragment's own request 100, go to the fragment on screen.
			QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager()
					.findFragmentByTag("fragment");
			if (fragment != null) {
				fragment.onActivityResult(requestCode,
						resultCode, data);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_send) {
			Intent intent = new Intent(this, SendQuestionActivity.class);
			intent.putExtra("extra_first", this.course);
			startActivityForResult(intent, 101);
			return;
		}

		// Any view other than rl_send is taken as a tab button: all four are deselected, then the
		// tapped one is selected.
		findViewById(R.id.btn_1).setSelected(false);
		findViewById(R.id.btn_2).setSelected(false);
		findViewById(R.id.btn_3).setSelected(false);
		findViewById(R.id.btn_4).setSelected(false);
		v.setSelected(true);

		// v.getId() autoboxes to an Integer key that matches the map. Replacing under the same tag
		// keeps findFragmentByTag pointing at the tab on screen.
		Fragment f = (Fragment) this.tabFragments.get(v.getId());
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_content, f, "fragment").commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_question_fragment_activity_layout);
		this.setHeaderTitle("课程答疑");
		showBackButton();

		this.course = ((Resource) getIntent().getSerializableExtra(
				"extra_first"));
		QuestionFragment f = new QuestionFragment();
		Bundle extras = new Bundle();
		extras.putInt("extra_first", 0);
		extras.putSerializable("extra_second", this.course);
		f.setArguments(extras);
		this.tabFragments.put(Integer.valueOf(R.id.btn_1), f);

		f = new QuestionFragment();
		extras = new Bundle();
		extras.putInt("extra_first", 1);
		extras.putSerializable("extra_second", this.course);
		f.setArguments(extras);
		this.tabFragments.put(Integer.valueOf(R.id.btn_2), f);

		f = new QuestionFragment();
		extras = new Bundle();
		extras.putInt("extra_first", 2);
		extras.putSerializable("extra_second", this.course);
		f.setArguments(extras);
		this.tabFragments.put(Integer.valueOf(R.id.btn_3), f);

		f = new QuestionFragment();
		extras = new Bundle();
		extras.putInt("extra_first", 3);
		extras.putSerializable("extra_second", this.course);
		f.setArguments(extras);
		this.tabFragments.put(Integer.valueOf(R.id.btn_4), f);

		inputEdit = (EditText) findViewById(R.id.et_send);
		findViewById(R.id.rl_send).setOnClickListener(this);
		
		findViewById(R.id.btn_1).setOnClickListener(this);
		findViewById(R.id.btn_2).setOnClickListener(this);
		findViewById(R.id.btn_3).setOnClickListener(this);
		findViewById(R.id.btn_4).setOnClickListener(this);
		
		findViewById(R.id.btn_1).setSelected(true);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_content,
						(Fragment) this.tabFragments.get(Integer
								.valueOf(R.id.btn_1)), "fragment").commit();

		// The send row starts hidden; hideSendButton and showSendButton toggle it with GONE and
		// VISIBLE.
		hideSendButton();
	}
}
