/*
 * Shows one category of collected courses, chosen by the "extra_first" argument held in
 * subjectType, in a pull-to-refresh list backed by a CollectDao cache. The helper listeners,
 * CollectResponseCallback and CollectHandler all share this fragment's package-private fields.
 * courses is the adapter's backing list, hasMore gates paging, and handler routes message 1 (show
 * a list), 2 (refresh from the server) and 3 (load the cache on a thread). onResume chooses
 * between a server refresh, when the shared change flags mark this category, and a cache load,
 * when the list is still empty.
 */
package com.zaldavan.bj.css.ui.collect;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.CollectDao;
import com.zaldavan.bj.css.ui.adapter.CourseAdapter;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.adapter.OnItemRemoveListener;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectCourseListFragment extends IFragment {
    /**
     * The same list instance is given to the adapter, so other classes change it in place and then
     * notify the adapter.
     */
    List courses;
    int subjectType;
    View rootView;
    private OnItemRemoveListener deleteListener;
    private AdapterView.OnItemClickListener itemClickListener;
    PullToRefreshListView listView;
    CourseAdapter adapter;
    View footerView;
    CollectDao cache;
    /**
     * Cleared while a page request is in flight; the response callback sets it again from the page
     * size.
     */
    boolean hasMore;
    private PullToRefreshBase.OnRefreshListener refreshListener;
    private PullToRefreshBase.OnLastItemVisibleListener lastItemListener;
    RequestCallback responseCallback;
    Handler handler;

    public CollectCourseListFragment()
    {
        courses = new ArrayList();
        listView = null;
        adapter = null;
        cache = null;
        rootView = null;
        subjectType = 0;
        footerView = null;
        hasMore = true;
        deleteListener = new CollectRemoveListener(this);
        itemClickListener = new CourseClickListener(this);
        refreshListener = new RefreshListener(this);
        lastItemListener = new LoadMoreListener(this);
        responseCallback = new CollectResponseCallback(this);
        handler = new CollectHandler(this);
    }

    /**
     * Asks for the first page (empty lastRefreshTime, orderId 0, 15 rows) with code 2, which the
     * response callback treats as a full reload that wipes this category's cached rows before
     * inserting.
     */
    public final void refresh()
    {
        if(listView != null)
            listView.setRefreshing();
        hasMore = true;
		HttpRequest request = new HttpRequest();
		request.getParams().put("lastRefreshTime", "");
		request.getParams().put("pageSize", 15);
		request.getParams().put("userId", StringUtils.trimOrEmpty(BaseApplication.getInstance().getLoginUserId()));
		request.getParams().put("subjectType", subjectType);
		request.getParams().put("orderId", 0);
        request.setUrl("https://www.lessons.example/open/dirCollCourse.action");
        request.setCode(2);
        new RequestTask(request, responseCallback, this);
    }

    /**
     * Passes the flag to the adapter and redraws the rows; the adapter exists only after
     * onActivityCreated.
     */
    public final void setEditMode(boolean flag)
    {
        adapter.setChecked(flag);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Falls back to 5 when the argument is missing.
        subjectType = getArguments().getInt("extra_first", 5);
        cache = new CollectDao(getActivity(), subjectType);
        listView = (PullToRefreshListView)rootView.findViewById(R.id.list_view);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnLastItemVisibleListener(lastItemListener);
        adapter = new CourseAdapter(getActivity(), deleteListener, courses);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        // 0 is View.VISIBLE: the empty placeholder stays shown until data arrives.
        rootView.findViewById(R.id.layout_empty).setVisibility(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.fragment_collect_course_list, null);
        footerView = layoutinflater.inflate(R.layout.loadmore_view, null);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Bit 0x1 marks category 5 as changed and bit 0x10 marks the other category. Each branch
        // keeps only the other category's bit, so flags 0x11 with subjectType 5 trigger a refresh
        // and leave 0x10.
        int changedFlags = CommonUtils.getCollectChangedFlags();
        boolean needsRefresh = false;
        if(subjectType == 5)
        {
            if((changedFlags & 1) == 1)
            {
                needsRefresh = true;
                CommonUtils.setCollectChangedFlags(CommonUtils.getCollectChangedFlags() & 0x10);
                // The refresh is posted through the handler after 100 ms instead of running
                // inline.
                handler.sendEmptyMessageDelayed(2, 100L);
            }
        } else
        if((changedFlags & 0x10) == 16)
        {
            needsRefresh = true;
            CommonUtils.setCollectChangedFlags(CommonUtils.getCollectChangedFlags() & 0x1);
            handler.sendEmptyMessageDelayed(2, 100L);
        }
        // With no refresh scheduled and nothing shown, the cache is loaded; otherwise the
        // placeholder is hidden (8 is View.GONE).
        if(!needsRefresh && (courses == null || courses.isEmpty()))
        {
            handler.sendEmptyMessageDelayed(3, 100L);
        } else
        {
            rootView.findViewById(R.id.layout_empty).setVisibility(8);
        }
    }

}
