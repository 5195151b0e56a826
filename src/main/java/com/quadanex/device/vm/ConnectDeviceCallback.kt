/*
 * Handles FastBle connection events for one BleDevice and writes the results into a shared
 * ConnectVM. It records the device being connected, reports a failure through the timeout
 * LiveData, posts a one-time success event followed by an MTU request, and clears the device on
 * disconnect.
 */
package com.quadanex.device.vm

import android.bluetooth.BluetoothGatt

import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

import timber.log.Timber

class ConnectDeviceCallback(private val bleDevice: BleDevice, private val vm: ConnectVM) :
    BleGattCallback() {
    override fun onStartConnect() {
        Timber.d("onStartConnect: ${bleDevice.mac}")
        vm.currentBleDevice = bleDevice
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        Timber.d("onConnectFail: $exception")
        vm.bindDeviceTimeoutLiveData.postValue(true)
    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        Timber.d("onConnectSuccess: ")
        // Once the flag is set, any later success callback does nothing, so the event and the MTU
        // request of 200 happen at most once.
        if (!vm.isConnectDeviceSuccess) {
            vm.connectDeviceEvent.postValue(true)
            // currentBleDevice is set in onStartConnect, and the !! throws if a disconnect has
            // cleared it first.
            vm.setMtu(vm.currentBleDevice!!, 200)
            vm.isConnectDeviceSuccess = true
        }
    }

    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt,
        status: Int
    ) {
        Timber.d("onDisConnected: ")
        vm.currentBleDevice = null
    }
}
