/*
 * Non-cancelable dialog that shows a loading message. newInstance stores the message in the
 * arguments, so it survives recreation of the fragment. onCreateDialog inflates the loading
 * layout, puts the message into tv_loading and wraps the view in an AlertDialog.
 */
package com.mivario.circle.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.mivario.circle.R;

/**
 * 这是一个加载进度DialogFragment
 */
public class LoadingFragment extends DialogFragment {
    private static final String ARG_LOADING_MSG = "LOADING_MSG";


    public static LoadingFragment newInstance(String loadingMsg) {
        Bundle args = new Bundle();
        args.putString(ARG_LOADING_MSG,loadingMsg);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        // Neither the back key nor a touch outside dismisses this dialog; whoever shows it has to
        // dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading)).setText(getArguments().getString(ARG_LOADING_MSG));
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        return dialog;
    }

}
