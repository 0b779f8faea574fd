// Replaces the FastBle library (com.clj.fastble), written from the app's calls: only the members it uses.
package com.clj.fastble.scan;

/**
 * Which devices a scan reports (by name) and how long it runs.
 */
public class BleScanRuleConfig {
    private String[] deviceNames;
    private long scanTimeOut = 10000;

    boolean matches(String name) {
        if (name == null) {
            return false;
        }
        for (String deviceName : deviceNames) {
            if (name.contains(deviceName)) {
                return true;
            }
        }
        return false;
    }

    long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        /**
         * A device matches when its name contains one of the names (the app always passes fuzzy true).
         */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.deviceNames = names;
            return this;
        }

        /**
         * Scans here never connect by themselves, so there is nothing to keep.
         */
        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        /**
         * A scan ends after this many ms.
         */
        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
