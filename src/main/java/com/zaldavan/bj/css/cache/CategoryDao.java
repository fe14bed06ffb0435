/*
 * Caches category rows in the "category" table behind the content provider at CategoryDbHelper's
 * authority. The static block builds the CREATE TABLE text that CategoryDbHelper hands to its base
 * provider. Instances reach the table only through the ContentResolver taken from the
 * constructor's Context. insertAll batches one insert per category, deleteAll and deleteByType
 * clear rows, and queryByType reads them back through the columns projection in sortId order.
 * Every method logs and swallows failures, so callers get no error signal, and a failed query
 * yields an empty list.
 */
package com.zaldavan.bj.css.cache;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldavan.bj.css.model.Category;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:栏目数据库操作类
 * <p/>
 */

public final class CategoryDao {

    /** Content URI. */
    public static final Uri categoryUri = Uri.parse("content://" + CategoryDbHelper.categoryAuthority + "/category");

    /** 创建数据表语句 */
    public static final StringBuffer createTableSql = new StringBuffer();

    /** 对应表字段名 */
    private static final String[] columns = new String[]{"subjectId", "subjectTitle", "subjectType", "parentId", "hasSon", "categoryType", "sortId", "uuid"};

    private ContentResolver resolver = null;

    static {
        // The table text is built once at class load. uuid is the only primary key column, and
        // sortId comes after uuid here although the columns array lists it before.
        createTableSql.append("CREATE TABLE IF NOT EXISTS ");
        createTableSql.append("category");
        createTableSql.append("( ");
        createTableSql.append("subjectId").append(" text,");
        createTableSql.append("subjectTitle").append(" text, ");
        createTableSql.append("subjectType").append(" int, ");
        createTableSql.append("parentId").append(" text, ");
        createTableSql.append("hasSon").append(" int, ");
        createTableSql.append("categoryType").append(" int, ");
        createTableSql.append("uuid").append(" text, ");
        createTableSql.append("sortId").append(" int, ");
        createTableSql.append(" primary key(");
        createTableSql.append("uuid");
        createTableSql.append(")");
        createTableSql.append(");");
    }

    public CategoryDao(Context context) {
        resolver = context.getContentResolver();
    }

    public void insertAll(List<Category> categoryList) {
        // A null or empty list returns before any batch is built, so applyBatch is never called
        // with nothing to do.
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        for (Category category : categoryList) {
            // Null entries are skipped, so the batch can hold fewer operations than the list has
            // items.
            if (category == null) {
                continue;
            }
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(categoryUri);
            ContentValues values = new ContentValues();
            // The uuid primary key is taken from Category.keyOf, so two categories with the same
            // key map to the same row key.
            values.put("uuid", Category.keyOf(category));
            values.put("subjectId", category.getSubjectId());
            values.put("subjectTitle", category.getSubjectTitle());
            values.put("subjectType", category.getSubjectType());
            values.put("parentId", category.getParentId());
            values.put("hasSon", category.getHasSon());
            // The model's orderId is stored as sortId, which queryByType sorts on and reads back
            // through setOrderId.
            values.put("sortId", category.getOrderId());
            values.put("categoryType", category.getCategoryType());
            operationList.add(builder.withValues(values).build());
        }
        try {
            // Failures are only logged, so the caller sees no exception and cannot tell whether
            // the rows were stored.
            resolver.applyBatch(CategoryDbHelper.categoryAuthority, operationList);
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    public void deleteAll() {
        try {
            // A null selection with null args deletes every row of the table.
            resolver.delete(categoryUri, null, null);
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    public void deleteByType(int subjectType) {
        // Only rows with categoryType 2 are removed. For subjectType 5 the text is "categoryType
        // ='2' and subjectType ='5'", and SQLite's numeric affinity on the int columns lets the
        // quoted values match stored integers.
        String selection = "categoryType ='2' and subjectType ='" + subjectType + "'";
        try {
            resolver.delete(categoryUri, selection, null);
        } catch (Exception e) {
            LogUtils.error();
        }
    }

    /**
     * A blank parentID drops the parent filter and subjectType 0 drops the subjectType filter. For
     * example, (2, 3, "p") gives "categoryType = ? and parentId = ? and subjectType = ?" with args
     * ["2","p","3"]. Rows come back ordered by sortId.
     */
    public List<Category> queryByType(int categoryType, int subjectType, String parentID) {
        List<Category> queryResult = new ArrayList<Category>();
        String selection = "categoryType = ?";
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(String.valueOf(categoryType));

        // 上级节点
        if (!StringUtils.isBlank(parentID)) {
            selection += " and parentId = ?";
            selectionArgs.add(parentID);
        }

        if (subjectType != 0) {
            selection += " and subjectType = ?";
            selectionArgs.add(String.valueOf(subjectType));
        }

        Cursor cursor = null;
        try {
            // A null cursor makes getCount throw; the catch logs it and the still-empty list is
            // returned. Indexes 0 to 7 follow the columns array, not the table's declared order.
            cursor = resolver.query(categoryUri, columns, selection, selectionArgs.toArray(new String[selectionArgs.size()]), "sortId");

            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    Category category = new Category();
                    category.setSubjectId(cursor.getString(0));
                    category.setSubjectTitle(cursor.getString(1));
                    category.setSubjectType(cursor.getInt(2));
                    category.setParentId(cursor.getString(3));
                    category.setHasSon(cursor.getInt(4));
                    category.setCategoryType(cursor.getInt(5));
                    category.setOrderId(cursor.getInt(6));
                    // The uuid column, index 7, is read back as the category's code.
                    category.setCode(cursor.getString(7));
                    queryResult.add(category);
                }
            }
        } catch (Exception e) {
            LogUtils.error();
        } finally {
            // Closing in finally releases the cursor whether the loop finished or threw part way,
            // and in the second case the rows read so far are still returned.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtils.error();
                }
            }
        }

        return queryResult;

    }

}
