/*
 * Builds the presenter component that injects presenters into the app's activities and fragments.
 * A Builder supplies one PresenterModule, or a new one if none was set, and the private
 * constructor hands it to initialize. initialize wraps each module provider method in a factory
 * Provider and builds each screen's injector around the matching provider. Each inject method then
 * forwards its screen to the stored injector, which fills the screen from that provider. The
 * fields are fixed once initialize finishes, and the component keeps no reference to the builder.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.activities.AddDeviceActivity;
import com.mivario.circle.activities.AddDeviceActivity_MembersInjector;
import com.mivario.circle.activities.AddFenceActivity;
import com.mivario.circle.activities.AddFenceActivity_MembersInjector;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.LoginActivity_MembersInjector;
import com.mivario.circle.activities.SafeFenceActivity;
import com.mivario.circle.activities.SafeFenceActivity_MembersInjector;
import com.mivario.circle.activities.SplashActivity;
import com.mivario.circle.activities.SplashActivity_MembersInjector;
import com.mivario.circle.fragment.LossAuthFragment;
import com.mivario.circle.fragment.LossAuthFragment_MembersInjector;
import com.mivario.circle.fragment.LossConfirmFragment;
import com.mivario.circle.fragment.LossConfirmFragment_MembersInjector;
import com.mivario.circle.fragment.MapFragment;
import com.mivario.circle.fragment.MapFragment_MembersInjector;
import com.mivario.circle.fragment.MsgCenterFragment;
import com.mivario.circle.fragment.MsgCenterFragment_MembersInjector;
import com.mivario.circle.fragment.TraceHistoryFragment;
import com.mivario.circle.fragment.TraceHistoryFragment_MembersInjector;
import com.mivario.circle.fragment.TraceHistoryListFragment;
import com.mivario.circle.fragment.TraceHistoryListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPresenterComponent implements PresenterComponent {
    /**
     * There are ten presenter providers and eleven screen injectors, all assigned only in
     * initialize; MapFragment and TraceHistoryFragment share providesMainMapPresenterProvider.
     */
    private Provider<SplashPresenter> providesSplashPresenterProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private Provider<LoginPresenter> provideLoginPresenterProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<LossAuthPresenter> provideLossAuthPresenterProvider;
    private MembersInjector<LossAuthFragment> lossAuthFragmentMembersInjector;
    private Provider<LossConfirmPresenter> provideLossConfirmPresenterProvider;
    private MembersInjector<LossConfirmFragment> lossConfirmFragmentMembersInjector;
    /**
     * This provider is typed for AddDevicePresenter, and it feeds the AddDeviceActivity injector.
     */
    private Provider<AddDevicePresenter> providesQrCodePresenterProvider;
    private MembersInjector<AddDeviceActivity> addDeviceActivityMembersInjector;
    private Provider<MapPresenter> providesMainMapPresenterProvider;
    private MembersInjector<MapFragment> mapFragmentMembersInjector;
    private Provider<AddFencePresenter> providesAddFencePresenterProvider;
    private MembersInjector<AddFenceActivity> addFenceActivityMembersInjector;
    private Provider<SafeFencePresenter> providesSafeFencePresenterProvider;
    private MembersInjector<SafeFenceActivity> safeFenceActivityMembersInjector;
    /**
     * This provider yields a TraceHistoryListPresenter and serves only the
     * TraceHistoryListFragment injector.
     */
    private Provider<TraceHistoryListPresenter> providesTraceHistoryPresenterProvider;
    private MembersInjector<TraceHistoryListFragment> traceHistoryListFragmentMembersInjector;
    private MembersInjector<TraceHistoryFragment> traceHistoryFragmentMembersInjector;
    private Provider<MsgCenterPresenter> providesMsgCenterPresenterProvider;
    private MembersInjector<MsgCenterFragment> msgCenterFragmentMembersInjector;

    /**
     * The constructor is reached only through Builder.build, which has already made sure
     * presenterModule is set; the assert itself runs only with assertions enabled.
     */
    private DaggerPresenterComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a new Builder, so two components share a module only when the same
     * instance is passed to both.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This is a shortcut for a component with a default PresenterModule, because build creates one
     * when none was given.
     */
    public static PresenterComponent create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.providesSplashPresenterProvider = PresenterModule_ProvidesSplashPresenterFactory.create(builder.presenterModule);
        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(providesSplashPresenterProvider);
        this.provideLoginPresenterProvider = PresenterModule_ProvideLoginPresenterFactory.create(builder.presenterModule);
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideLoginPresenterProvider);
        this.provideLossAuthPresenterProvider = PresenterModule_ProvideLossAuthPresenterFactory.create(builder.presenterModule);
        this.lossAuthFragmentMembersInjector = LossAuthFragment_MembersInjector.create(provideLossAuthPresenterProvider);
        this.provideLossConfirmPresenterProvider = PresenterModule_ProvideLossConfirmPresenterFactory.create(builder.presenterModule);
        this.lossConfirmFragmentMembersInjector = LossConfirmFragment_MembersInjector.create(provideLossConfirmPresenterProvider);
        this.providesQrCodePresenterProvider = PresenterModule_ProvidesQrCodePresenterFactory.create(builder.presenterModule);
        this.addDeviceActivityMembersInjector = AddDeviceActivity_MembersInjector.create(providesQrCodePresenterProvider);
        this.providesMainMapPresenterProvider = PresenterModule_ProvidesMainMapPresenterFactory.create(builder.presenterModule);
        this.mapFragmentMembersInjector = MapFragment_MembersInjector.create(providesMainMapPresenterProvider);
        this.providesAddFencePresenterProvider = PresenterModule_ProvidesAddFencePresenterFactory.create(builder.presenterModule);
        this.addFenceActivityMembersInjector = AddFenceActivity_MembersInjector.create(providesAddFencePresenterProvider);
        this.providesSafeFencePresenterProvider = PresenterModule_ProvidesSafeFencePresenterFactory.create(builder.presenterModule);
        this.safeFenceActivityMembersInjector = SafeFenceActivity_MembersInjector.create(providesSafeFencePresenterProvider);
        this.providesTraceHistoryPresenterProvider = PresenterModule_ProvidesTraceHistoryPresenterFactory.create(builder.presenterModule);
        this.traceHistoryListFragmentMembersInjector = TraceHistoryListFragment_MembersInjector.create(providesTraceHistoryPresenterProvider);
        // TraceHistoryFragment is given the MapPresenter provider built for MapFragment, not
        // providesTraceHistoryPresenterProvider, so this line must stay after
        // providesMainMapPresenterProvider is assigned.
        this.traceHistoryFragmentMembersInjector = TraceHistoryFragment_MembersInjector.create(providesMainMapPresenterProvider);
        this.providesMsgCenterPresenterProvider = PresenterModule_ProvidesMsgCenterPresenterFactory.create(builder.presenterModule);
        this.msgCenterFragmentMembersInjector = MsgCenterFragment_MembersInjector.create(providesMsgCenterPresenterProvider);
    }

    /**
     * Each inject overload forwards its screen to the injector built in initialize; overload
     * resolution on the argument's static type picks which injector runs.
     */
    @Override
    public void inject(SplashActivity activity) {
        splashActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LossAuthFragment fragment) {
        lossAuthFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LossConfirmFragment fragment) {
        lossConfirmFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AddDeviceActivity activity) {
        addDeviceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MapFragment fragment) {
        mapFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AddFenceActivity activity) {
        addFenceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SafeFenceActivity activity) {
        safeFenceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TraceHistoryListFragment fragment) {
        traceHistoryListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * This runs the injector that was built with the MapPresenter provider, so this fragment draws
     * its presenter from the same source as MapFragment.
     */
    @Override
    public void inject(TraceHistoryFragment fragment) {
        traceHistoryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MsgCenterFragment fragment) {
        msgCenterFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Holds the single optional module; its private constructor means a Builder is obtained only
     * through DaggerPresenterComponent.builder().
     */
    public static final class Builder {
        private PresenterModule presenterModule;

        private Builder() {
        }

        public PresenterComponent build() {
            // A missing module is replaced with a new PresenterModule, so initialize never
            // receives a null module.
            if (presenterModule == null) {
                this.presenterModule = new PresenterModule();
            }
            return new DaggerPresenterComponent(this);
        }

        public Builder presenterModule(PresenterModule presenterModule) {
            // Explicit null is rejected at once by checkNotNull, which throws
            // NullPointerException, rather than being replaced by a default in build; the method
            // returns this so calls can chain.
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }
    }
}
