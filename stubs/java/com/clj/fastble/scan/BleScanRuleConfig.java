// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.scan;

/** How BleManager scans: for how long (0 = until cancelScan). */
public class BleScanRuleConfig {
    private final long scanTimeOut;

    private BleScanRuleConfig(long scanTimeOut) {
        this.scanTimeOut = scanTimeOut;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private long scanTimeOut = 10000;

        /** Milliseconds after which a scan stops by itself. */
        public Builder setScanTimeOut(long scanTimeOut) {
            // A negative value throws here, whereas FastBle's builder stores whatever it is given.
            if (scanTimeOut < 0) throw new IllegalArgumentException("scan timeout must not be negative");
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(scanTimeOut);
        }
    }
}
