/*
 * Dagger component that joins AppModule, NetModule and DaoModule into one object graph. Callers
 * read shared objects through its getters (the Retrofit API, Picasso, the greenDAO async session,
 * SharedPreferences). They call an inject overload to fill the @Inject fields of presenters, views
 * and screens. Because the component is @Singleton, bindings scoped @Singleton in those modules
 * yield one instance per component instance, so the app should build and keep a single component.
 */
package com.mivario.circle.retrofit;

import android.content.SharedPreferences;

import com.mivario.circle.AppModule;
import com.mivario.circle.activities.AlterNameActivity;
import com.mivario.circle.activities.DeviceMsgActivity;
import com.mivario.circle.contract.register.RegisterPresenter;
import com.mivario.circle.customview.CountDownText;
import com.mivario.circle.database.DaoModule;
import com.mivario.circle.fragment.DragFragment;
import com.mivario.circle.holder.MsgCenterHolder;
import com.mivario.circle.presenter.AddDevicePresenter;
import com.mivario.circle.presenter.AddFencePresenter;
import com.mivario.circle.presenter.LoginPresenter;
import com.mivario.circle.presenter.LossAuthPresenter;
import com.mivario.circle.presenter.LossConfirmPresenter;
import com.mivario.circle.presenter.MapPresenter;
import com.mivario.circle.presenter.MsgCenterPresenter;
import com.mivario.circle.presenter.SafeFencePresenter;
import com.mivario.circle.presenter.SplashPresenter;
import com.mivario.circle.presenter.TraceHistoryListPresenter;
import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Singleton;

import org.greenrobot.greendao.async.AsyncSession;

@Component(modules = {AppModule.class, NetModule.class, DaoModule.class})
@Singleton
public interface NetComponent {

    // Supplied by NetModule through NetModule_ProvideNetApiV1Factory, which builds the API from
    // the graph's OkHttpClient.
    NetApi getNetApi();

    Picasso getPicasso();

    AsyncSession getAsyncSession();

    SharedPreferences getSP();

    // Dagger matches members injection on the static parameter type: a subclass passed here gets
    // only the @Inject fields declared up to LoginPresenter. The call must come before those
    // fields are read.
    void inject(LoginPresenter presenter);

    void inject(RegisterPresenter presenter);

    void inject(MapPresenter presenter);

    void inject(AddDevicePresenter presenter);

    void inject(MsgCenterPresenter presenter);

    void inject(MsgCenterHolder holder);

    void inject(TraceHistoryListPresenter presenter);

    void inject(CountDownText countDownText);

    void inject(AddFencePresenter addFencePresenter);

    void inject(AlterNameActivity alterNameActivity);

    void inject(DeviceMsgActivity deviceMsgActivity);

    void inject(DragFragment dragFragment);

    void inject(SafeFencePresenter safeFencePresenter);

    void inject(SplashPresenter splashPresenter);

    void inject(LossAuthPresenter lossAuthPresenter);

    void inject(LossConfirmPresenter lossConfirmPresenter);
}
