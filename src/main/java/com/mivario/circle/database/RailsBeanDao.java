/*
 * Maps rows of RAILS_BEAN to RailsBean objects for greenDAO. Each row is a fence with a text id
 * key, name, longitude and latitude kept as text, an integer radius, an address and the owning
 * device id. bindValues writes parameters 1 to 7 in createTable's column order, and the read
 * methods take cursor offsets 0 to 6 in the same order. The id comes from the entity itself.
 * _queryDeviceBean_MRailsBeanList lists one device's fences through a lazily built query that
 * every caller shares.
 */
package com.mivario.circle.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivario.circle.bean.RailsBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "RAILS_BEAN" (safe fences), keyed by the fence id.
 */
public class RailsBeanDao extends AbstractDao<RailsBean, String> {

    public static final String TABLENAME = "RAILS_BEAN";

    /**
     * Properties of entity RailsBean; ordinals match the columns of createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Lon = new Property(2, String.class, "lon", false, "LON");
        public final static Property Lat = new Property(3, String.class, "lat", false, "LAT");
        public final static Property Radius = new Property(4, Integer.class, "radius", false, "RADIUS");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Device_id = new Property(6, String.class, "device_id", false, "DEVICE_ID");
    }

    /**
     * Created on first use under the DAO's lock and then shared by every caller; each call uses
     * its own thread's copy.
     */
    private Query<RailsBean> deviceBean_MRailsBeanListQuery;

    public RailsBeanDao(DaoConfig config) {
        super(config);
    }

    public RailsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes the CREATE fail when the table already exists; "IF NOT EXISTS "
        // turns it into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RAILS_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LON\" TEXT," + // 2: lon
                "\"LAT\" TEXT," + // 3: lat
                "\"RADIUS\" INTEGER," + // 4: radius
                "\"ADDRESS\" TEXT," + // 5: address
                "\"DEVICE_ID\" TEXT);"); // 6: device_id
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RAILS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RailsBean entity) {
        // Fields that are null are skipped, so clearing first leaves them NULL rather than holding
        // values bound for an earlier entity on this reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // LON and LAT are stored exactly as the text the entity holds, so a value such as "113.94"
        // goes back unchanged with no parsing or rounding.
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(3, lon);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }

        Integer radius = entity.getRadius();
        if (radius != null) {
            // The boxed radius widens to long for binding, e.g. 200 is stored as INTEGER 200; a
            // null radius stays unbound and so becomes NULL.
            stmt.bindLong(5, radius);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the platform statement type; a column added to
     * one must be added to the other at the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RailsBean entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(3, lon);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }

        Integer radius = entity.getRadius();
        if (radius != null) {
            stmt.bindLong(5, radius);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of the entity's first column in the row; the key column is always at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RailsBean readEntity(Cursor cursor, int offset) {
        RailsBean entity = new RailsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lon
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // radius
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // device_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RailsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRadius(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevice_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(RailsBean entity, long rowId) {
        // The key is the fence id the caller set before inserting, so the SQLite row id passed in
        // is not used.
        return entity.getId();
    }

    @Override
    public String getKey(RailsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RailsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The fences of one device (device_id = imei).
     */
    public List<RailsBean> _queryDeviceBean_MRailsBeanList(String device_id) {
        synchronized (this) {
            if (deviceBean_MRailsBeanListQuery == null) {
                QueryBuilder<RailsBean> queryBuilder = queryBuilder();
                // eq(null) only creates placeholder 0 for DEVICE_ID; the device id is set on every
                // call, so one built query serves every device.
                queryBuilder.where(Properties.Device_id.eq(null));
                deviceBean_MRailsBeanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so two threads asking for different
        // devices do not overwrite each other's parameter.
        Query<RailsBean> query = deviceBean_MRailsBeanListQuery.forCurrentThread();
        query.setParameter(0, device_id);
        return query.list();
    }

}
