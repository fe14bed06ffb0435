/*
 * Caches one course detail for each course id and type in the "coursedetial" table of MyDbHelper's
 * provider. insertDetail writes a Unit through buildValues, and updateCollected changes only the
 * collected flag of a matching row. queryDetail rebuilds a Unit from the columns projection and
 * turns the stored characterJson back into children. Errors are logged and swallowed, and
 * queryDetail signals them by returning null.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.Unit;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.rl01.lib.base.support.LogUtils;

import org.json.JSONArray;

/**
 * @Title: CourseDetailDao.java
 * @Package com.zaldavan.bj.css.cache
 * @Description: 详情课程表
 */
public final class CourseDetailDao {

    /** Content URI. */
    public static final Uri coursedetailUri = Uri.parse("content://" + MyDbHelper.authority + "/coursedetial");

    /** 创建数据表语句 */
    public static final StringBuffer createTableSql = new StringBuffer();

    /** 查询列名 */
    private static final String[] columns = new String[] { "courseId", "title", "schoolId", "schoolName", "teacherUuid", "teacherName", "desc",
            "characterJson", "collected", "gid", "courseViewUrl" };

    private ContentResolver resolver = null;

    static {
        createTableSql.append("CREATE TABLE IF NOT EXISTS ");
        createTableSql.append("coursedetial");
        createTableSql.append("( ");
        createTableSql.append("courseId").append(" text,");
        createTableSql.append("title").append(" text, ");
        createTableSql.append("schoolName").append(" text, ");
        createTableSql.append("teacherUuid").append(" text, ");
        createTableSql.append("teacherName").append(" text, ");
        createTableSql.append("schoolId").append(" text, ");
        createTableSql.append("desc").append(" text, "); // 内容简介
        createTableSql.append("collected").append(" int, "); // 收藏状态
        createTableSql.append("characterJson").append(" text, ");
        createTableSql.append("gid").append(" text, ");
        createTableSql.append("courseViewUrl").append(" text, ");
        // The key is (type, courseId), the same pair that updateCollected and queryDetail use to
        // find a row.
        createTableSql.append("type").append(" int , primary key(type , courseId)");
        createTableSql.append(");");
    }

    public CourseDetailDao(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 插入详情表数据
     */
    public void insertDetail(Unit unit) {
        try {
            // Any exception from the insert is only logged, so the caller cannot tell whether the
            // row was written.
            resolver.insert(coursedetailUri, buildValues(unit));
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    /**
     * 根据条件更新详情表收藏状态
     */
    public void updateCollected(String id, boolean collected, int type) {
        ContentValues values = new ContentValues();
        // Stored as 1 or 0. No row changes when no row has this courseId and type.
        values.put("collected", collected ? 1 : 0);
        try {
            // String.valueOf turns a null id into the text "null", which then matches only a row
            // whose courseId is that text.
            resolver.update(coursedetailUri, values, "courseId = ? and type = ?", new String[] { String.valueOf(id), String.valueOf(type) });
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    /**
     * 根据主键查询详情，出错时返回null
     */
    public Unit queryDetail(String id, int type) {
        Unit unit = null;
        Cursor cursor = null;
        try {
            String selection = "courseId = ? and type = ?";
            String[] selectionArgs = new String[] { String.valueOf(id), String.valueOf(type) };
            cursor = resolver.query(coursedetailUri, columns, selection, selectionArgs, null);
            // Only the first row is read, since the key allows at most one match. A null cursor,
            // or a characterJson that does not parse as a JSON array, throws into the catch.
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                unit = new Unit();
                unit.setId(cursor.getString(0));
                unit.setName(cursor.getString(1));
                unit.setUrl(cursor.getString(2));
                unit.setThumb(cursor.getString(3));
                unit.setDesc(cursor.getString(4));
                unit.setAuthor(cursor.getString(5));
                unit.setTag(cursor.getString(6));
                unit.setChildren(CourseJsonParser.parseCharacters(new JSONArray(cursor.getString(7))));
                // Index 8, collected, is skipped, and type is not in the projection, so neither is
                // set on the Unit.
                unit.setSlug(cursor.getString(9));
                unit.setTitle(cursor.getString(10));
            }
        } catch (Exception e) {
            LogUtils.error();
            // Discards any Unit built before the failure, so callers get either a complete result
            // or null.
            unit = null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtils.error();
                }
            }
        }
        return unit;
    }

    /** 封装ContentValues */
    private ContentValues buildValues(Unit unit) {
        // Each Unit field goes to a column of another name, such as url to schoolId and level to
        // type. queryDetail reads the same columns back into the same fields, except that level
        // and count are not restored.
        ContentValues values = new ContentValues();
        values.put("title", unit.getName());
        values.put("courseId", unit.getId());
        values.put("schoolName", unit.getThumb());
        values.put("teacherUuid", unit.getDesc());
        values.put("teacherName", unit.getAuthor());
        values.put("type", unit.getLevel());
        values.put("schoolId", unit.getUrl());
        values.put("desc", unit.getTag());
        values.put("characterJson", unit.getExtra());
        values.put("collected", unit.getCount());
        values.put("gid", unit.getSlug());
        values.put("courseViewUrl", unit.getTitle());
        return values;
    }
}
