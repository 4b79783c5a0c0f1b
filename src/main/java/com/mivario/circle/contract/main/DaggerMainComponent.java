/*
 * Wires MainActivity to its presenter from two sources: the view comes from a MainPresenterModule,
 * while SharedPreferences and the AsyncSession come from a NetComponent dependency. The Builder
 * collects both, and build() refuses to continue unless each is set. initialize() then chains
 * providers into a MainPresenter factory and hands that factory to the activity's members
 * injector. inject(MainActivity) runs that injector, while inject(MainPresenter) leaves the
 * presenter unchanged.
 */
package com.mivario.circle.contract.main;

import android.content.SharedPreferences;

import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.MainActivity_MembersInjector;
import com.mivario.circle.retrofit.NetComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

public final class DaggerMainComponent implements MainComponent {
    private Provider<MainContract.View> getViewProvider;
    private Provider<SharedPreferences> getSPProvider;
    private Provider<AsyncSession> getAsyncSessionProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private DaggerMainComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider must exist before the factory that consumes it, so the
     * view, preferences and session providers come first, then the presenter factory, then the
     * activity injector.
     */
    private void initialize(final Builder builder) {
        this.getViewProvider = MainPresenterModule_GetViewFactory.create(builder.mainPresenterModule);
        // Each get() asks the NetComponent again rather than caching, and a null from getSP()
        // throws with the given message instead of reaching the presenter.
        this.getSPProvider = new Factory<SharedPreferences>() {
            private final NetComponent netComponent = builder.netComponent;

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNull(
                        netComponent.getSP(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Same pattern as the preferences provider: each get() calls getAsyncSession() afresh and
        // rejects a null result.
        this.getAsyncSessionProvider = new Factory<AsyncSession>() {
            private final NetComponent netComponent = builder.netComponent;

            @Override
            public AsyncSession get() {
                return Preconditions.checkNotNull(
                        netComponent.getAsyncSession(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.mainPresenterProvider =
                MainPresenter_Factory.create(getViewProvider, getSPProvider, getAsyncSessionProvider);
        this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
    }

    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MainPresenter presenter) {
        // The presenter has no injectable members, so this call does nothing to it.
        MembersInjectors.<MainPresenter>noOp().injectMembers(presenter);
    }

    public static final class Builder {
        private MainPresenterModule mainPresenterModule;
        private NetComponent netComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, so a missing one fails here with an
         * IllegalStateException naming the unset type rather than later during injection.
         */
        public MainComponent build() {
            if (mainPresenterModule == null) {
                throw new IllegalStateException(MainPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (netComponent == null) {
                throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        public Builder mainPresenterModule(MainPresenterModule mainPresenterModule) {
            // A null module is rejected at once through checkNotNull, so build() only has to
            // detect a setter that was never called.
            this.mainPresenterModule = Preconditions.checkNotNull(mainPresenterModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }
    }
}
