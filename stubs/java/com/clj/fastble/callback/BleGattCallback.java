// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/** What a connection reports, on the main thread. */
public abstract class BleGattCallback {
    public abstract void onStartConnect();

    /** The connection could not be made, after the configured retries. */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** Connected and the device's services discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** An established connection ended: by the app (isActiveDisConnected) or by the device or the link. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
