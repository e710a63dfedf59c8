// Stand-in for the Pangle ad SDK, openvk build (not served here): only the members this app calls.
package com.bykv.vk.openvk;

/**
 * Request settings of one load, built with Builder.
 */
public class VfSlot {
    String codeId;
    String userData;
    boolean supportDeepLink;
    int imageWidth;
    int imageHeight;
    float expressViewWidth;
    float expressViewHeight;
    int adCount = 1;

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setUserData(String userData) {
            slot.userData = userData;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
