/*
 * Maps rows of DEVICE_BEAN to DeviceBean objects for greenDAO. createTable defines four text
 * columns with IMEI as the primary key. bindValues writes an entity to statement parameters 1 to
 * 4, and the read methods take the same columns at cursor offsets 0 to 3. The key is the IMEI set
 * by the caller, not SQLite's row id. _queryUserBean_MDeviceBeanList lists a user's devices
 * through one lazily built query that every caller shares.
 */
package com.mivario.circle.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivario.circle.bean.DeviceBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DEVICE_BEAN", keyed by the IMEI.
 */
public class DeviceBeanDao extends AbstractDao<DeviceBean, String> {

    public static final String TABLENAME = "DEVICE_BEAN";

    /**
     * Properties of entity DeviceBean; ordinals match the columns of createTable.
     */
    public static class Properties {
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Img_url = new Property(2, String.class, "img_url", false, "IMG_URL");
        public final static Property User_id = new Property(3, String.class, "user_id", false, "USER_ID");
    }

    /**
     * Built on the first call and then reused; each caller works on its own thread's copy obtained
     * through forCurrentThread.
     */
    private Query<DeviceBean> userBean_MDeviceBeanListQuery;

    public DeviceBeanDao(DaoConfig config) {
        super(config);
    }

    public DeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With the prefix the statement does nothing if the table exists; without it SQLite raises
        // an error for a duplicate table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_BEAN\" (" +
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"NAME\" TEXT," + // 1: name
                "\"IMG_URL\" TEXT," + // 2: img_url
                "\"USER_ID\" TEXT);"); // 3: user_id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBean entity) {
        // The statement is reused across entities and null fields are skipped, not bound, so
        // clearing first makes them NULL instead of the previous entity's values.
        stmt.clearBindings();

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(3, img_url);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }
    }

    /**
     * Same binding for the platform statement type; both overloads must follow the column order of
     * createTable, imei 1 to user_id 4.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBean entity) {
        stmt.clearBindings();

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(3, img_url);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so column k is read at
        // offset + k, e.g. NAME at offset + 1.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DeviceBean readEntity(Cursor cursor, int offset) {
        DeviceBean entity = new DeviceBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img_url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // user_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceBean entity, int offset) {
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(DeviceBean entity, long rowId) {
        // The row id SQLite assigns is ignored because the key is the IMEI the caller supplied
        // before inserting.
        return entity.getImei();
    }

    @Override
    public String getKey(DeviceBean entity) {
        if (entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceBean entity) {
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The devices of one user.
     */
    public List<DeviceBean> _queryUserBean_MDeviceBeanList(String user_id) {
        synchronized (this) {
            if (userBean_MDeviceBeanListQuery == null) {
                QueryBuilder<DeviceBean> queryBuilder = queryBuilder();
                // eq(null) only reserves placeholder 0 in the WHERE clause; the real user id is
                // set on each call, so one built query serves every user.
                queryBuilder.where(Properties.User_id.eq(null));
                userBean_MDeviceBeanListQuery = queryBuilder.build();
            }
        }
        // The per-thread copy means the setParameter below cannot change a query another thread is
        // running at the same moment.
        Query<DeviceBean> query = userBean_MDeviceBeanListQuery.forCurrentThread();
        query.setParameter(0, user_id);
        return query.list();
    }

}
