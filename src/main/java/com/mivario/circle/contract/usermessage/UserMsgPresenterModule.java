/*
 * Supplies the screen's view to the injection graph; the instance given to the constructor is the
 * one every presenter receives.
 */
package com.mivario.circle.contract.usermessage;

import com.mivario.circle.scope.PresenterScoped;

import dagger.Module;
import dagger.Provides;

@Module
public class UserMsgPresenterModule {

  private final UserMsgContract.View view;

  public UserMsgPresenterModule(UserMsgContract.View view) {
    this.view = view;
  }

  @PresenterScoped
  @Provides
  UserMsgContract.View provideRegisterView() {
    return view;
  }
}
