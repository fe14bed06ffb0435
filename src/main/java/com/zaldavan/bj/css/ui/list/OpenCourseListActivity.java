/*
 * Course list screen with a pull-to-refresh list, a category popup and a subject popup, for list
 * type 5; ShareCourseListActivity reuses it with type 1. onCreate builds the starting query
 * Category, the list views and the caches, then sends handler message 5 after 100 ms. Requests go
 * through RequestTask to one shared OpenCourseRequestCallback: code 2 reloads from page one, code
 * 1 fetches the next page, and code 3 fetches subjects. The refreshing flag tells the two course
 * requests apart, and loadMoreCourses pages by the last loaded course's position. Popups close on
 * back, on pause and on touches that reach the activity.
 */
package com.zaldavan.bj.css.ui.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Category;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.cache.CategoryDao;
import com.zaldavan.bj.css.cache.CourseListDao;
import com.zaldavan.bj.css.ui.adapter.CourseAdapter;
import com.zaldavan.bj.css.ui.view.LoadMoreFooter;
import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.adapter.HorizontalListView;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenCourseListActivity extends IActivity implements View.OnClickListener {
    protected PopupWindow categoryPopup, subjectPopup;
    PullToRefreshListView listView;
    CourseAdapter listAdapter;
    /**
     * Current filter; both course requests take their parameters from it, and nothing is requested
     * while it is null.
     */
    Category query;
    CourseListDao courseCache;
    CategoryDao listCache;
    /**
     * Backing list shared with listAdapter; its last element's position is the cursor for the next
     * page.
     */
    List courses = new ArrayList();


    protected LinearLayout categoryBar = null;
    protected List subjects = new ArrayList();
    protected SubjectAdapter subjectAdapter = null;
    protected ProgressBar progressBar = null;
    protected ListView subjectListView = null;
    LoadMoreFooter loadingHelper = null;
    /**
     * Set true by refreshCourses and false by loadMoreCourses, so code reading it can tell which
     * kind of course request is under way.
     */
    boolean refreshing = true;

    /**
     * Category lists keyed by int: 5 for the open list's single row, 1 to 4 for the shared list's
     * four rows.
     */
    protected Map categoryLists = new HashMap();
    /**
     * CategoryAdapter for each key of categoryLists, looked up by onClick to refresh a row after
     * its list is filled.
     */
    protected Map categoryAdapters = new HashMap();
    protected Map pendingLists = new HashMap();

    private AdapterView.OnItemClickListener courseItemListener = new OpenCourseItemClickListener(this);

    protected AdapterView.OnItemClickListener categoryItemListener = new OpenCourseFilterItemClickListener(this);

    private PullToRefreshBase.OnRefreshListener refreshListener = new OpenCourseRefreshListener(this);

    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new OpenCourseLoadMoreListener(this);

    RequestCallback requestCallback = new OpenCourseRequestCallback(this);


    Handler handler = new OpenCourseListHandler(this);

    // 显示到指定层级的分类，隐藏其后的层级
    void showCategoryLevel(int level) {
        // The bar's children alternate, with each level's list at odd index (level-1)*2+1. For
        // example, level 2 gives index 3: children 2 and 3 are shown, and children 4 up to but not
        // including the last child are hidden. For level 1 only child 1 is shown, and child 0 is
        // left as it is.
        int index = (level - 1) * 2 + 1;
        if (index != 1) {
            categoryBar.getChildAt(index - 1).setVisibility(View.VISIBLE);
        }
        categoryBar.getChildAt(index).setVisibility(View.VISIBLE);
        index++;
        for (; index < categoryBar.getChildCount() - 1; index++) {
            categoryBar.getChildAt(index).setVisibility(View.GONE);
        }
        try {
            // Resizing the popup to wrap the changed bar is best effort; any exception is only
            // logged.
            if (categoryPopup != null) {
                categoryPopup.update(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ex) {
            LogUtils.logError();
        }
    }

    // 从第一页重新请求课程列表
    void refreshCourses(boolean flag) {
        // With no query, nothing happens, not even the refresh indicator.
        if (query != null) {
            if (listView != null) {
                listView.setRefreshing();
            }
            refreshing = true;
            HttpRequest request = new HttpRequest();
            request.setUrl("http://www.service.example/open/dirQueryCourse.action");
            request.getParams().put("pageSize", 15);
            // Page-one request: lastRefreshTime is empty and orderId is 0, where loadMoreCourses
            // sends a cached time and the last course's position.
            request.getParams().put("lastRefreshTime", "");
            request.getParams().put("orderId", 0);
            request.getParams().put("queryType", query.getCategoryType());
            request.getParams().put("subjectType", query.getSubjectType());
            request.getParams().put("subjectId", query.getSubjectId());
            request.getParams().put("parentId", query.getParentId());
            request.setCode(2);
            // optionId and flag go in extras rather than params, for the callback to read.
            request.getExtras().put("optionId", StringUtils.toId(query.getCode()));
            request.getExtras().put("flag", flag);
            new RequestTask(request, requestCallback, this);
        }
    }

    // 请求科目数据
    private void requestSubjects(boolean duplicate) {
        HttpRequest request = new HttpRequest();
        request.setUrl("http://www.service.example/open/dirSubject.action");
        request.getParams().put("queryType", "2");
        request.getParams().put("subjectType", getSubjectType() + "");
        // onClick passes true when no cached subjects were found and false when cached subjects
        // are already shown.
        request.getExtras().put("flag", duplicate);
        request.setCode(3);
        new RequestTask(request, requestCallback, this);
    }

    final void dismissPopups() {
        // The null checks let this run even if a popup was never built.
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
        if (subjectPopup != null && subjectPopup.isShowing()) {
            subjectPopup.dismiss();
        }
    }

    final int getSubjectType() {
        // Maps list type to subject type: 5 stays 5, and any other type (1 for the shared list)
        // becomes 1.
        return getListType() != 5 ? 1 : 5;
    }

    // 在后台线程加载课程列表
    void loadCachedCourses() {
        if (listView != null) {
            listView.setRefreshing();
        }
        // The indicator is shown here, while OpenCourseLoadThread reads the course list off the
        // main thread.
        new OpenCourseLoadThread(this).start();
    }

    // 加载下一页课程
    void loadMoreCourses() {
        if (query != null) {
            // Clearing refreshing and adding the footer mark this as an append rather than a
            // reload.
            refreshing = false;
            loadingHelper.addFooter();
            HttpRequest request = new HttpRequest();
            request.setUrl("http://www.service.example/open/dirQueryCourse.action");
            request.getParams().put("pageSize", 15);
            // The cursor time is a string cached under the class name plus the query code, so each
            // filter and each subclass keeps its own value.
            request.getParams().put("lastRefreshTime", CommonUtils.getCachedString(getClass().getName() + query.getCode()));
            request.getParams().put("queryType", query.getCategoryType());
            String message = "=====================>" + request.getParams().get("lastRefreshTime");
            LogUtils.logDebug();
            try {
                // With an empty course list, get(-1) throws and orderId falls back to 0.
                request.getParams().put("orderId", ((Resource) courses.get(courses.size() - 1)).getPosition());
            } catch (Exception ex) {
                request.getParams().put("orderId", 0);
            }
            request.getParams().put("subjectType", query.getSubjectType());
            request.getParams().put("subjectId", query.getSubjectId());
            request.getParams().put("parentId", query.getParentId());
            request.setCode(1);
            request.getExtras().put("optionId", StringUtils.toId(query.getCode()));
            new RequestTask(request, requestCallback, this);
        }
    }

    protected int getListType() {
        // Subclasses override this; 5 selects the open course subject type, title and category
        // bar.
        return 5;
    }

    protected final List getCategoryList(int subjectType) {
        // Creates and stores an empty list when the key is missing or mapped to null, so callers
        // never get null and an adapter built on the result keeps seeing the same instance.
        if (!categoryLists.containsKey(subjectType)) {
            categoryLists.put(subjectType, new ArrayList());
        }
        List list = (List) categoryLists.get(subjectType);
        if (list == null) {
            list = new ArrayList();
            categoryLists.put(subjectType, list);
        }
        return list;
    }

    protected void initCategoryBar() {
        categoryBar = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_category_open, null);
        // The list created here is the one getCategoryList returns, so filling it and notifying
        // the adapter updates the popup.
        categoryLists.put(5, new ArrayList());
        HorizontalListView listView = (HorizontalListView) categoryBar.findViewById(R.id.category_horizontal_listview);
        CategoryAdapter adapter = new CategoryAdapter(this, this, getCategoryList(5));
        listView.setListAdapter(adapter);
        listView.setOnItemClickListener(categoryItemListener);
        categoryAdapters.put(5, adapter);
        // Starts full width and 500 px high; onClick resizes it to wrap content once shown.
        categoryPopup = new PopupWindow(categoryBar, LayoutParams.MATCH_PARENT, 500);
    }

    @Override
    public final boolean isTitleVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The subject button opens the category popup and the category button opens the subject
        // popup. Opening one dismisses the other first, and a second tap on the same button closes
        // its popup.
        if (view.getId() == R.id.list_navbar_subject_button) {
            subjectPopup.dismiss();
            if (categoryPopup.isShowing()) {
                categoryPopup.dismiss();
            } else {

                List list = getCategoryList(getSubjectType());
                // Categories are filled only from the local cache here, with type 1 and parent
                // "0", and only while the list is still empty.
                if (list.isEmpty()) {
                    list.addAll(listCache.queryByType(1, getSubjectType(), "0"));
                    ((CategoryAdapter) categoryAdapters.get(getSubjectType())).notifyDataSetChanged();
                }
                // When the popup is wider than the button, this negative offset centres it. For
                // example, a 100 px button and a 300 px popup give abs(100-300)/2 = 100, so the
                // offset is -100.
                categoryPopup.showAsDropDown(view, -Math.abs(view.getWidth() - categoryPopup.getWidth()) / 2, 0);
                categoryPopup.update(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
        } else if (view.getId() == R.id.list_navbar_category_button) {
            categoryPopup.dismiss();
            if (subjectPopup.isShowing()) {
                subjectPopup.dismiss();
            } else {
                // Cached subjects are shown at once and re-requested with flag false. With none
                // cached, the list is hidden behind the progress bar and the request is sent with
                // flag true.
                subjects = listCache.queryByType(2, getSubjectType(), "0");
                if (subjects == null || subjects.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                    subjectListView.setVisibility(View.INVISIBLE);
                    requestSubjects(true);
                } else {
                    progressBar.setVisibility(View.GONE);
                    subjectListView.setVisibility(View.VISIBLE);
                    // Reassigning the subjects field does not reach the adapter, which holds the
                    // list it was built with, so setData hands the new list over.
                    subjectAdapter.setData(subjects);
                    requestSubjects(false);
                }
                subjectPopup.showAsDropDown(view, -Math.abs(view.getWidth() - subjectPopup.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);

        Category category;
        // Both branches build the same root query (category type 0, parent "-1", order 1) and
        // differ only in subject type, 5 or 1; the code is then set from Category.keyOf of that
        // category.
        if (getListType() == 5) {
            category = new Category();
            category.setCategoryType(0);
            category.setParentId("-1");
            category.setSubjectType(5);
            category.setOrderId(1);
            category.setCode(Category.keyOf(category));
        } else {
            category = new Category();
            category.setCategoryType(0);
            category.setParentId("-1");
            category.setSubjectType(1);
            category.setOrderId(1);
            category.setCode(Category.keyOf(category));
        }
        query = category;
        courseCache = new CourseListDao(this, getListType());
        listCache = new CategoryDao(this);

        listView = (PullToRefreshListView) findViewById(R.id.pulltorefresh_listview);
        loadingHelper = new LoadMoreFooter(this, listView);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnLastItemVisibleListener(lastItemListener);
        listView.setOnScrollListener(new OpenCourseScrollListener(this));
        listView.setOnItemClickListener(courseItemListener);
        listAdapter = new CourseAdapter(this, null, courses);
        listView.setAdapter(listAdapter);

        setTitleText(getListType() == 5 ? R.string.title_open_course : R.string.title_share_course);
        setRightButton(R.drawable.ic_search, new OpenCourseSearchClickListener(this));
        setRetryListener(new OpenCourseRetryClickListener(this));

        findViewById(R.id.list_navbar_subject_button).setOnClickListener(this);
        findViewById(R.id.list_navbar_category_button).setOnClickListener(this);
        // The nav bar holding both popup buttons starts hidden.
        findViewById(R.id.list_navbar_layout).setVisibility(View.GONE);
        // initCategoryBar is overridable, so ShareCourseListActivity builds its four-row bar at
        // this point.
        initCategoryBar();

        View layout = LayoutInflater.from(this).inflate(R.layout.popup_subject_list, null);
        subjectListView = (ListView) layout.findViewById(R.id.pulltorefresh_listview);
        subjectAdapter = new SubjectAdapter(this, this, new OpenCourseFilterCallback(this), subjects);
        progressBar = (ProgressBar) layout.findViewById(R.id.pulltorefresh_listview_progressbar);
        subjectListView.setAdapter(subjectAdapter);

        subjectPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, 500);
        // Message 5 reaches the handler 100 ms later, after onCreate has returned.
        handler.sendEmptyMessageDelayed(5, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes any open popup and is consumed; only with none showing does it reach the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && (subjectPopup.isShowing() || categoryPopup.isShowing())) {
            subjectPopup.dismiss();
            categoryPopup.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both popups are closed so none stays shown while the activity is paused.
        subjectPopup.dismiss();
        categoryPopup.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity close both popups and are still passed on.
        dismissPopups();
        return super.onTouchEvent(event);
    }
}
