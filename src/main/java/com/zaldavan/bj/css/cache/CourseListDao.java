/*
 * Caches course lists in the "courselist" table of MyDbHelper's provider, grouped by optionId.
 * insertAll writes each Resource field into a column of another name, and queryByOption reads them
 * back into the same fields for this instance's type and one optionId. deleteByOption clears all
 * rows of one optionId. Failures are logged and swallowed, so a failed query gives an empty or
 * partial list.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.support.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: CourseListDao.java
 * @Package com.zaldavan.bj.css.cache
 * @Description: 内容课程表
 */
public final class CourseListDao {

    /** Content URI. */
    public static final Uri courselistUri = Uri.parse("content://" + MyDbHelper.authority + "/courselist");

    /** 创建数据表语句 */
    public static final StringBuffer createTableSql = new StringBuffer();

    /** 查询列名 */
    private static final String[] columns = new String[] { "title", "courseId", "schoolName", "teacherUuid", "teacherName", "coursePic", "teacherPicUrl",
            "orderId", "type" };

    private ContentResolver resolver = null;
    /**
     * Used only by queryByOption; insertAll takes each row's type from the Resource's progress.
     */
    private int type = 0;

    static {
        createTableSql.append("CREATE TABLE IF NOT EXISTS ");
        createTableSql.append("courselist");
        createTableSql.append("( ");
        createTableSql.append("courseId").append(" text,");
        createTableSql.append("title").append(" text, ");
        createTableSql.append("schoolName").append(" text, ");
        createTableSql.append("teacherUuid").append(" text, ");
        createTableSql.append("teacherName").append(" text, ");
        createTableSql.append("coursePic").append(" text, ");
        createTableSql.append("teacherPicUrl").append(" text, ");
        createTableSql.append("optionId").append(" text, ");
        createTableSql.append("orderId").append(" int, ");
        // The key (type, optionId, courseId) lets the same course appear under several options and
        // types.
        createTableSql.append("type").append(" int , primary key(type , optionId , courseId)");
        createTableSql.append(");");
    }

    public CourseListDao(Context context, int type) {
        resolver = context.getContentResolver();
        this.type = type;
    }

    public void insertAll(List<Resource> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        for (Resource resource : list) {
            if (resource == null) {
                continue;
            }
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(courselistUri);
            ContentValues values = new ContentValues();
            values.put("title", resource.getResourceId());
            // resourceId is stored in title and resourceName in courseId, and queryByOption reads
            // indexes 0 and 1 back into the same fields.
            values.put("courseId", resource.getResourceName());
            values.put("schoolName", resource.getFilePath());
            values.put("teacherUuid", resource.getFileType());
            values.put("teacherName", resource.getFileUrl());
            values.put("coursePic", resource.getMd5());
            values.put("teacherPicUrl", resource.getFileSize());
            // A row written with progress 3 is found only by a CourseListDao built with type 3.
            values.put("type", resource.getProgress());
            values.put("orderId", resource.getPosition());
            values.put("optionId", resource.getTag());
            operationList.add(builder.withValues(values).build());

        }
        try {
            // A failed batch is only logged, so the caller cannot tell whether any row was stored.
            resolver.applyBatch(MyDbHelper.authority, operationList);
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    public void deleteByOption(String optionId) {
        // The selection has no type filter, so rows of every type under this optionId are removed,
        // not only rows of this instance's type.
        String selection = "optionId = ?";
        // A null optionId becomes the text "null" through String.valueOf.
        String[] selectionArgs = new String[] { String.valueOf(optionId) };
        try {
            resolver.delete(courselistUri, selection, selectionArgs);
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    public List<Resource> queryByOption(String optionId) {
        List<Resource> result = new ArrayList<Resource>();
        String selection = "type = ? and optionId = ?";
        String[] selectionArgs = new String[] { String.valueOf(type), String.valueOf(optionId) };
        Cursor cursor = null;
        try {
            // Sorting by orderId ASC returns rows in the saved position order. A null cursor
            // throws into the catch and leaves the list empty.
            cursor = resolver.query(courselistUri, columns, selection, selectionArgs, "orderId ASC");
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    Resource resource = new Resource();
                    resource.setResourceId(cursor.getString(0));
                    resource.setResourceName(cursor.getString(1));
                    resource.setFilePath(cursor.getString(2));
                    resource.setFileType(cursor.getString(3));
                    resource.setFileUrl(cursor.getString(4));
                    resource.setMd5(cursor.getString(5));
                    resource.setFileSize(cursor.getString(6));
                    // This class's columns array puts orderId at 7 and type at 8, the opposite of
                    // CollectDao's projection, so these indexes must follow this class's own
                    // array.
                    resource.setPosition(cursor.getInt(7));
                    resource.setProgress(cursor.getInt(8));
                    result.add(resource);
                }
            }
        } catch (Exception e) {
            LogUtils.error();
        } finally {
            // Closing in finally frees the cursor even when reading a row throws, and the rows
            // read so far are still returned.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtils.error();
                }
            }
        }
        return result;
    }
}
