// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth LE central on Android's API: scans with BluetoothLeScanner, connects with BluetoothGatt
 * (connect = link up and services discovered, with timeout and retries), and runs MTU requests,
 * notifications, writes (split into MTU-sized packets on request) and reads on a connected device.
 * Every callback runs on the main thread. One operation of a kind at a time per device, as GATT allows;
 * each times out after the operate timeout.
 */
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_MTU = 23;
    private static final int MAX_MTU = 512;
    private static final int ATT_HEADER = 3;

    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    private Application context;
    private BluetoothAdapter adapter;
    private Handler handler;
    private boolean logEnabled = true;
    private int reConnectCount = 0;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Scan scan;
    /**
     * Connections are kept here without a cap, unlike FastBle, which keeps at most its max connect
     * count (7 by default) and disconnects the eldest device once a new connection goes past that
     * count.
     */
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    private BleManager() {
    }

    /**
     * This stub throws on a null app and sets the context, handler and adapter again on every
     * call. FastBle does neither: it ignores a null app and does its setup only on the first call
     * that passes one.
     */
    public void init(Application app) {
        if (app == null) throw new IllegalArgumentException("Application can not be null");
        context = app;
        handler = new Handler(Looper.getMainLooper());
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    /** A failed connect is tried again {@code count} more times, {@code interval} ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        // Any count is kept here and only a negative interval is raised to 0. FastBle also caps
        // the retry count at 10.
        reConnectCount = Math.max(count, 0);
        reConnectInterval = Math.max(interval, 0);
        return this;
    }

    /** Milliseconds a connect attempt may take (link up and services discovered). */
    public BleManager setConnectOverTime(long time) {
        // A zero or negative time throws here, unlike FastBle, which silently uses 100 ms instead.
        if (time <= 0) throw new IllegalArgumentException("connect timeout must be positive");
        connectOverTime = time;
        return this;
    }

    /** Milliseconds an MTU request, notify, write packet or read may take. */
    public BleManager setOperateTimeout(int timeout) {
        if (timeout <= 0) throw new IllegalArgumentException("operate timeout must be positive");
        operateTimeout = timeout;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    /**
     * Only the rule's scan timeout is read here (see scan()), so every advertisement reaches the
     * callbacks. FastBle also filters results by the rule's service UUIDs, names and MAC, and it
     * can connect automatically through the rule.
     */
    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    // ---------------------------------------------------------------- scan

    public void scan(BleScanCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleScanCallback can not be null");
        BluetoothLeScanner scanner = isBlueEnable() && scan == null ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        Scan s = new Scan(scanner, callback);
        try {
            scanner.startScan(s);
        } catch (RuntimeException e) { // SecurityException without the scan permission, IllegalStateException when off
            log("scan not started: " + e);
            callback.onScanStarted(false);
            return;
        }
        scan = s;
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) handler.postDelayed(s.timeout, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scan != null) finishScan(scan);
    }

    private void finishScan(Scan s) {
        if (scan != s) return;
        scan = null;
        handler.removeCallbacks(s.timeout);
        try {
            s.scanner.stopScan(s);
        } catch (RuntimeException e) {
            log("stopScan: " + e);
        }
        s.callback.onScanFinished(new ArrayList<>(s.devices.values()));
    }

    private final class Scan extends ScanCallback {
        final BluetoothLeScanner scanner;
        final BleScanCallback callback;
        final Map<String, BleDevice> devices = new LinkedHashMap<>();
        final Runnable timeout = () -> finishScan(this);

        Scan(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = toBleDevice(result);
            onMain(() -> found(device));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            List<BleDevice> devices = new ArrayList<>();
            for (ScanResult result : results) devices.add(toBleDevice(result));
            onMain(() -> {
                for (BleDevice device : devices) found(device);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed: " + errorCode);
            onMain(() -> finishScan(this));
        }

        private void found(BleDevice device) {
            if (scan != this || device.getMac() == null) return;
            callback.onLeScan(device);
            boolean isNew = !devices.containsKey(device.getMac());
            devices.put(device.getMac(), device);
            if (isNew) callback.onScanning(device);
        }
    }

    private static BleDevice toBleDevice(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        ScanRecord record = result.getScanRecord();
        String name = record != null ? record.getDeviceName() : null;
        if (name == null) {
            try {
                name = device.getName();
            } catch (SecurityException e) { // no connect permission: the advertised name is all there is
                name = null;
            }
        }
        return new BleDevice(name, device.getAddress(), record != null ? record.getBytes() : null, result.getRssi());
    }

    // ---------------------------------------------------------------- connection

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleGattCallback can not be null");
        // A null device or one without a MAC throws here before any callback runs. FastBle reports
        // that case through onConnectFail instead.
        if (bleDevice == null || bleDevice.getMac() == null) throw new IllegalArgumentException("BleDevice can not be null");
        callback.onStartConnect();
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth is off"));
            return null;
        }
        Connection existing = connections.get(bleDevice.getMac());
        if (existing != null && existing.connected) {
            existing.callback = callback;
            callback.onConnectSuccess(bleDevice, existing.gatt, BluetoothGatt.GATT_SUCCESS);
            return existing.gatt;
        }
        if (existing != null) existing.close();
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        connection.open();
        return connection.gatt;
    }

    /** Ends every connection and connect attempt; connected devices report onDisConnected(true, ...). */
    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            boolean wasConnected = connection.connected;
            BluetoothGatt gatt = connection.gatt;
            connection.close();
            if (wasConnected) connection.callback.onDisConnected(true, connection.device, gatt, BluetoothGatt.GATT_SUCCESS);
        }
    }

    /** One device's link: the connect attempts, then the pending operations on it. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean closed;
        int retriesLeft = reConnectCount;
        int mtu = DEFAULT_MTU;

        BleMtuChangedCallback mtuCallback;
        BleReadCallback readCallback;
        UUID readUuid;
        Write write;
        BleNotifyCallback notifyPending;
        UUID notifyPendingUuid;
        final Map<UUID, BleNotifyCallback> notifying = new HashMap<>();

        final Runnable reopen = this::open;
        final Runnable connectTimeout = () -> {
            if (!connected && gatt != null) {
                gatt.disconnect();
                connectFailed(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
            }
        };
        final Runnable mtuTimeout = () -> {
            BleMtuChangedCallback cb = mtuCallback;
            mtuCallback = null;
            if (cb != null) cb.onSetMTUFailure(timeoutException());
        };
        final Runnable readTimeout = () -> {
            BleReadCallback cb = readCallback;
            readCallback = null;
            if (cb != null) cb.onReadFailure(timeoutException());
        };
        final Runnable writeTimeout = () -> {
            Write w = write;
            write = null;
            if (w != null) w.callback.onWriteFailure(timeoutException());
        };
        final Runnable notifyTimeout = () -> {
            BleNotifyCallback cb = notifyPending;
            notifyPending = null;
            if (cb != null) cb.onNotifyFailure(timeoutException());
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            if (closed) return;
            try {
                BluetoothDevice remote = adapter.getRemoteDevice(device.getMac());
                // autoConnect is always false here. FastBle takes it from the scan rule's
                // auto-connect setting, so a rule that asks for it changes nothing in this stub.
                gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? remote.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                        : remote.connectGatt(context, false, this);
            } catch (RuntimeException e) { // bad address, no connect permission
                gatt = null;
                log("connectGatt: " + e);
            }
            if (gatt == null) {
                connectFailed(new BleException(BleException.ERROR_CODE_OTHER, "cannot open a GATT connection to " + device.getMac()));
            } else {
                handler.postDelayed(connectTimeout, connectOverTime);
            }
        }

        void connectFailed(BleException exception) {
            handler.removeCallbacks(connectTimeout);
            closeGatt();
            if (closed) return;
            if (retriesLeft > 0) {
                retriesLeft--;
                log("connect failed, retrying: " + exception);
                handler.postDelayed(reopen, reConnectInterval);
            } else {
                closed = true;
                connections.remove(device.getMac(), this);
                callback.onConnectFail(device, exception);
            }
        }

        /** Ends this connection without reporting anything. */
        void close() {
            closed = true;
            connected = false;
            connections.remove(device.getMac(), this);
            handler.removeCallbacks(reopen);
            dropPending();
            if (gatt != null) gatt.disconnect();
            closeGatt();
        }

        private void closeGatt() {
            if (gatt != null) gatt.close();
        }

        private void dropPending() {
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(mtuTimeout);
            handler.removeCallbacks(readTimeout);
            handler.removeCallbacks(writeTimeout);
            handler.removeCallbacks(notifyTimeout);
            mtuCallback = null;
            readCallback = null;
            write = null;
            notifyPending = null;
            notifying.clear();
        }

        // BluetoothGattCallback: called on a Binder thread on a device, handed to the main thread

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            onMain(() -> {
                if (g != gatt || closed) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!connected && !g.discoverServices()) {
                        g.disconnect();
                        connectFailed(new BleException(BleException.ERROR_CODE_GATT, "service discovery not started"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (connected) {
                        close();
                        callback.onDisConnected(false, device, g, status);
                    } else {
                        connectFailed(new BleException(BleException.ERROR_CODE_GATT, "connection state " + newState + ", status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onMain(() -> {
                if (g != gatt || closed || connected) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    handler.removeCallbacks(connectTimeout);
                    retriesLeft = reConnectCount;
                    connected = true;
                    callback.onConnectSuccess(device, g, status);
                } else {
                    g.disconnect();
                    connectFailed(new BleException(BleException.ERROR_CODE_GATT, "service discovery failed, status " + status));
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            onMain(() -> {
                BleMtuChangedCallback cb = mtuCallback;
                if (g != gatt || cb == null) return;
                mtuCallback = null;
                handler.removeCallbacks(mtuTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtu = newMtu;
                    cb.onMtuChanged(newMtu);
                } else {
                    cb.onSetMTUFailure(gattException("MTU request", status));
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = copy(characteristic.getValue());
            onMain(() -> readDone(g, characteristic.getUuid(), value, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            byte[] copied = copy(value);
            onMain(() -> readDone(g, characteristic.getUuid(), copied, status));
        }

        private void readDone(BluetoothGatt g, UUID uuid, byte[] value, int status) {
            BleReadCallback cb = readCallback;
            if (g != gatt || cb == null || !uuid.equals(readUuid)) return;
            readCallback = null;
            handler.removeCallbacks(readTimeout);
            if (status == BluetoothGatt.GATT_SUCCESS) cb.onReadSuccess(value);
            else cb.onReadFailure(gattException("read", status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onMain(() -> {
                Write w = write;
                if (g != gatt || w == null || !characteristic.getUuid().equals(w.characteristic.getUuid())) return;
                handler.removeCallbacks(writeTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    write = null;
                    w.callback.onWriteFailure(gattException("write", status));
                    return;
                }
                byte[] packet = w.packets.get(w.next);
                w.next++;
                if (w.next == w.packets.size()) write = null;
                w.callback.onWriteSuccess(w.next, w.packets.size(), packet);
                if (write == w) writeNext(w);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            onMain(() -> {
                BleNotifyCallback cb = notifyPending;
                UUID uuid = descriptor.getCharacteristic().getUuid();
                if (g != gatt || cb == null || !uuid.equals(notifyPendingUuid)) return;
                notifyPending = null;
                handler.removeCallbacks(notifyTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifying.put(uuid, cb);
                    cb.onNotifySuccess();
                } else {
                    cb.onNotifyFailure(gattException("enabling notifications", status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = copy(characteristic.getValue());
            onMain(() -> changed(g, characteristic.getUuid(), value));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] copied = copy(value);
            onMain(() -> changed(g, characteristic.getUuid(), copied));
        }

        private void changed(BluetoothGatt g, UUID uuid, byte[] value) {
            BleNotifyCallback cb = notifying.get(uuid);
            if (g == gatt && cb != null) cb.onCharacteristicChanged(value);
        }

        void writeNext(Write w) {
            w.characteristic.setValue(w.packets.get(w.next));
            boolean started;
            try {
                started = gatt.writeCharacteristic(w.characteristic);
            } catch (SecurityException e) {
                started = false;
            }
            if (started) {
                handler.postDelayed(writeTimeout, operateTimeout);
            } else {
                write = null;
                w.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write not started (device busy?)"));
            }
        }
    }

    private static final class Write {
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final BleWriteCallback callback;
        int next;

        Write(BluetoothGattCharacteristic characteristic, List<byte[]> packets, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.callback = callback;
        }
    }

    // ---------------------------------------------------------------- operations on a connected device

    public void setMtu(BleDevice bleDevice, int requiredMtu, BleMtuChangedCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleMtuChangedCallback can not be null");
        if (requiredMtu < DEFAULT_MTU || requiredMtu > MAX_MTU) {
            callback.onSetMTUFailure(other("MTU must be within " + DEFAULT_MTU + ".." + MAX_MTU + ": " + requiredMtu));
            return;
        }
        Connection c = connected(bleDevice);
        if (c == null) {
            callback.onSetMTUFailure(notConnected());
        } else if (c.mtuCallback != null) {
            callback.onSetMTUFailure(other("an MTU request is already running"));
        } else {
            c.mtuCallback = callback;
            if (started(() -> c.gatt.requestMtu(requiredMtu))) {
                handler.postDelayed(c.mtuTimeout, operateTimeout);
            } else {
                c.mtuCallback = null;
                callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "MTU request not started"));
            }
        }
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleNotifyCallback can not be null");
        Connection c = connected(bleDevice);
        BluetoothGattCharacteristic characteristic = c == null ? null : characteristic(c, uuidService, uuidNotify);
        if (c == null) {
            callback.onNotifyFailure(notConnected());
        } else if (characteristic == null) {
            callback.onNotifyFailure(other("no characteristic " + uuidNotify + " in service " + uuidService));
        } else if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            callback.onNotifyFailure(other("characteristic " + uuidNotify + " does not notify"));
        } else if (c.notifyPending != null) {
            callback.onNotifyFailure(other("enabling notifications is already running"));
        } else if (!started(() -> c.gatt.setCharacteristicNotification(characteristic, true))) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "notifications not enabled"));
        } else {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            // A characteristic without the client configuration descriptor counts as success here,
            // and its callback is registered at once. FastBle reports that case as a notify
            // failure.
            if (descriptor == null) { // nothing to tell the device: notifications flow as they come
                c.notifying.put(characteristic.getUuid(), callback);
                callback.onNotifySuccess();
                return;
            }
            // This stub writes the indication value when the characteristic can only indicate. It
            // fails earlier when the characteristic can neither notify nor indicate. FastBle's
            // notify always writes the notification value and does not reject such a
            // characteristic. Example: properties with only PROPERTY_INDICATE give indicate = true
            // here, so ENABLE_INDICATION_VALUE is written.
            boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
            descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            c.notifyPending = callback;
            c.notifyPendingUuid = characteristic.getUuid();
            if (started(() -> c.gatt.writeDescriptor(descriptor))) {
                handler.postDelayed(c.notifyTimeout, operateTimeout);
            } else {
                c.notifyPending = null;
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "notification descriptor not written"));
            }
        }
    }

    /**
     * Writes {@code data}; with {@code split} in packets of at most MTU - 3 bytes, one after the other, each reported
     * by onWriteSuccess(current, total, packet); without, in one write.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split, BleWriteCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleWriteCallback can not be null");
        Connection c = connected(bleDevice);
        BluetoothGattCharacteristic characteristic = c == null ? null : characteristic(c, uuidService, uuidWrite);
        if (data == null || data.length == 0) {
            callback.onWriteFailure(other("no data to write"));
        } else if (c == null) {
            callback.onWriteFailure(notConnected());
        } else if (characteristic == null) {
            callback.onWriteFailure(other("no characteristic " + uuidWrite + " in service " + uuidService));
        } else if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.onWriteFailure(other("characteristic " + uuidWrite + " is not writable"));
        } else if (c.write != null) {
            callback.onWriteFailure(other("a write is already running"));
        } else {
            List<byte[]> packets = new ArrayList<>();
            // Split packets follow the negotiated MTU here: 23 gives 20-byte packets, and 185
            // gives 182. FastBle splits by its own split-write number (20 by default, set with
            // setSplitWriteNum), whatever the MTU. The two match only while the MTU is still 23.
            int size = split ? c.mtu - ATT_HEADER : data.length;
            for (int from = 0; from < data.length; from += size) {
                byte[] packet = new byte[Math.min(size, data.length - from)];
                System.arraycopy(data, from, packet, 0, packet.length);
                packets.add(packet);
            }
            characteristic.setWriteType((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                    ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            Write w = new Write(characteristic, packets, callback);
            c.write = w;
            c.writeNext(w);
        }
    }

    public void read(BleDevice bleDevice, String uuidService, String uuidRead, BleReadCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleReadCallback can not be null");
        Connection c = connected(bleDevice);
        BluetoothGattCharacteristic characteristic = c == null ? null : characteristic(c, uuidService, uuidRead);
        if (c == null) {
            callback.onReadFailure(notConnected());
        } else if (characteristic == null) {
            callback.onReadFailure(other("no characteristic " + uuidRead + " in service " + uuidService));
        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            callback.onReadFailure(other("characteristic " + uuidRead + " is not readable"));
        } else if (c.readCallback != null) {
            callback.onReadFailure(other("a read is already running"));
        } else {
            c.readCallback = callback;
            c.readUuid = characteristic.getUuid();
            if (started(() -> c.gatt.readCharacteristic(characteristic))) {
                handler.postDelayed(c.readTimeout, operateTimeout);
            } else {
                c.readCallback = null;
                callback.onReadFailure(new BleException(BleException.ERROR_CODE_GATT, "read not started (device busy?)"));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private Connection connected(BleDevice bleDevice) {
        Connection c = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return c != null && c.connected ? c : null;
    }

    private static BluetoothGattCharacteristic characteristic(Connection c, String uuidService, String uuidCharacteristic) {
        try {
            BluetoothGattService service = c.gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        } catch (IllegalArgumentException | NullPointerException e) { // not a UUID
            return null;
        }
    }

    private interface GattCall {
        boolean run();
    }

    /** Runs a BluetoothGatt call that answers whether the operation started; a missing permission is a no. */
    private static boolean started(GattCall call) {
        try {
            return call.run();
        } catch (SecurityException e) {
            return false;
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    private static byte[] copy(byte[] value) {
        return value == null ? new byte[0] : value.clone();
    }

    private static BleException timeoutException() {
        return new BleException(BleException.ERROR_CODE_TIMEOUT, "timeout");
    }

    private static BleException notConnected() {
        return other("device not connected");
    }

    private static BleException other(String description) {
        return new BleException(BleException.ERROR_CODE_OTHER, description);
    }

    private static BleException gattException(String what, int status) {
        return new BleException(BleException.ERROR_CODE_GATT, what + " failed, GATT status " + status);
    }

    private void log(String message) {
        if (logEnabled) Log.i(TAG, message);
    }
}
