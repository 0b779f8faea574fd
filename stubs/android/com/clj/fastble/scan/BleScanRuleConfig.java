// Replaces the FastBle library (com.clj.fastble), written from the app's calls: only the members it uses.
package com.clj.fastble.scan;

/**
 * Which devices a scan reports (by name) and how long it runs.
 */
public class BleScanRuleConfig {
    private String[] deviceNames;
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    boolean matches(String name) {
        if (deviceNames == null || deviceNames.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String deviceName : deviceNames) {
            if (fuzzy ? name.contains(deviceName) : name.equals(deviceName)) {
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
         * fuzzy: a device matches when its name contains one of the names, else it must equal one.
         */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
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
         * A scan ends after this many ms (0 or less: only cancelScan ends it).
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
