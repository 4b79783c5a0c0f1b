/*
 * Maps the one-column USER_BEAN table to UserBean objects for greenDAO. USER_ID is both the only
 * column and the primary key, so a row only records that a user id is stored. bindValues writes it
 * as parameter 1, and readKey and readEntity read it from the cursor at the given offset. The key
 * is never taken from SQLite's row id.
 */
package com.mivario.circle.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivario.circle.bean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN", keyed by the user id.
 */
public class UserBeanDao extends AbstractDao<UserBean, String> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 and true mark the primary key column; it is the only property, so every cursor
         * read uses offset + 0.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
    }

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A single TEXT key column NOT NULL, so a second insert of the same user id breaks the
        // primary key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: user_id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing matters on the reused statement: a null user id is not bound and so reaches
        // SQLite as NULL rather than the last user's value.
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with one column, key and entity
        // read the same cell.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // user_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The user id set by the caller is the key, so the rowId argument is not used.
        return entity.getUser_id();
    }

    @Override
    public String getKey(UserBean entity) {
        if (entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
