// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;
import java.util.List;

/** What a scan reports, on the main thread. */
public abstract class BleScanCallback {
    /** Whether the scan could start (false: Bluetooth off, no permission, or a scan already running). */
    public abstract void onScanStarted(boolean success);

    /** Every advertisement received, repeated devices included. */
    public abstract void onLeScan(BleDevice bleDevice);

    /** Each device the first time this scan sees it. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended (timeout, cancelScan or failure): each device it saw once, in the order first seen. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
