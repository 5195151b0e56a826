// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** What a write reports, on the main thread. */
public abstract class BleWriteCallback {
    /** Packet {@code current} (1-based) of {@code total} was written; {@code justWrite} is its bytes. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    /** The write stopped; the packets after the failed one were not sent. */
    public abstract void onWriteFailure(BleException exception);
}
