/*
 * Declares the injection entry points for MainActivity and MainPresenter, combining
 * MainPresenterModule with objects exposed by NetComponent.
 */
package com.mivario.circle.contract.main;

import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.retrofit.NetComponent;
import com.mivario.circle.scope.PresenterScoped;

import dagger.Component;

@PresenterScoped
@Component(modules = MainPresenterModule.class, dependencies = NetComponent.class)
public interface MainComponent {

    void inject(MainActivity activity);

    void inject(MainPresenter presenter);
}
