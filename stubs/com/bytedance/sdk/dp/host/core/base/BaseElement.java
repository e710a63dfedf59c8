// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.base;

import android.view.View;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.Collections;
import java.util.List;

/** Base of the elements a widget factory callback hands out. */
public abstract class BaseElement implements IDPElement {

    @Override
    public abstract View getView();

    public List<IDPNativeData> getApiDatas() {
        return Collections.emptyList();
    }

    public void destroy() {
    }

    public void reportShow() {
    }

    public void refresh() {
    }

    public String getTitle() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public int getCommentCount() {
        return 0;
    }

    public long getPublishTime() {
        return 0L;
    }
}
