// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** What enabling notifications of a characteristic reports, on the main thread. */
public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** A value the device notified. */
    public abstract void onCharacteristicChanged(byte[] data);
}
