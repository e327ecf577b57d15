// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates getLayoutResId(), hands the view to initBindInject and then runs init.
 * The loading dialog is the host BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    public abstract int getLayoutResId();

    public abstract void initBindInject(Object target, View root);

    public abstract void init(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        initBindInject(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    public void showDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void closeDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeDialog();
        }
    }

    /** Calls permissionSucceed(requestCode) once every permission is granted, asking the user first if needed. */
    public void requestPermission(String[] permissions, int requestCode) {
        String[] missing = BaseActivity.notGranted(requireContext(), permissions);
        if (missing.length == 0) {
            permissionSucceed(requestCode);
        } else {
            requestPermissions(missing, requestCode);
        }
    }

    public void permissionSucceed(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BaseActivity.allGranted(grantResults)) {
            permissionSucceed(requestCode);
        }
    }
}
