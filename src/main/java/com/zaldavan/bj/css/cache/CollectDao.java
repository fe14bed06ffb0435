/*
 * Stores the user's collected courses in the "collectlist" table of the provider at MyDbHelper's
 * authority. Each instance is bound to one type value from its constructor. deleteAllOfType and
 * queryAll limit themselves to that type and to the current login user id, which insertAll writes
 * into every row. insertAll writes each Resource field into a column of another name, and queryAll
 * reads the same columns back into the same fields. Failures in every method are logged and
 * swallowed.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.support.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: CollectDao.java
 * @Package com.zaldavan.bj.css.cache
 * @Description: 收藏课程表
 */
public final class CollectDao {

    /** Content URI. */
    public static final Uri collectUri = Uri.parse("content://" + MyDbHelper.authority + "/collectlist");

    /** 创建数据表语句 */
    public static final StringBuffer createTableSql = new StringBuffer();

    /** 查询列名 */
    private static final String[] columns = new String[] { "title", "courseId", "schoolName", "teacherUuid", "teacherName", "coursePic", "teacherPicUrl",
            "type", "orderId" };

    private ContentResolver resolver = null;
    /**
     * Filter for deleteAllOfType and queryAll only; insertAll takes each row's type from the
     * Resource instead.
     */
    private int type = 0;

    static {
        createTableSql.append("CREATE TABLE IF NOT EXISTS ");
        createTableSql.append("collectlist");
        createTableSql.append("( ");
        createTableSql.append("courseId").append(" text,");
        createTableSql.append("title").append(" text, ");
        createTableSql.append("schoolName").append(" text, ");
        createTableSql.append("teacherUuid").append(" text, ");
        createTableSql.append("teacherName").append(" text, ");
        createTableSql.append("coursePic").append(" text, ");
        createTableSql.append("teacherPicUrl").append(" text, ");
        createTableSql.append("optionId").append(" text, ");
        createTableSql.append("userId").append(" text, ");
        createTableSql.append("orderId").append(" int, ");
        // The key is (type, courseId) without userId, so a given type and course id pair can hold
        // only one row across all users.
        createTableSql.append("type").append(" int , primary key(type , courseId)");
        createTableSql.append(");");
    }

    public CollectDao(Context context, int type) {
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
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(collectUri);
            ContentValues values = new ContentValues();
            values.put("title", resource.getResourceId());
            // Field names differ from column names: resourceId goes to title, resourceName to
            // courseId, and so on, and queryAll reverses exactly this mapping.
            values.put("courseId", resource.getResourceName());
            values.put("schoolName", resource.getFilePath());
            values.put("teacherUuid", resource.getFileType());
            values.put("teacherName", resource.getFileUrl());
            values.put("coursePic", resource.getMd5());
            values.put("teacherPicUrl", resource.getFileSize());
            // A Resource's progress becomes the row's type, so queryAll returns the row only when
            // that progress equals this instance's type.
            values.put("type", resource.getProgress());
            values.put("orderId", resource.getPosition());
            values.put("optionId", resource.getTag());
            // Rows are tagged with the current getLoginUserId() value. Queries and bulk deletes see
            // only rows with that same value.
            values.put("userId", BaseApplication.getInstance().getLoginUserId());
            operationList.add(builder.withValues(values).build());

        }
        try {
            // A failed batch is only logged, so the caller cannot tell whether any row was stored.
            resolver.applyBatch(MyDbHelper.authority, operationList);
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    public void deleteAllOfType() {
        try {
            String selection = "type = ? and userId = ?";
            // Only this type's rows for the current user are deleted; rows of other users remain.
            String[] selectionArgs = new String[] { String.valueOf(type), String.valueOf(BaseApplication.getInstance().getLoginUserId()) };
            resolver.delete(collectUri, selection, selectionArgs);
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    /**
     * Indexes 0 to 8 follow the columns array order. optionId
     * is not read back. A null cursor or any failure yields an empty or partial list.
     */
    public List<Resource> queryAll() {
        List<Resource> result = new ArrayList<Resource>();
        Cursor cursor = null;
        try {
            String selection = "type = ? and userId = ?";
            String[] selectionArgs = new String[] { String.valueOf(type), String.valueOf(BaseApplication.getInstance().getLoginUserId()) };
            // Sorting by orderId ASC returns rows in the position order that insertAll saved.
            cursor = resolver.query(collectUri, columns, selection, selectionArgs, "orderId ASC");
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
                    // Index 7 is the type column and goes back into progress. Index 8 is orderId
                    // and goes into position.
                    resource.setProgress(cursor.getInt(7));
                    resource.setPosition(cursor.getInt(8));
                    result.add(resource);
                }
            }
        } catch (Exception e) {
            LogUtils.error();
        } finally {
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

    public void deleteItem(Resource resource) {
        try {
            String condition = "courseId = ? and type = ?";
            // Matches resourceName as courseId and progress as type, the same fields insertAll
            // stored. Because the key is (type, courseId), at most one row is removed. A null
            // resource throws inside the try and is only logged.
            String[] conditionArgs = new String[] { String.valueOf(resource.getResourceName()), String.valueOf(resource.getProgress()) };
            resolver.delete(collectUri, condition, conditionArgs);
        } catch (Exception e) {
            LogUtils.error();
        }
    }
}
