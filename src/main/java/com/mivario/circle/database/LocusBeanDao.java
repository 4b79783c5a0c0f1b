/*
 * Maps LocusBean objects to rows of the LOCUS_BEAN table, keyed by the text ID column. Properties
 * fixes each field's ordinal and column name, the bindValues overloads write an entity into a
 * statement, and the readEntity methods build or refresh an entity from a cursor row. The order
 * id, lon, lat, stamp, device_id is shared by the CREATE statement, the bind indexes and the
 * cursor offsets, so they must change together.
 */
package com.mivario.circle.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivario.circle.bean.LocusBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 对应的数据库操作类,对应一个表
 */

public class LocusBeanDao extends AbstractDao<LocusBean, String> {

    public static final String TABLENAME = "LOCUS_BEAN";//自动以大写表示表名

    /**
     * Properties of entity LocusBean.<br/>
     * 自动生成,名字表示表的字段,实体类就是本dao的实体类LocusBean,表示它的表
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Lon = new Property(1, Double.class, "lon", false, "LON");
        public final static Property Lat = new Property(2, Double.class, "lat", false, "LAT");
        public final static Property Stamp = new Property(3, Double.class, "stamp", false, "STAMP");
        public final static Property Device_id = new Property(4, String.class, "device_id", false, "DEVICE_ID");
    }

    private Query<LocusBean> deviceBean_MLocusBeanListQuery;//按device_id查询轨迹列表的缓存查询

    public LocusBeanDao(DaoConfig config) {
        super(config);
    }

    public LocusBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 自动生成
     * 通过dao创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCUS_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"LON\" REAL," + // 1: lon
                "\"LAT\" REAL," + // 2: lat
                "\"STAMP\" REAL," + // 3: stamp
                "\"DEVICE_ID\" TEXT);"); // 4: device_id
    }

    /**
     * 自动生成
     * 删表
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCUS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * 自动生成
     * 将实体的值绑定到语句上.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocusBean entity) {
        // Clearing first means a null field stays unbound and is stored as SQL NULL, not a value
        // left from the previous entity bound on this statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal: id at ordinal 0 binds at
            // 1, device_id at ordinal 4 binds at 5.
            stmt.bindString(1, id);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(2, lon);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(3, lat);
        }

        Double stamp = entity.getStamp();
        if (stamp != null) {
            stmt.bindDouble(4, stamp);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(5, device_id);
        }
    }

    /**
     * 自动生成
     * 将实体的值绑定到SQLite语句上
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocusBean entity) {
        // Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement; both
        // must stay identical.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(2, lon);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(3, lat);
        }

        Double stamp = entity.getStamp();
        if (stamp != null) {
            stmt.bindDouble(4, stamp);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(5, device_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * 自动生成
     */
    @Override
    public LocusBean readEntity(Cursor cursor, int offset) {
        // Example with offset 0: a row ("a1", NULL, 31.2, NULL, "d7") becomes id a1, lon null, lat
        // 31.2, stamp null, device_id d7; the isNull checks keep NULL columns as null instead of
        // reading a number from them.
        LocusBean entity = new LocusBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // lon
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // lat
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // stamp
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // device_id
        );
        return entity;
    }

    /**
     * 自动生成
     */
    @Override
    public void readEntity(Cursor cursor, LocusBean entity, int offset) {
        // Overwrites every field of the existing entity, setting a field to null where its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLon(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLat(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setStamp(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDevice_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(LocusBean entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(LocusBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocusBean entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public List<LocusBean> _queryDeviceBean_MLocusBeanList(String device_id) {
        // The shared query is built once per DAO; the lock keeps two threads from building it at
        // the same time.
        synchronized (this) {
            if (deviceBean_MLocusBeanListQuery == null) {
                QueryBuilder<LocusBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real device_id is set on each call
                // below.
                queryBuilder.where(Properties.Device_id.eq(null));
                deviceBean_MLocusBeanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting the parameter
        // here does not change a query another thread is running.
        Query<LocusBean> query = deviceBean_MLocusBeanListQuery.forCurrentThread();
        query.setParameter(0, device_id);
        return query.list();
    }

}
