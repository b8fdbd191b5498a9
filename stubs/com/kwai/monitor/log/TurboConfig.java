/*
 * Stand-in for the ad-attribution SDK's configuration, which no registry serves: the values that
 * the builder is given, for TurboAgent.init.
 */
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    final String appId;
    final String appName;
    final String appChannel;
    final boolean enableDebug;

    private TurboConfig(TurboConfigBuilder builder) {
        appId = builder.mAppId;
        appName = builder.mAppName;
        appChannel = builder.mAppChannel;
        enableDebug = builder.mEnableDebug;
    }

    public static class TurboConfigBuilder {
        private String mAppId;
        private String mAppName;
        private String mAppChannel;
        private boolean mEnableDebug;

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            mAppName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            mAppChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            mEnableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(this);
        }
    }
}
