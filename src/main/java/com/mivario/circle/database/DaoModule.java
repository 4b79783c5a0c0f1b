/*
 * Dagger module that hands out the five entity DAOs and the async session, each taken from
 * MyApplication. With @Singleton each binding is created once per component using this module.
 * Every injection point in that component therefore shares one DAO instance, fetched through
 * MyApplication.getDaoSession() on first request.
 */
package com.mivario.circle.database;

import com.mivario.circle.MyApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.greendao.async.AsyncSession;

/**
 * 提供整个项目的dao
 * 注意不要和MyApplicationModule混淆.
 */
@Module
public class DaoModule {

    @Provides
    @Singleton
    UserBeanDao providesUser() {
        return MyApplication.getDaoSession().getUserBeanDao();
    }

    @Provides
    @Singleton
    DeviceBeanDao providesDeviceBeanDao() {
        return MyApplication.getDaoSession().getDeviceBeanDao();
    }

    @Provides
    @Singleton
    RailsBeanDao providesRailsBeanDao() {
        return MyApplication.getDaoSession().getRailsBeanDao();
    }

    @Provides
    @Singleton
    LocusBeanDao providesLocusBeanDao() {
        return MyApplication.getDaoSession().getLocusBeanDao();
    }

    @Provides
    @Singleton
    AmountBeanDao providesAmountBeanDao() {
        return MyApplication.getDaoSession().getAmountBeanDao();
    }

    @Provides
    @Singleton
    AsyncSession providesAsyncSession() {
        return MyApplication.getAsyncSession();
    }
}
