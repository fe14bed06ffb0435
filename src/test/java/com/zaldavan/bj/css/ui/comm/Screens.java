package com.zaldavan.bj.css.ui.comm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.BaseApplication;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.ShadowManagedDialogs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** What the comment, group and question tests share: users, screens opened from the course detail. */
public final class Screens {

	private Screens() {
	}

	/** Signs the app in as the user (what a login leaves behind). */
	public static void signIn(String userId) {
		BaseApplication.getInstance().setLoginUserId(userId);
	}

	/** Registers a new user on the server (in no course group) and signs in as that user. */
	public static String newUser() throws Exception {
		String id = Jobs.post("register", "loginName", "u" + System.nanoTime() + "@example.com", "password", "MTIzNDU2")
				.getString("userId");
		signIn(id);
		return id;
	}

	/** Opens the course's detail as a list row does, waits for its answer, taps the button and starts the screen it opens. */
	public static <T extends Activity> T fromDetail(String courseId, int type, int button) {
		Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, Jobs.detail(courseId, type)).setup().get();
		ListView chapters = detail.findViewById(R.id.entity);
		Jobs.waitFor("course detail", () -> chapters.getAdapter().getCount() > 0);
		detail.findViewById(button).performClick();
		return Jobs.next(detail);
	}

	/** Hands the finished screen's result back to the screen that started it. */
	public static void returnTo(Activity caller, Activity done) {
		Jobs.waitFor("the screen finishes", done::isFinishing);
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** The dialog the screen showed by id. */
	public static Dialog dialog(Activity screen, int id) {
		Jobs.waitFor("dialog " + id, () -> Integer.valueOf(id).equals(shadowOf(screen).getLastShownDialogId()));
		return ShadowManagedDialogs.dialogs(screen).get(id);
	}

	/** Types the text and taps the send view; returns the screen for chaining. */
	public static <T extends Activity> T write(T screen, int edit, String text, int send) {
		((TextView) screen.findViewById(edit)).setText(text);
		screen.findViewById(send).performClick();
		return screen;
	}

	/** The rows a list shows (tags or items), laid out. */
	public static List<View> rows(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

}
