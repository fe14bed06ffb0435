/*
 * Shows one course passed in the extra_first extra, with a chapter list and a resource list, and
 * drives the collect, share, comment, question, download and play actions. Network calls are
 * HttpRequests whose integer code tells CourseDetailRequestCallback which reply has arrived: 1
 * detail, 2 chapter resources, 3 and 4 collect toggling, 5 collect status, 6 play url, 7 download
 * list. Helper objects such as the handler, the callback, the threads and the listeners are built
 * with this activity and work through its package-visible fields and methods.
 */
package com.zaldavan.bj.css.ui.list;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.sharesdk.BaiduSocialShare;
import com.baidu.sharesdk.ShareContent;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.CourseDetailDao;
import com.zaldavan.bj.css.cache.EyeVideoUrlCache;
import com.zaldavan.bj.css.cache.VideoListCache;
import com.zaldavan.bj.css.model.Chapter;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.model.Unit;
import com.zaldavan.bj.css.ui.answer.QuestionFragmentActivity;
import com.zaldavan.bj.css.ui.comm.CommentListActivity;
import com.zaldavan.bj.css.ui.comm.ShareCommentListActivity;
import com.zaldavan.bj.css.ui.dialog.CheckOptionDialog;
import com.zaldavan.bj.css.ui.dialog.SizeWarningDialog;
import com.zaldavan.bj.css.ui.player.EpisodePickerDialog;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情：简介、章节、资源，收藏、分享、播放、下载
 */
public class CourseDetailActivity extends IActivity implements View.OnClickListener {

	/**
	 * Set from the intent before anything else; every label and request reads it, so a missing
	 * extra throws at the first label.
	 */
	Resource course;
	/**
	 * Stays null until set elsewhere; both the share action and the comment branch allow for null.
	 */
	Unit catalog;
	CourseDetailDao collectCache;
	VideoListCache downloadCache;
	EyeVideoUrlCache videoCache;
	CourseDetailHandler handler;
	CourseDetailRequestCallback requestCallback;
	List<Chapter> chapters = new ArrayList<Chapter>();
	CourseDetailChapterAdapter chapterAdapter;
	ListView chapterList;
	/**
	 * The current chapter; loadCourseData(true) dereferences it, so it must be set before a
	 * network load.
	 */
	Chapter characterInfo;
	List resources = new ArrayList();
	CourseDetailItemAdapter resourceAdapter;
	View collectIcon;
	/**
	 * Local state, flipped in onClick before the server replies.
	 */
	boolean collected;
	boolean loaded;
	List items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail);
		// Only the extra_first key is read; both the comment and question screens get the course
		// back under the same key.
		course = (Resource) getIntent().getSerializableExtra("extra_first");
		collectCache = new CourseDetailDao(this);
		downloadCache = new VideoListCache(this);
		videoCache = new EyeVideoUrlCache(this);
		handler = new CourseDetailHandler(this);
		requestCallback = new CourseDetailRequestCallback(this);

		// The adapters hold the chapters and resources lists by reference, so filling those lists
		// and notifying the adapter updates the views.
		chapterAdapter = new CourseDetailChapterAdapter(this, this, chapters);
		chapterList = (ListView) findViewById(R.id.entity);
		chapterList.setAdapter(chapterAdapter);
		chapterList.setOnItemClickListener(new ChapterItemClickListener(this));
		resourceAdapter = new CourseDetailItemAdapter(this, this, resources);
		ListView resourceList = (ListView) findViewById(R.id.count);
		resourceList.setAdapter(resourceAdapter);
		resourceList.setOnItemClickListener(new VideoItemClickListener(this));

		((TextView) findViewById(R.id.course_detail_navbar_title)).setText(StringUtils.trimOrEmpty(course.getResourceId()));
		((TextView) findViewById(R.id.course_detail_school)).setText(StringUtils.trimOrEmpty(course.getFilePath()));
		((TextView) findViewById(R.id.course_detail_teacher)).setText(StringUtils.trimOrEmpty(course.getFileUrl()));
		((TextView) findViewById(R.id.course_detail_comment_button)).setText(course.getProgress() == 5 ? "评论" : "群组");
		// The comment button's label set just above depends on progress: 5 shows 评论 and any other
		// value shows 群组, the same test onClick uses to pick the screen.
		findViewById(R.id.course_detail_navbar_back_button).setOnClickListener(this);
		findViewById(R.id.course_detail_navbar_share_button).setOnClickListener(this);
		findViewById(R.id.course_detail_comment_button).setOnClickListener(this);
		findViewById(R.id.course_detail_question_button).setOnClickListener(this);
		findViewById(R.id.course_detail_download_button).setOnClickListener(this);
		findViewById(R.id.name).setOnClickListener(this);
		collectIcon = findViewById(R.id.course_detail_navbar_star_button);
		collectIcon.setOnClickListener(this);
		// collected starts false, so the icon first shows the uncollected state.
		updateCollectIcon();

		// 登录后查询收藏状态
		if (AppUtils.isLoggedIn()) {
			// Disabled while the code-5 status request is pending, so a tap cannot toggle against
			// an unknown state.
			collectIcon.setEnabled(false);
			HttpRequest request = newRequest(5, "https://www.lessons.example/open/getCollStatus.action");
			request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
			new RequestTask(request, requestCallback, this);
		}
		// Started whether or not the user is logged in.
		new LoadCourseThread(this).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.course_detail_navbar_back_button) {
			finish();
		} else if (v.getId() == R.id.course_detail_navbar_star_button) { // 收藏或取消收藏
			if (!AppUtils.isLoggedIn()) {
				CommonUtils.openLogin(this);
				return;
			}
			// Toggled before the request is sent: a course that is now collected sends code 3 with
			// operType 0, and an uncollected one sends code 4 with operType 1.
			collected = !collected;
			updateCollectIcon();
			HttpRequest request = newRequest(collected ? 3 : 4, "https://www.lessons.example/open/addCollCourse.action");
			request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("operType", collected ? 0 : 1);
			new RequestTask(request, requestCallback, this);
		} else if (v.getId() == R.id.course_detail_navbar_share_button) { // 分享
			ShareContent content = new ShareContent();
			content.setContent(StringUtils.trimOrEmpty(course.getResourceId()));
			// Without a catalog the shared url is an empty string.
			content.setUrl(catalog == null ? "" : StringUtils.trimOrEmpty(catalog.getTitle()));
			content.setImageUrl(StringUtils.trimOrEmpty(course.getMd5()));
			// The platform is fixed to sinaweibo, and CourseShareListener receives the outcome.
			BaiduSocialShare.getInstance(this, "YOUR_BAIDU_API_KEY").share(this, "sinaweibo", content,
					new CourseShareListener(this));
		} else if (v.getId() == R.id.course_detail_download_button) { // 下载列表
			new RequestTask(newRequest(7, "http://www.learning.example/open/dirDownloadUrl.action"), requestCallback, this);
		} else if (v.getId() == R.id.name) { // 完整简介
			TextView text = (TextView) getLayoutInflater().inflate(R.layout.popup_course_detail_intro, null);
			// Copies the tapped view's text, so the R.id.name view must be a TextView.
			text.setText(((TextView) v).getText());
			// Passing true makes the popup focusable; together with setOutsideTouchable, a touch
			// outside it can dismiss it.
			PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popup.setOutsideTouchable(true);
			popup.setOnDismissListener(new DismissListener(this));
			popup.showAsDropDown(v);
		} else {
			// 评论（公开课）、群组（共享课）、答疑，gid来自详情
			if (catalog != null) {
				// Copies the catalog slug into the course's thumbnail field before the course is
				// sent as extra_first; without a catalog the earlier value stays.
				course.setThumbnail(catalog.getSlug());
			}
			// The question button always opens QuestionFragmentActivity. For the other buttons,
			// progress 5 picks CommentListActivity and any other value, such as 3, picks
			// ShareCommentListActivity.
			Intent intent = new Intent(this, v.getId() == R.id.course_detail_question_button ? QuestionFragmentActivity.class
					: course.getProgress() == 5 ? CommentListActivity.class : ShareCommentListActivity.class);
			intent.putExtra("extra_first", course);
			startActivity(intent);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Id 1000 needs args carrying a Program under video; null args would throw there. Other
		// ids fall through to IActivity.
		if (id == 1006) {
			return new SizeWarningDialog(this, args, new ReloadCallback(this));
		} else if (id == 1000) {
			return new EpisodePickerDialog(this, (Program) args.getSerializable("video"), new SeekItemClickListener(this), false);
		}
		return super.onCreateDialog(id, args);
	}

	/**
	 * removeDialog drops any cached managed dialog with this id, so one built with earlier args is
	 * not reused.
	 */
	void dispatch(int id, Bundle args) {
		removeDialog(id);
		showDialogById(id, args);
	}

	void hideDialog(int id) {
		dismissDialogById(id);
	}

	void requestDetail() {
		new RequestTask(newRequest(1, "http://www.learning.example/open/getCourseDetail.action"), requestCallback, this);
	}

	/** 加载当前章节的资源：网络或缓存 */
	void loadCourseData(boolean network) {
		// true asks the server with code 2 for the current chapter's resources; false reads the
		// cache on a LoadListThread.
		if (network) {
			HttpRequest request = newRequest(2, "http://www.learning.example/open/dirCourseRes.action");
			request.getParams().put("characterId", characterInfo.getChapterId());
			new RequestTask(request, requestCallback, this);
		} else {
			new LoadListThread(this).start();
		}
	}

	void updateCollectIcon() {
		collectIcon.setBackgroundResource(collected ? R.drawable.course_detail_collected : R.drawable.course_detail_uncollected);
	}

	/** 请求播放地址 */
	void playResource(View v, String id, String title, String picUrl, int order) {
		// Behind a proxy the user only gets an alert offering to change the access point, and no
		// play request is sent.
		if (CommonUtils.isProxyConnected()) {
			new AlertDialog.Builder(this).setMessage("当前为wap接入点，无法播放视频，是否设置接入点？")
					.setPositiveButton("设置", new ConfirmClickListener(this))
					.setNegativeButton("取消", new CancelClickListener(this)).show();
			return;
		}
		Program p = new Program();
		// The program id is the resource id with the subject type appended as text; for example id
		// "42" and progress 5 give "425".
		p.setProgramId(id + course.getProgress());
		p.setProgramName(title);
		p.setProvider(picUrl);
		p.setVersion(order);
		p.setTitle(course.getResourceName());
		p.setSubtitle(course.getResourceId());
		p.setSummary(course.getMd5());
		HttpRequest request = newRequest(6, "http://www.learning.example/open/getPlayUrl.action");
		// Only resId is sent as a param. The Program and isPlay TRUE ride in extras so the reply
		// can be tied back to this request.
		request.getParams().put("resId", id);
		request.getExtras().put("keyId", id);
		request.getExtras().put("ivideo", p);
		request.getExtras().put("isPlay", Boolean.TRUE);
		new RequestTask(request, requestCallback, this);
	}

	/** 播放地址已取得：2G/3G下先提示 */
	void handleResources(boolean isPlay, Program p, List urls) {
		// The urls are stored on the program before either branch, so the dialog, the player and
		// the download all receive them.
		p.setTags(urls);
		// When isCellularAllowed returns true, the choice goes through CheckOptionDialog with the
		// program under video and the flag under isplay. Otherwise isPlay picks direct playback or
		// playOrDownload.
		if (CommonUtils.isCellularAllowed(this)) {
			Bundle args = new Bundle();
			args.putSerializable("video", p);
			args.putBoolean("isplay", isPlay);
			new CheckOptionDialog(this, args, new CourseDetailCallback(this)).show();
		} else if (isPlay) {
			CommonUtils.playVideo(this, p, true);
		} else {
			playOrDownload(p, true);
		}
	}

	/** 下载节目 */
	void playOrDownload(Program p, boolean confirmed) {
		CommonUtils.startDownload(p);
	}

	/**
	 * Every request carries courseId from getResourceName and subjectType from getProgress, so
	 * callers add only their own params.
	 */
	private HttpRequest newRequest(int code, String url) {
		HttpRequest request = new HttpRequest();
		request.setUrl(url);
		request.setCode(code);
		request.getParams().put("courseId", course.getResourceName());
		request.getParams().put("subjectType", course.getProgress());
		return request;
	}
}
