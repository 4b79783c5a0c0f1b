/*
 * Declares the presenter-scoped injector for UserMsgActivity, built from UserMsgPresenterModule on
 * top of what NetComponent exposes.
 */
package com.mivario.circle.contract.usermessage;

import com.mivario.circle.activities.UserMsgActivity;
import com.mivario.circle.retrofit.NetComponent;
import com.mivario.circle.scope.PresenterScoped;

import dagger.Component;

@PresenterScoped
@Component(dependencies = NetComponent.class, modules = UserMsgPresenterModule.class)
public interface UserMsgComponent {

    void inject(UserMsgActivity userMsgActivity);
}
