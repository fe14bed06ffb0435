package com.zaldavan.bj.css.ui.list;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the browsing job tests share: rows of a course list, the user's pull and scroll, counting requests. */
public final class Browse {

	private Browse() {
	}

	/** The app's requests (RequestTask is an AsyncTask) from countRequests() on: sent, and answered. */
	public static final class Requests {
		public final AtomicInteger sent = new AtomicInteger();
		final AtomicInteger done = new AtomicInteger();

		/** Waits until every request sent is answered and the answer handled on the main thread. */
		public void settle() {
			Jobs.waitFor("the answers", () -> done.get() == sent.get());
			ShadowLooper.idleMainLooper();
		}
	}

	/** Counts the app's requests from now on; they still run. */
	public static Requests countRequests() {
		Requests n = new Requests();
		ExecutorService pool = Executors.newCachedThreadPool();
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			n.sent.incrementAndGet();
			pool.execute(() -> {
				r.run();
				n.done.incrementAndGet();
			});
		});
		return n;
	}

	/** How many course rows the list holds. */
	public static int rows(PullToRefreshListView list) {
		ListView view = list.getRefreshableView();
		return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
	}

	/** The course names (tv_name) the list's rows show, as its adapter draws them. */
	public static List<String> names(PullToRefreshListView list) {
		ListView view = list.getRefreshableView();
		ListAdapter adapter = view.getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = view.getHeaderViewsCount(); i < adapter.getCount() - view.getFooterViewsCount(); i++) {
			names.add(((TextView) adapter.getView(i, null, view).findViewById(R.id.tv_name)).getText().toString());
		}
		return names;
	}

	/** The network goes down (every connection refused) or comes back. */
	@SuppressWarnings("removal")
	public static void network(boolean up) {
		System.setSecurityManager(up ? null : new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkConnect(String host, int port) {
				throw new SecurityException("network down");
			}
		});
	}
}
