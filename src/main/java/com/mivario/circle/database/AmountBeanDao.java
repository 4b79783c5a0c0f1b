/*
 * Maps AmountBean to the AMOUNT_BEAN table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues methods write an entity's three strings into statement slots 1 to 3,
 * and the two readEntity methods read them back from cursor columns starting at an offset. The key
 * is the id string, which must be set before insert because updateKeyAfterInsert returns it
 * unchanged. _queryDeviceBean_MAmountBeanList builds one device filter query lazily and reuses it.
 */
package com.mivario.circle.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivario.circle.bean.AmountBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AMOUNT_BEAN" (trace days), keyed by imei + date.
 */
public class AmountBeanDao extends AbstractDao<AmountBean, String> {

    /**
     * Must match the table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "AMOUNT_BEAN";

    /**
     * Properties of entity AmountBean; ordinals match the columns of createTable.
     */
    public static class Properties {
        /**
         * The true flag marks ID as the primary key; the ordinals 0 to 2 are the cursor column
         * offsets used in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Device_id = new Property(2, String.class, "device_id", false, "DEVICE_ID");
    }

    /**
     * Built on first use under the DAO's lock, then copied per thread through forCurrentThread.
     */
    private Query<AmountBean> deviceBean_MAmountBeanListQuery;

    public AmountBeanDao(DaoConfig config) {
        super(config);
    }

    public AmountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing database does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals and the bind slots, each slot being
        // the ordinal plus one.
        db.execSQL("CREATE TABLE " + constraint + "\"AMOUNT_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"DEVICE_ID\" TEXT);"); // 2: device_id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AMOUNT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AmountBean entity) {
        // Clearing first matters because nulls are skipped below: a skipped slot is written as
        // NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, that is NULL, which the NOT NULL primary key
            // rejects on insert.
            stmt.bindString(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(3, device_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AmountBean entity) {
        // Same binding as the method above, for the platform SQLiteStatement; both must change
        // together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(3, device_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, so ID is at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AmountBean readEntity(Cursor cursor, int offset) {
        AmountBean entity = new AmountBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // device_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AmountBean entity, int offset) {
        // Overwrites all three fields, setting null for NULL columns, so no value from the
        // entity's previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDevice_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(AmountBean entity, long rowId) {
        // rowId is ignored: the text key was already chosen before the insert.
        return entity.getId();
    }

    @Override
    public String getKey(AmountBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AmountBean entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO's update methods to rewrite a row found by its id key.
        return true;
    }

    /**
     * The trace days of one device (device_id = imei).
     */
    public List<AmountBean> _queryDeviceBean_MAmountBeanList(String device_id) {
        synchronized (this) {
            // The query is built with a null placeholder for the device id, which setParameter
            // replaces on each call, so the SQL is built only once.
            if (deviceBean_MAmountBeanListQuery == null) {
                QueryBuilder<AmountBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Device_id.eq(null));
                deviceBean_MAmountBeanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter on one thread
        // cannot change another thread's query.
        Query<AmountBean> query = deviceBean_MAmountBeanListQuery.forCurrentThread();
        // Index 0 is the single where parameter, the device id; it should be the tracker's imei,
        // as the trace days store it.
        query.setParameter(0, device_id);
        return query.list();
    }

}
