// Stand-in for the Pangle ad SDK, openvk build (not served here): only the members this app calls.
package com.bykv.vk.openvk;

import java.util.List;

public interface TTVfNative {
    void loadVfList(VfSlot slot, VfListListener listener);

    void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener);

    interface VfListListener {
        void onError(int code, String message);

        void onVfListLoad(List<TTVfObject> ads);
    }

    interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }
}
