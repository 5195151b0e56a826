// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** What an MTU request reports, on the main thread. */
public abstract class BleMtuChangedCallback {
    public abstract void onSetMTUFailure(BleException exception);

    /** The MTU now in force. */
    public abstract void onMtuChanged(int mtu);
}
