package com.rl01.lib.base.cache;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsContentProviderTest {

	public static class TestProvider extends AbsContentProvider {
		@Override
		public String getDatabaseName() {
			return "test_db";
		}

		@Override
		public String getAuthority() {
			return "test.base";
		}

		@Override
		public int getDatabaseVersion() {
			return 1;
		}

		@Override
		public List getTables() {
			return Collections.singletonList(new TableInfo("item", "create table item (name text, type int)", 0));
		}
	}

	@Test
	public void queryBindsSelectionArguments() {
		ProviderInfo info = new ProviderInfo();
		info.authority = "test.base";
		TestProvider provider = Robolectric.buildContentProvider(TestProvider.class).create(info).get();
		Uri uri = Uri.parse("content://test.base/item");
		for (String name : new String[] { "a", "b", "b" }) {
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("type", 1);
			provider.insert(uri, values);
		}
		Cursor cursor = provider.query(uri, null, "type = ? and name = ?", new String[] { "1", "b" }, null);
		assertEquals(2, cursor.getCount());
		cursor.close();
	}
}
