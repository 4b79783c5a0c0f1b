/*
 * Dagger component interface built on PresenterModule. Each inject method takes one activity or
 * fragment and fills its @Inject members with presenters from that module.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.activities.AddDeviceActivity;
import com.mivario.circle.activities.AddFenceActivity;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.SafeFenceActivity;
import com.mivario.circle.activities.SplashActivity;
import com.mivario.circle.fragment.LossAuthFragment;
import com.mivario.circle.fragment.LossConfirmFragment;
import com.mivario.circle.fragment.MapFragment;
import com.mivario.circle.fragment.MsgCenterFragment;
import com.mivario.circle.fragment.TraceHistoryFragment;
import com.mivario.circle.fragment.TraceHistoryListFragment;

import dagger.Component;

/**
 * Neither this component nor the module's methods carry a scope annotation, so every injection
 * builds new presenter instances instead of sharing them. Java chooses among the inject overloads
 * by the argument's declared type.
 */
@Component(modules = PresenterModule.class)
public interface PresenterComponent {
    void inject(SplashActivity activity);
    void inject(LoginActivity activity);
    void inject(LossAuthFragment fragment);
    void inject(LossConfirmFragment fragment);
    void inject(AddDeviceActivity activity);
    void inject(MapFragment fragment);
    void inject(TraceHistoryListFragment fragment);
    void inject(AddFenceActivity activity);
    void inject(SafeFenceActivity activity);
    void inject(TraceHistoryFragment fragment);
    void inject(MsgCenterFragment fragment);
}
