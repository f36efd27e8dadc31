// Stand-in for the ttshell ad SDK (no registry serves it): keeps the settings that the stand-in uses.
package com.ttshell.sdk.api.config;

/**
 * Only appId and appName are kept; the other builder setters ignore their arguments, which the SDK
 * applies.
 */
public class TTObConfig {
    String appId;
    String appName;

    public static class Builder {
        private final TTObConfig config = new TTObConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTObConfig build() {
            return config;
        }
    }
}
