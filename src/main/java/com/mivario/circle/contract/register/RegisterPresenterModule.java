/*
 * Holds the registration view passed in by the activity and offers it for injection, scoped to the
 * presenter component so that component reuses one view.
 */
package com.mivario.circle.contract.register;

import com.mivario.circle.scope.PresenterScoped;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterPresenterModule {
    private final RegisterContract.View view;


    public RegisterPresenterModule(RegisterContract.View view) {
        this.view = view;
    }

    @Provides
    @PresenterScoped
    RegisterContract.View provideRegisterView(){
        return view;
    }
}
