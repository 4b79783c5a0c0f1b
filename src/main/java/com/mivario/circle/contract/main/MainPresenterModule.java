package com.mivario.circle.contract.main;

import dagger.Module;
import dagger.Provides;

/**
 * Gives MainPresenter its view, the MainActivity that builds the component. Unscoped.
 */
@Module
public class MainPresenterModule {
    private final MainContract.View view;

    public MainPresenterModule(MainContract.View view) {
        this.view = view;
    }

    @Provides
    MainContract.View getView() {
        return view;
    }
}
