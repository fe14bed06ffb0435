/*
 * Searches courses by keyword, switching between a list of suggested keywords and a paged
 * pull-to-refresh list of results. On creation it requests suggestions for the subject type passed
 * in the intent. A keyword can be submitted by the button, the keyboard search action or a tapped
 * suggestion. Submitting switches to result mode, and after a short delay SearchResultHandler
 * starts a refresh that clears old results and fetches the first page. SearchDataCallback parses
 * the responses and posts messages to the handler, which updates the lists on the UI thread.
 * Scrolling to the end loads further pages while hasMore is set.
 */
package com.zaldavan.bj.css.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.ui.adapter.CourseAdapter;
import com.zaldavan.bj.css.ui.view.LoadMoreFooter;
import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseListActivity extends IActivity implements View.OnClickListener {

    /**
     * Results gathered across pages; resultAdapter is given this same list, and a refresh clears
     * it.
     */
    List results = new ArrayList();
    /**
     * Suggested keywords; the handler appends each loaded batch to this list.
     */
    List keywords = new ArrayList();
    PullToRefreshListView resultList;
    CourseAdapter resultAdapter;
    LoadMoreFooter loadingView;
    /**
     * The last-item listener clears this before each page request so that scrolling cannot start a
     * second one; it is set again from the page size or by a refresh.
     */
    boolean hasMore = true;
    /**
     * Subject type from the intent, default 5. It is sent with both requests, and 5 selects the
     * open-course hint while any other value selects the share hint.
     */
    int subjectType;
    private ListView keywordList;
    SearchKeywordAdapter keywordAdapter;
    EditText keywordInput;
    /**
     * True while the keyword list is shown, false in result mode; showSearchResults and the back
     * key switch it.
     */
    private boolean showingKeywords = true;

    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);


    private PullToRefreshBase.OnRefreshListener refreshListener = new SearchRefreshListener(this);


    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new SearchLastItemListener(this);

    /**
     * Shared by both requests; request code 1 is a result page and code 2 the keyword suggestions.
     */
    RequestCallback requestCallback = new SearchDataCallback(this);

    /**
     * Message codes: 1 appends a result page, 2 ends the refresh, 3 appends keywords, 4 starts a
     * refresh.
     */
    Handler handler = new SearchResultHandler(this);


    /**
     * Exactly one of the keyword list and the result list is visible.
     * The empty-result view is always hidden here and only SearchResultHandler shows it.
     */
    private void updateViewState() {
        if (showingKeywords) {
            keywordList.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            findViewById(R.id.group_empty).setVisibility(View.GONE);
        } else {
            keywordList.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            findViewById(R.id.group_empty).setVisibility(View.GONE);
        }
    }

    // Requests courses for the typed keyword; the load-more footer is shown unless this is a refresh.
    static void searchCourses(SearchCourseListActivity activity, boolean refresh) {
        String s = activity.keywordInput.getEditableText().toString();
        // A blank keyword ends any running refresh spinner and shows a toast instead of sending a
        // request.
        if (StringUtils.isBlank(s)) {
            activity.resultList.onRefreshComplete();
            AppUtils.showToast("\u641c\u7d22\u5173\u952e\u5b57\u4e3a\u7a7a");
        } else {
            if (!refresh) {
                activity.loadingView.addFooter();
            }
            HttpRequest httprequest = new HttpRequest();
            httprequest.setUrl("http://api.openclass.example/open/dirSearchCourse.action");
            httprequest.getParams().put("pageSize", Integer.valueOf(15));
            // lastRefreshTime comes from a value cached for this screen. SearchRefreshListener
            // caches 0 there, and SearchDataCallback caches the server's lastRefreshTime after
            // each accepted page.
            httprequest.getParams().put("lastRefreshTime", CommonUtils.getCachedString(activity.getClass().getName()));
            httprequest.getParams().put("keyword", AppUtils.urlEncode(s));
            httprequest.getParams().put("subjectType", (new StringBuilder()).append("").append(activity.subjectType).toString());
            // Code 1 routes the response to the result-page branches of SearchDataCallback.
            httprequest.setCode(1);
            new RequestTask(httprequest, activity.requestCallback, activity);
        }
    }


    /**
     * Switches to result mode and posts message 4 after 100 ms, so the handler starts the refresh
     * after the view has switched.
     */
    final void showSearchResults() {
        showingKeywords = false;
        updateViewState();
        // The handler ignores message 4 while a refresh is running, so repeated submits do not
        // stack requests.
        handler.sendEmptyMessageDelayed(4, 100L);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_button) {
            showSearchResults();
            com.rl01.lib.base.support.AppUtils.hideKeyboard(this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_course);
        subjectType = getIntent().getIntExtra("extra_first", 5);
        keywordInput = (EditText) findViewById(R.id.text);
        resultList = (PullToRefreshListView) findViewById(R.id.listView);
        loadingView = new LoadMoreFooter(this, resultList);
        resultList.setOnRefreshListener(refreshListener);
        resultList.setOnLastItemVisibleListener(lastItemListener);
        resultList.setOnItemClickListener(itemClickListener);
        // The adapter and this activity share the results list, so the handler only has to call
        // setItems after appending.
        resultAdapter = new CourseAdapter(this, null, results);
        resultList.setAdapter(resultAdapter);
        keywordList = (ListView) findViewById(R.id.keyword_list);
        keywordAdapter = new SearchKeywordAdapter(this, this, keywords);
        keywordList.setAdapter(keywordAdapter);
        keywordList.setOnItemClickListener(itemClickListener);
        updateViewState();
        setTitleRes(R.string.search_title);
        int i;
        if (subjectType == 5) {
            i = R.string.search_hint_open;
        } else {
            i = R.string.search_hint_share;
        }
        keywordInput.setHint(i);
        findViewById(R.id.search_button).setOnClickListener(this);
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Suggestions are requested once here with code 2, which shows a loading indicator until
        // the reply arrives.
        HttpRequest httprequest = new HttpRequest();
        httprequest.setUrl("http://api.openclass.example/open/getSearchKeyword.action");
        httprequest.getParams().put("subjectType", (new StringBuilder()).append("").append(subjectType).toString());
        httprequest.setCode(2);
        new RequestTask(httprequest, requestCallback, this);
        findViewById(R.id.group_empty).setVisibility(View.GONE);
    }


    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Back in result mode returns to the keyword list instead of leaving; in keyword
        // mode it behaves normally.
        if (i == KeyEvent.KEYCODE_BACK && !showingKeywords) {
            // Clearing the input means a submit without new typing sends a blank keyword, which
            // searchCourses rejects.
            keywordInput.setText("");
            showingKeywords = true;
            updateViewState();
            return true;
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

}
