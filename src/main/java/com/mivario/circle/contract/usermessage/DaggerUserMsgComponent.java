/*
 * Assembles the objects that give UserMsgActivity its presenter and Picasso instance. initialize
 * wires providers in dependency order. The view comes from the module, while the network,
 * preferences, session and Picasso objects come from a NetComponent. These five feed
 * UserMsgPresenter_Factory, which in turn feeds the activity's members injector. Builder.build
 * refuses to run until both the module and the NetComponent are set, so every provider has its
 * source before inject fills the activity's fields.
 */
package com.mivario.circle.contract.usermessage;

import android.content.SharedPreferences;

import com.mivario.circle.activities.UserMsgActivity;
import com.mivario.circle.activities.UserMsgActivity_MembersInjector;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.retrofit.NetComponent;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

public final class DaggerUserMsgComponent implements UserMsgComponent {
  /**
   * Wrapped in DoubleCheck, so the module's view is fetched once and then reused for the life of
   * this component.
   */
  private Provider<UserMsgContract.View> provideRegisterViewProvider;
  private Provider<NetApi> getNetApiProvider;
  private Provider<SharedPreferences> getSPProvider;
  private Provider<AsyncSession> getAsyncSessionProvider;
  private Provider<Picasso> getPicassoProvider;
  private Provider<UserMsgPresenter> userMsgPresenterProvider;
  private MembersInjector<UserMsgActivity> userMsgActivityMembersInjector;

  private DaggerUserMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any later provider that takes it as an argument; reordering
   * these steps would hand a null provider to a create call.
   */
  private void initialize(final Builder builder) {

    this.provideRegisterViewProvider =
        DoubleCheck.provider(
            UserMsgPresenterModule_ProvideRegisterViewFactory.create(
                builder.userMsgPresenterModule));

    // Not cached: each get() asks the NetComponent again, so any reuse of the NetApi depends on
    // that component. A null result throws NullPointerException with the given message, and the
    // other three NetComponent lookups below behave the same way.
    this.getNetApiProvider =
        new Factory<NetApi>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public NetApi get() {
            return Preconditions.checkNotNull(
                netComponent.getNetApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSPProvider =
        new Factory<SharedPreferences>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                netComponent.getSP(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAsyncSessionProvider =
        new Factory<AsyncSession>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public AsyncSession get() {
            return Preconditions.checkNotNull(
                netComponent.getAsyncSession(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter factory and the activity injector both receive this same provider, so both
    // draw Picasso through one lookup.
    this.getPicassoProvider =
        new Factory<Picasso>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Picasso get() {
            return Preconditions.checkNotNull(
                netComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This factory is not wrapped in DoubleCheck, so each request builds a new UserMsgPresenter,
    // while the view inside it stays the one cached instance.
    this.userMsgPresenterProvider =
        UserMsgPresenter_Factory.create(
            provideRegisterViewProvider,
            getNetApiProvider,
            getSPProvider,
            getAsyncSessionProvider,
            getPicassoProvider);

    this.userMsgActivityMembersInjector =
        UserMsgActivity_MembersInjector.create(userMsgPresenterProvider, getPicassoProvider);
  }

  /**
   * Must be called with the activity before its injected presenter or Picasso fields are used.
   */
  @Override
  public void inject(UserMsgActivity activity) {
    userMsgActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserMsgPresenterModule userMsgPresenterModule;
    private NetComponent netComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing dependency if either setter was skipped;
     * both are needed because initialize reads them without further checks.
     */
    public UserMsgComponent build() {
      if (userMsgPresenterModule == null) {
        throw new IllegalStateException(
            UserMsgPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserMsgComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so the checks in build only catch a setter
     * that was never called.
     */
    public Builder userMsgPresenterModule(UserMsgPresenterModule userMsgPresenterModule) {
      this.userMsgPresenterModule = Preconditions.checkNotNull(userMsgPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
