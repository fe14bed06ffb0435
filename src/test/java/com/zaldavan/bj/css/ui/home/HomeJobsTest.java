/*
 * The home screen's start-up is checked by reading private fields of PushManager and of its
 * registered CustomPushNotificationBuilder through reflection. Its started services must include
 * BackgroundService. The category page takes a query type and a subject type, posts the query and
 * reports through a toast, which query() waits for. A numeric query stores the server's categories
 * and can copy the database to storage. Opening the page again clears what was stored, and a
 * non-numeric type stores nothing.
 */
package com.zaldavan.bj.css.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.rl01.lib.base.support.StorageManager;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.CategoryDao;
import com.zaldavan.bj.css.model.Category;
import com.zaldavan.bj.css.service.BackgroundService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen's push and background start, and the category test page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** A field of the push stand-in, which keeps what the app registers. */
	private static Object field(Class<?> cls, Object owner, String name) throws Exception {
		// getDeclaredField sees only fields declared on cls itself; owner is null for static
		// fields.
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void homeRegistersPushAndStartsBackgroundService() throws Exception {
		Map<?, ?> builders = (Map<?, ?>) field(PushManager.class, null, "builders");
		// The map is cleared before the home screen is built, so the builder found under key 1
		// must be one this screen registered.
		builders.clear();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(home.getString(R.string.baidu_app_key), field(PushManager.class, null, "apiKey"));
		CustomPushNotificationBuilder builder = (CustomPushNotificationBuilder) builders.get(1);
		Class<?> cls = CustomPushNotificationBuilder.class;
		assertEquals(R.layout.customer_notification_layout, field(cls, builder, "layoutId"));
		assertEquals(Notification.FLAG_AUTO_CANCEL, field(cls, builder, "flags"));
		View layout = LayoutInflater.from(home).inflate(R.layout.customer_notification_layout, null);
		// The three view ids the builder keeps must resolve to an ImageView and two TextViews in
		// the inflated notification layout.
		assertTrue(layout.findViewById((Integer) field(cls, builder, "iconId")) instanceof ImageView);
		assertTrue(layout.findViewById((Integer) field(cls, builder, "titleId")) instanceof TextView);
		assertTrue(layout.findViewById((Integer) field(cls, builder, "textId")) instanceof TextView);
		List<String> started = new ArrayList<String>();
		for (Intent service : shadowOf(home).getAllStartedServices()) {
			started.add(service.getComponent().getClassName());
		}
		assertTrue(started.contains(BackgroundService.class.getName()));
	}

	private static CategoryActivity query(String queryType, String subjectType) {
		CategoryActivity page = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		((EditText) page.findViewById(R.id.query_type)).setText(queryType);
		((EditText) page.findViewById(R.id.subject_type)).setText(subjectType);
		// The reset makes the wait below see only this query's toast.
		ShadowToast.reset();
		page.findViewById(R.id.query_do).performClick();
		Jobs.waitFor("the category answer", () -> ShadowToast.getTextOfLatestToast() != null);
		return page;
	}

	private static String titles(List<Category> categories) {
		List<String> titles = new ArrayList<String>();
		for (Category category : categories) {
			titles.add(category.getSubjectTitle());
		}
		return titles.toString();
	}

	@Test
	public void categoryPageStoresServerCategoriesAndCopiesTheDatabase() throws Exception {
		CategoryActivity page = query("1", "5");
		assertEquals("ok ok ok", ShadowToast.getTextOfLatestToast());
		String stored = titles(new CategoryDao(page).queryByType(1, 5, "-1"));
		assertEquals("[文学艺术, 哲学历史, 经济管理, 理学工学, 医学健康]", stored);
		page.findViewById(R.id.db_do).performClick();
		// db_do copies the database to the storage root as category_db2.
		File copy = new File(StorageManager.getInstance().getRootPath(), "category_db2");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The copy must hold 5 rows of categoryType 1, matching the five titles stored above.
		Cursor rows = db.rawQuery("select subjectTitle from category where categoryType = 1 order by sortId", null);
		assertEquals(5, rows.getCount());
		db.close();
		// Building a fresh page clears the stored categories; the DAO still uses the old page as
		// its context.
		Robolectric.buildActivity(CategoryActivity.class).setup();
		assertEquals("opening the page clears the stored categories", "[]",
				titles(new CategoryDao(page).queryByType(1, 5, null)));
	}

	@Test
	public void categoryQueryTypeMustBeANumber() {
		// A non-numeric query type yields "sorry sorry sorry" and stores no categories.
		CategoryActivity page = query("a", "5");
		assertEquals("sorry sorry sorry", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", titles(new CategoryDao(page).queryByType(1, 5, null)));
	}
}
