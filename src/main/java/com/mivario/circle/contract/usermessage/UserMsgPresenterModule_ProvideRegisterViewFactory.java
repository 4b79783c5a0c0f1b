/*
 * Lets the graph obtain the view by calling the module's provider method. A null result becomes a
 * NullPointerException with a message instead of being passed on.
 */
package com.mivario.circle.contract.usermessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserMsgPresenterModule_ProvideRegisterViewFactory
    implements Factory<UserMsgContract.View> {
  private final UserMsgPresenterModule module;

  public UserMsgPresenterModule_ProvideRegisterViewFactory(UserMsgPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserMsgContract.View get() {
    return Preconditions.checkNotNull(
        module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called in initialize, where the result is wrapped in DoubleCheck so the view is produced once.
   */
  public static Factory<UserMsgContract.View> create(UserMsgPresenterModule module) {
    return new UserMsgPresenterModule_ProvideRegisterViewFactory(module);
  }
}
