// Stand-in for the ttshell ad SDK (no registry serves it): the request for one ad slot.
package com.ttshell.sdk.api.model;

/**
 * setSupportDeepLink and setImageAcceptedSize ignore their arguments here, unlike the SDK, which
 * sends them with the request.
 */
public class TTObSlot {
    public String codeId;
    public int obCount = 1;
    public float expressWidth;
    public float expressHeight;
    public int orientation;

    public static class Builder {
        private final TTObSlot slot = new TTObSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setObCount(int count) {
            slot.obCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public TTObSlot build() {
            return slot;
        }
    }
}
