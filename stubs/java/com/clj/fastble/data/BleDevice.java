// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A device seen by a scan: its advertised name (may be null), MAC address, raw scan record and RSSI. */
public class BleDevice implements Parcelable {
    private final String name;
    private final String mac;
    private final byte[] scanRecord;
    private final int rssi;

    /**
     * Takes the name and MAC as given, whereas FastBle's BleDevice wraps a BluetoothDevice and
     * reads both from it.
     */
    public BleDevice(String name, String mac, byte[] scanRecord, int rssi) {
        this.name = name;
        this.mac = mac;
        this.scanRecord = scanRecord == null ? new byte[0] : scanRecord;
        this.rssi = rssi;
    }

    protected BleDevice(Parcel in) {
        this(in.readString(), in.readString(), in.createByteArray(), in.readInt());
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeByteArray(scanRecord);
        dest.writeInt(rssi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BleDevice{name=" + name + ", mac=" + mac + ", rssi=" + rssi + "}";
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
