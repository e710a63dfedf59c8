// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Non-generic root of the SDK's fragment base, so pages that extend BaseFragment raw still get
 * the typed findView.
 */
public abstract class AbsFragment extends Fragment {

    protected View rootView;

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
