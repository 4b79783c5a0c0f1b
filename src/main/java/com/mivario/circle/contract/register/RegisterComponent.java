/*
 * Declares the presenter-scoped component that fills a RegisterActivity, taking the view from
 * RegisterPresenterModule and network access from the NetComponent it depends on.
 */
package com.mivario.circle.contract.register;

import com.mivario.circle.activities.RegisterActivity;
import com.mivario.circle.retrofit.NetComponent;
import com.mivario.circle.scope.PresenterScoped;

import dagger.Component;

@PresenterScoped
@Component(modules = RegisterPresenterModule.class, dependencies = NetComponent.class)
public interface RegisterComponent {
    void inject(RegisterActivity activity);
}
