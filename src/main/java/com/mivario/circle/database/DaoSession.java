/*
 * Holds one DAO per entity table over a single database, each built on its own copy of the shared
 * configuration. The constructor clones every DaoConfig from the supplied map, sets up its
 * identity scope with the requested type, builds the DAO on that config with this session, and
 * registers it under its entity class. clear empties all five identity scopes, dropping the entity
 * objects they have cached.
 */
package com.mivario.circle.database;

import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.bean.LocusBean;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.bean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 有5个dao对象,对应5个表,一一相对应
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig amountBeanDaoConfig;
    private final DaoConfig deviceBeanDaoConfig;
    private final DaoConfig locusBeanDaoConfig;
    private final DaoConfig railsBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final AmountBeanDao amountBeanDao;
    private final DeviceBeanDao deviceBeanDao;
    private final LocusBeanDao locusBeanDao;
    private final RailsBeanDao railsBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the map's config and from other
        // sessions built on it; if the map lacks any of the five DAO classes, get returns null and
        // clone throws NullPointerException.
        amountBeanDaoConfig = daoConfigMap.get(AmountBeanDao.class).clone();
        amountBeanDaoConfig.initIdentityScope(type);

        deviceBeanDaoConfig = daoConfigMap.get(DeviceBeanDao.class).clone();
        deviceBeanDaoConfig.initIdentityScope(type);

        locusBeanDaoConfig = daoConfigMap.get(LocusBeanDao.class).clone();
        locusBeanDaoConfig.initIdentityScope(type);

        railsBeanDaoConfig = daoConfigMap.get(RailsBeanDao.class).clone();
        railsBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after initIdentityScope has run, since each DAO reads its
        // config's identity scope when it is constructed.
        amountBeanDao = new AmountBeanDao(amountBeanDaoConfig, this);
        deviceBeanDao = new DeviceBeanDao(deviceBeanDaoConfig, this);
        locusBeanDao = new LocusBeanDao(locusBeanDaoConfig, this);
        railsBeanDao = new RailsBeanDao(railsBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // registerDao maps each entity class to its DAO, so the session's generic entity methods
        // can find the DAO from the entity's class.
        registerDao(AmountBean.class, amountBeanDao);
        registerDao(DeviceBean.class, deviceBeanDao);
        registerDao(LocusBean.class, locusBeanDao);
        registerDao(RailsBean.class, railsBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    public void clear() {
        amountBeanDaoConfig.clearIdentityScope();
        deviceBeanDaoConfig.clearIdentityScope();
        locusBeanDaoConfig.clearIdentityScope();
        railsBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public AmountBeanDao getAmountBeanDao() {
        return amountBeanDao;
    }

    public DeviceBeanDao getDeviceBeanDao() {
        return deviceBeanDao;
    }

    public LocusBeanDao getLocusBeanDao() {
        return locusBeanDao;
    }

    public RailsBeanDao getRailsBeanDao() {
        return railsBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
