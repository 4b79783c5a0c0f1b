/*
 * Subclasses inflate their view in getRootView. onCreateView binds ButterKnife fields to that
 * view, and onDestroyView unbinds them after the superclass call so the fields stop pointing at
 * the old view while the fragment lives on.
 */
package com.mivario.circle.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment whose view comes from getRootView and is bound by ButterKnife.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getRootView(inflater, container, savedInstanceState);
        // getRootView must return a non-null view that contains the views bound by the subclass,
        // or binding fails here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
