/*
 * Dagger module that supplies ten presenter types, each made by calling its no-argument
 * constructor.
 */
package com.mivario.circle.presenter;

import dagger.Module;
import dagger.Provides;

/**
 * The methods have no scope, so every request for a presenter runs its method again and returns a
 * new object. The LossAuth, LossConfirm, Map and MsgCenter presenter constructors then run their
 * own inject call.
 */
@Module
public class PresenterModule {

    @Provides
    SplashPresenter providesSplashPresenter(){
        return new SplashPresenter();
    }

    @Provides
    LoginPresenter provideLoginPresenter() { return new LoginPresenter(); }

    @Provides
    LossAuthPresenter provideLossAuthPresenter() { return new LossAuthPresenter(); }

    @Provides
    LossConfirmPresenter provideLossConfirmPresenter() { return new LossConfirmPresenter(); }

    /**
     * Dagger binds by return type, so this method supplies AddDevicePresenter whatever its name
     * says.
     */
    @Provides
    AddDevicePresenter providesQrCodePresenter(){ return new AddDevicePresenter();}

    @Provides
    MapPresenter providesMainMapPresenter(){ return new MapPresenter();}

    @Provides
    AddFencePresenter providesAddFencePresenter(){ return new AddFencePresenter();}

    @Provides
    SafeFencePresenter providesSafeFencePresenter(){ return new SafeFencePresenter();}

    @Provides
    TraceHistoryListPresenter providesTraceHistoryPresenter(){ return new TraceHistoryListPresenter();}

    @Provides
    MsgCenterPresenter providesMsgCenterPresenter(){return new MsgCenterPresenter();}



}
