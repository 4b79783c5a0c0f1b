/*
 * Builds the object graph that fills a RegisterActivity. It wraps the NetComponent's NetApi in a
 * provider and uses that provider to set the api field of each RegisterPresenter. It caches the
 * single view from RegisterPresenterModule, and gives a presenter factory to the activity's
 * members injector. The Builder must receive both the module and the NetComponent before build();
 * initialize() wires the providers once, and inject() only runs the chain.
 */
package com.mivario.circle.contract.register;

import com.mivario.circle.activities.RegisterActivity;
import com.mivario.circle.activities.RegisterActivity_MembersInjector;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.retrofit.NetComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<NetApi> getNetApiProvider;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private Provider<RegisterContract.View> provideRegisterViewProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are wired in dependency order: each create() call receives fields assigned above it,
   * so moving a step earlier would pass a still-null field.
   */
  private void initialize(final Builder builder) {

    // Not cached: each get() asks the NetComponent again, and Preconditions turns a null result
    // into a NullPointerException with this message.
    this.getNetApiProvider =
        new Factory<NetApi>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public NetApi get() {
            return Preconditions.checkNotNull(
                netComponent.getNetApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.registerPresenterMembersInjector =
        RegisterPresenter_MembersInjector.create(getNetApiProvider);

    // DoubleCheck keeps the first view it gets and returns it on every later get(), matching the
    // @PresenterScoped binding.
    this.provideRegisterViewProvider =
        DoubleCheck.provider(
            RegisterPresenterModule_ProvideRegisterViewFactory.create(
                builder.registerPresenterModule));

    // Not cached: each get() constructs a new RegisterPresenter and then sets its api field
    // through the members injector above.
    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(registerPresenterMembersInjector, provideRegisterViewProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterPresenterModule registerPresenterModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming the
     * type, instead of later inside a provider.
     */
    public RegisterComponent build() {
      if (registerPresenterModule == null) {
        throw new IllegalStateException(
            RegisterPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder registerPresenterModule(RegisterPresenterModule registerPresenterModule) {
      this.registerPresenterModule = Preconditions.checkNotNull(registerPresenterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
