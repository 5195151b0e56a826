// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** What a read reports, on the main thread. */
public abstract class BleReadCallback {
    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
