/*
 * Builds the object graph behind NetComponent: module factories are wired into providers and
 * member injectors, which then hand out shared objects and fill fields of presenters, fragments
 * and activities on request. The Builder collects three modules, requiring AppModule and
 * defaulting the other two, and the private constructor runs initialize once. Every provider is
 * wrapped in DoubleCheck, so each object is made lazily on its first get() and reused for the life
 * of this component. Later providers take earlier ones as inputs, which fixes the order of the
 * assignments in initialize.
 */
package com.mivario.circle.retrofit;

import android.content.SharedPreferences;

import com.mivario.circle.AppModule;
import com.mivario.circle.AppModule_ProvidesApplicationFactory;
import com.mivario.circle.AppModule_ProvidesDefaultSharedPreferencesFactory;
import com.mivario.circle.MyApplication;
import com.mivario.circle.activities.AlterNameActivity;
import com.mivario.circle.activities.AlterNameActivity_MembersInjector;
import com.mivario.circle.activities.DeviceMsgActivity;
import com.mivario.circle.contract.register.RegisterPresenter;
import com.mivario.circle.contract.register.RegisterPresenter_MembersInjector;
import com.mivario.circle.customview.CountDownText;
import com.mivario.circle.database.AmountBeanDao;
import com.mivario.circle.database.DaoModule;
import com.mivario.circle.database.DaoModule_ProvidesAmountBeanDaoFactory;
import com.mivario.circle.database.DaoModule_ProvidesAsyncSessionFactory;
import com.mivario.circle.database.DaoModule_ProvidesDeviceBeanDaoFactory;
import com.mivario.circle.database.DaoModule_ProvidesRailsBeanDaoFactory;
import com.mivario.circle.database.DaoModule_ProvidesUserFactory;
import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.database.UserBeanDao;
import com.mivario.circle.fragment.DragFragment;
import com.mivario.circle.fragment.DragFragment_MembersInjector;
import com.mivario.circle.holder.MsgCenterHolder;
import com.mivario.circle.presenter.AddDevicePresenter;
import com.mivario.circle.presenter.AddDevicePresenter_MembersInjector;
import com.mivario.circle.presenter.AddFencePresenter;
import com.mivario.circle.presenter.AddFencePresenter_MembersInjector;
import com.mivario.circle.presenter.LoginPresenter;
import com.mivario.circle.presenter.LoginPresenter_MembersInjector;
import com.mivario.circle.presenter.LossAuthPresenter;
import com.mivario.circle.presenter.LossAuthPresenter_MembersInjector;
import com.mivario.circle.presenter.LossConfirmPresenter;
import com.mivario.circle.presenter.LossConfirmPresenter_MembersInjector;
import com.mivario.circle.presenter.MapPresenter;
import com.mivario.circle.presenter.MapPresenter_MembersInjector;
import com.mivario.circle.presenter.MsgCenterPresenter;
import com.mivario.circle.presenter.MsgCenterPresenter_MembersInjector;
import com.mivario.circle.presenter.SafeFencePresenter;
import com.mivario.circle.presenter.SafeFencePresenter_MembersInjector;
import com.mivario.circle.presenter.SplashPresenter;
import com.mivario.circle.presenter.SplashPresenter_MembersInjector;
import com.mivario.circle.presenter.TraceHistoryListPresenter;
import com.mivario.circle.presenter.TraceHistoryListPresenter_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.async.AsyncSession;

/**
 * Implements every accessor and inject method NetComponent declares; instances come only through
 * builder().
 */
public final class DaggerNetComponent implements NetComponent {
  /**
   * Root of the network chain: both the OkHttpClient and the Picasso providers take it as input.
   */
  private Provider<MyApplication> providesApplicationProvider;

  /**
   * One cached client instance shared by the NetApi, Picasso and SplashPresenter wiring.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Cached API built from the shared client and passed to most presenter injectors.
   */
  private Provider<NetApi> provideNetApiV1Provider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<SharedPreferences> providesDefaultSharedPreferencesProvider;

  /**
   * Shared AsyncSession from DaoModule, given to the add-device, add-fence, safe-fence and
   * drag-fragment injectors.
   */
  private Provider<AsyncSession> providesAsyncSessionProvider;

  /**
   * Each member injector is stored once and reused; every inject call writes values from its
   * providers into the target's fields, and with DoubleCheck those are the same shared instances
   * each time.
   */
  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private MembersInjector<LossAuthPresenter> lossAuthPresenterMembersInjector;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  /**
   * DAO providers from DaoModule, cached like the rest; LoginPresenter receives the user, device
   * and fence DAOs together.
   */
  private Provider<UserBeanDao> providesUserProvider;

  private Provider<DeviceBeanDao> providesDeviceBeanDaoProvider;

  private Provider<RailsBeanDao> providesRailsBeanDaoProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private MembersInjector<LossConfirmPresenter> lossConfirmPresenterMembersInjector;

  private MembersInjector<AddDevicePresenter> addDevicePresenterMembersInjector;

  private MembersInjector<DragFragment> dragFragmentMembersInjector;

  private MembersInjector<MapPresenter> mapPresenterMembersInjector;

  private MembersInjector<AddFencePresenter> addFencePresenterMembersInjector;

  private MembersInjector<SafeFencePresenter> safeFencePresenterMembersInjector;

  /**
   * Assigned just before the trace-history injector, its only consumer here.
   */
  private Provider<AmountBeanDao> providesAmountBeanDaoProvider;

  private MembersInjector<TraceHistoryListPresenter> traceHistoryListPresenterMembersInjector;

  private MembersInjector<MsgCenterPresenter> msgCenterPresenterMembersInjector;

  private MembersInjector<AlterNameActivity> alterNameActivityMembersInjector;

  /**
   * Expects a builder already checked by build(); the assert only runs when Java assertions are
   * enabled.
   */
  private DaggerNetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to obtain a component, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider fields it is given at this moment, so a provider must be
   * assigned before any factory or injector that takes it; moving the OkHttpClient line below the
   * NetApi line would hand that factory a null field. Nothing is constructed here, only wired.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value: getPicasso() creates the application, then the
    // OkHttpClient, then Picasso, and a later getNetApi() reuses that same client instead of
    // making a second.
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule, providesApplicationProvider));

    this.provideNetApiV1Provider =
        DoubleCheck.provider(
            NetModule_ProvideNetApiV1Factory.create(builder.netModule, provideOkHttpClientProvider));

    // Picasso's factory receives the same application and client providers as the API chain.
    this.providePicassoProvider =
        DoubleCheck.provider(
            NetModule_ProvidePicassoFactory.create(
                builder.netModule, providesApplicationProvider, provideOkHttpClientProvider));

    this.providesDefaultSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesDefaultSharedPreferencesFactory.create(builder.appModule));

    this.providesAsyncSessionProvider = DoubleCheck.provider(DaoModule_ProvidesAsyncSessionFactory.create(builder.daoModule));

    // SplashPresenter is the only injector here given the raw OkHttpClient in addition to NetApi.
    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create(this.provideNetApiV1Provider, provideOkHttpClientProvider);

    this.lossAuthPresenterMembersInjector =
        LossAuthPresenter_MembersInjector.create(this.provideNetApiV1Provider);

    this.registerPresenterMembersInjector =
        RegisterPresenter_MembersInjector.create(this.provideNetApiV1Provider);

    this.providesUserProvider = DoubleCheck.provider(DaoModule_ProvidesUserFactory.create(builder.daoModule));

    this.providesDeviceBeanDaoProvider = DoubleCheck.provider(DaoModule_ProvidesDeviceBeanDaoFactory.create(builder.daoModule));

    this.providesRailsBeanDaoProvider = DoubleCheck.provider(DaoModule_ProvidesRailsBeanDaoFactory.create(builder.daoModule));

    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            this.provideNetApiV1Provider,
            providesUserProvider,
            providesDeviceBeanDaoProvider,
            providesRailsBeanDaoProvider);

    this.lossConfirmPresenterMembersInjector =
        LossConfirmPresenter_MembersInjector.create(this.provideNetApiV1Provider);

    // The add-device, add-fence and safe-fence injectors list the same kinds of providers in
    // different orders; each order has to match that injector's create parameters.
    this.addDevicePresenterMembersInjector =
        AddDevicePresenter_MembersInjector.create(
            provideNetApiV1Provider, providesDeviceBeanDaoProvider, providesAsyncSessionProvider);

    // DragFragment gets preferences, the async session and Picasso, but no NetApi.
    this.dragFragmentMembersInjector =
        DragFragment_MembersInjector.create(
            providesDefaultSharedPreferencesProvider,
            providesAsyncSessionProvider,
            providePicassoProvider);

    this.mapPresenterMembersInjector =
        MapPresenter_MembersInjector.create(this.provideNetApiV1Provider);

    this.addFencePresenterMembersInjector =
        AddFencePresenter_MembersInjector.create(
            provideNetApiV1Provider, providesAsyncSessionProvider, providesRailsBeanDaoProvider);

    this.safeFencePresenterMembersInjector =
        SafeFencePresenter_MembersInjector.create(
            provideNetApiV1Provider, providesRailsBeanDaoProvider, providesAsyncSessionProvider);

    this.providesAmountBeanDaoProvider = DoubleCheck.provider(DaoModule_ProvidesAmountBeanDaoFactory.create(builder.daoModule));

    this.traceHistoryListPresenterMembersInjector =
        TraceHistoryListPresenter_MembersInjector.create(
            provideNetApiV1Provider, providesAmountBeanDaoProvider);

    this.msgCenterPresenterMembersInjector =
        MsgCenterPresenter_MembersInjector.create(
            provideNetApiV1Provider, providesDeviceBeanDaoProvider);

    this.alterNameActivityMembersInjector =
        AlterNameActivity_MembersInjector.create(providesDeviceBeanDaoProvider);
  }

  /**
   * Each accessor delegates to a cached provider, so repeated calls return one instance per
   * component.
   */
  @Override
  public NetApi getNetApi() {
    return provideNetApiV1Provider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public SharedPreferences getSP() {
    return providesDefaultSharedPreferencesProvider.get();
  }

  @Override
  public AsyncSession getAsyncSession() {
    return providesAsyncSessionProvider.get();
  }

  @Override
  public void inject(SplashPresenter presenter) {
    splashPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LossAuthPresenter presenter) {
    lossAuthPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RegisterPresenter present) {
    registerPresenterMembersInjector.injectMembers(present);
  }

  @Override
  public void inject(LoginPresenter presenter) {
    loginPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * The no-op injector fills no fields from this graph and leaves the object as it is; the same
   * holds for MsgCenterHolder and DeviceMsgActivity below.
   */
  @Override
  public void inject(CountDownText countDownText) {
    MembersInjectors.<Object>noOp().injectMembers(countDownText);
  }

  @Override
  public void inject(LossConfirmPresenter presenter) {
    lossConfirmPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AddDevicePresenter presenter) {
    addDevicePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(DragFragment fragment) {
    dragFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MapPresenter presenter) {
    mapPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AddFencePresenter presenter) {
    addFencePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SafeFencePresenter presenter) {
    safeFencePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(TraceHistoryListPresenter presenter) {
    traceHistoryListPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MsgCenterPresenter presenter) {
    msgCenterPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(MsgCenterHolder holder) {
    MembersInjectors.<Object>noOp().injectMembers(holder);
  }

  @Override
  public void inject(DeviceMsgActivity deviceMsgActivity) {
    MembersInjectors.<DeviceMsgActivity>noOp().injectMembers(deviceMsgActivity);
  }

  @Override
  public void inject(AlterNameActivity activity) {
    alterNameActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds modules until build(); calling a setter twice keeps the last module given.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private DaoModule daoModule;

    private Builder() {
    }

    /**
     * A missing AppModule throws IllegalStateException naming it, while NetModule and DaoModule
     * default to new no-argument instances. Each call creates a new component, so two builds give
     * two separate sets of cached objects.
     */
    public NetComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      return new DaggerNetComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so a null argument
     * fails here rather than at build(); the other two setters behave the same.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }
  }
}
