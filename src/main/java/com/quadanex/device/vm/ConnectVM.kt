/*
 * Provisions a device with Wi-Fi credentials and server hosts over one of two links, then polls
 * the server to confirm the binding. On the Wi-Fi path, initWifiSocket builds a TCP client for the
 * device's own address and connectWifiSocket connects it. On connect, loopWifiDevData resends an
 * AES-encrypted, header-framed payload until a 20-byte acknowledgment arrives, and a longer
 * encrypted reply carrying an SN is posted to deviceSnEvent. On the BLE path, a matching scan
 * record leads to connectDevice; setMtu then triggers sendBleData, which splits the encrypted
 * payload into numbered packets, and a read loop reassembles the numbered reply packets into the
 * device info. Both paths and getSweeperInfo read the shared bindKey, wifiName and wifiPwd, and
 * report failures through bindDeviceTimeoutLiveData.
 */
package com.quadanex.device.vm

import android.bluetooth.BluetoothGatt
import androidx.lifecycle.MutableLiveData

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DeviceFlagInfo
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.DeviceLogReq
import com.quadanex.common.bean.databean.connectDevice.BleDataBean
import com.quadanex.common.bean.databean.connectDevice.DeviceWifiInfo
import com.quadanex.common.bean.databean.connectDevice.WifiDataBean
import com.quadanex.common.bean.databean.connectDevice.WifiHead
import com.quadanex.common.bean.databean.connectDevice.WifiHeadBean
import com.quadanex.common.database.AppDatabase
import com.quadanex.common.device.IotBase
import com.quadanex.common.device.IotDev
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.ByteUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FunctionUtils
import com.quadanex.device.model.ApiService

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID

import kotlin.math.ceil
import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestLoop
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.ext.util.getRandomString
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.state.ResultState

import moe.codeest.rxsocketclient.RxSocketClient
import moe.codeest.rxsocketclient.SocketClient
import moe.codeest.rxsocketclient.SocketSubscriber
import moe.codeest.rxsocketclient.meta.SocketConfig

import timber.log.Timber

/**
 * Holds the provisioning state for both the socket and the BLE path, so the two paths share the
 * fields and LiveData below.
 */
class ConnectVM : FileManagerVM() {
    /**
     * Set by getSweeperInfo and cancelled again at the start of each call, so only one bind
     * polling loop runs at a time.
     */
    var getSweeperInfoJob: Job? = null
    /**
     * Resend loop from loopWifiDevData; it is cleared when the device's 20-byte acknowledgment
     * arrives or when its resultState fires.
     */
    var sendWifiDataJob: Job? = null

    //配网状态
    val wifiName = StringObservableField() //wifi名称
    val wifiPwd = StringObservableField("") //wifi密码
    /**
     * Collects markers such as " #1", " #2" and " #3" as each stage is reached; nothing in this
     * class clears it.
     */
    var configStep = StringBuffer("") //配网步骤
    var configSN = StringObservableField("") //配网设备SN
    var configError = StringObservableField("配网失败") //配网失败原因


    /**
     * BLE read polling loop; it is cancelled when the last reply packet arrives or after two reads
     * with no result.
     */
    var readDeviceFlagInfoJob: Job? = null
    var waitCountDownJob: Job? = null

    val bleDeviceListLiveData: MutableLiveData<List<BleDevice>> = MutableLiveData()

    //上传APP设备配网信息
    val uploadConfigStepLogLiveData: MutableLiveData<ResultState<String>> =
        MutableLiveData()

    //配网超时
    val bindDeviceTimeoutLiveData: UnPeekLiveData<Boolean> = UnPeekLiveData()

    //配网完成 上报的设备sn 基本信息包
    val deviceSnEvent: UnPeekLiveData<DeviceInfo> = UnPeekLiveData()

    //连接上设备
    val connectDeviceEvent: UnPeekLiveData<Boolean> = UnPeekLiveData()

    /**
     * Receives the result of each bindDeviceKey request issued by the getSweeperInfo loop.
     */
    val bindConfirmDeviceEvent: MutableLiveData<ResultState<DeviceInfo?>> = MutableLiveData()


    // bind key
    private var bindKey: String = ""
    internal val apiService: ApiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    private val db = AppDatabase.getDataBase()

    /**
     * Set in onScanStarted, so stopScan calls cancelScan only for a scan that actually began.
     */
    private var isScanning = false

    // ble 搜索结果
    private val bleDeviceList = mutableListOf<BleDevice>()

    // 不加入搜索结果的设备 mac 地址
    private val deviceMacList = mutableListOf<String>()

    // 当前连接的蓝牙设备
    var currentBleDevice: BleDevice? = null
    /**
     * readUUID and notifyUUID hold the same value, so notifications and reads use one
     * characteristic, while writes go to writeUUID.
     */
    private var serviceUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D1910")
    private var readUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B10")
    private var writeUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2F10")
    private var notifyUUID = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B10")

    // 每包字节数
    private val PACK_COUNT = 100
    /**
     * Reassembly buffer for BLE reply packets; packet index 1 replaces it, later packets are
     * appended to it, and it is reset to null after a complete message.
     */
    private var bytesContent: ByteArray? = null

    /**
     * Must run before startScan or connectDevice. It allows one reconnect after 5000 ms, a 20 s
     * connect timeout, a 5 s timeout per operation and a 300000 ms (5 minute) scan limit.
     */
    fun initBle() {
        BleManager.getInstance().init(appContext)
        BleManager.getInstance()
            .enableLog(false)
            .setReConnectCount(1, 5000)
            .setConnectOverTime(20000)
            .setOperateTimeout(5000)


        val config = BleScanRuleConfig.Builder()
            .setScanTimeOut(300000L)
            .build()
        BleManager.getInstance().initScanRule(config)
    }

    fun startScan() {
        // Each new scan clears the result list in onScanStarted, and any matching advertisement
        // connects at once from onLeScan.
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                Timber.d("onScanStarted: ")
                isScanning = true
                bleDeviceList.clear()
            }

            override fun onLeScan(bleDevice: BleDevice) {
                val name = bleDevice.getName()
                val mac = bleDevice.getMac()
                val scanRecord1 = bleDevice.scanRecord
                Timber.d("onLeScan: $name, mac:$mac,scanRecord:${ByteUtil.toHexString(scanRecord1)}")
                // Only records longer than 30 bytes whose bytes at index 5 and 6 equal these fixed
                // signed values are parsed; the length check keeps the copies below, which reach
                // index 23, in bounds.
                if (scanRecord1.size > 30 && scanRecord1[5].toInt() == -104 && scanRecord1[6].toInt() == -1) {
                    Timber.d("onScanningscanRecord20: ${ByteUtil.toHexString(scanRecord1)}")
                    val byte_1 = ByteArray(8)
                    // Bytes 9 to 16 are reversed before byte2Long, so the last advertised byte
                    // becomes the first; the resulting deviceType is only logged.
                    System.arraycopy(scanRecord1, 9, byte_1, 0, 8)
                    val protocolDataLevel = ByteArray(byte_1.size)
                    for (i in byte_1.indices) {
                        protocolDataLevel[i] = byte_1[byte_1.size - 1 - i]
                    }
                    Timber.d("onScanningscanRecord21: ${ByteUtil.toHexString(protocolDataLevel)}")
                    val deviceType = ByteUtil.byte2Long(protocolDataLevel)
                    Timber.d("onScanningscanRecord22: $deviceType")
                    val byte_2 = ByteArray(6)
                    // Bytes 18 to 23 are reversed the same way and then compared as hex text with
                    // the fixed deviceId; only a match leads to connectDevice.
                    System.arraycopy(scanRecord1, 18, byte_2, 0, 6)
                    val protocolDataMac = ByteArray(byte_2.size)
                    for (i in byte_2.indices) {
                        protocolDataMac[i] = byte_2[byte_2.size - 1 - i]
                    }
                    Timber.d("onScanningscanRecord23: ${ByteUtil.toHexString(protocolDataMac)}")
                    val deviceId = byteArrayOf(0xAF.toByte(), 0xFE.toByte(), 0x75.toByte(), 0xCD.toByte(), 0x22.toByte(), 0x22.toByte())
                    Timber.d("onScanningscanRecord24: ${ByteUtil.toHexString(deviceId)}")
                    if (ByteUtil.toHexString(deviceId) == ByteUtil.toHexString(protocolDataMac)) {
                        Timber.d("onScanningscanRecord26: $bleDevice")
                        connectDevice(bleDevice)
                    }
                }
            }

            override fun onScanning(bleDevice: BleDevice) {
                Timber.d("onScanning: " + bleDevice.name + ", mac: " + bleDevice.mac + ", scanRecord: " + bleDevice.scanRecord)
                // MACs listed in deviceMacList are left out of the results, and the same list
                // instance is posted after each addition.
                if (!deviceMacList.contains(bleDevice.mac)) {
                    bleDeviceList.add(bleDevice)
                    bleDeviceListLiveData.postValue(bleDeviceList)
                }

            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>) {
                Timber.d("onScanFinished: $scanResultList")

                // Only an empty final result is posted here, so observers learn that the scan
                // found nothing; non-empty results were already posted from onScanning.
                if (scanResultList.isEmpty()) {
                    bleDeviceListLiveData.postValue(scanResultList)
                }

            }
        })
    }

    fun stopScan() {
        // Stops a running scan and clears the local state, so the next scan starts with an empty
        // result list and no excluded MACs.
        if (isScanning) {
            BleManager.getInstance().cancelScan()
        }
        isScanning = false
        bleDeviceList.clear()
        deviceMacList.clear()
    }

    /**
     * Posts true to bindDeviceTimeoutLiveData once waiteCountDownRequest yields its result; the
     * job is kept so it can be cancelled.
     */
    fun waiteCountDown() {
        waitCountDownJob = requestNoCheck(
            { waiteCountDownRequest() },
            {
                bindDeviceTimeoutLiveData.postValue(true)
            }
        )
    }

    /**
     *  连接设备TCP
     */
    private var mWifiClient: SocketClient? = null
    private var wifiSocketConnectJob: Job? = null
    private var refDisposable: Disposable? = null
    internal var isConnectDeviceSuccess = false

    /**
     * Builds a new client each time from IotDev.getDeviceIPAndPort(0), with a 30 s timeout. The
     * map values are cast to String and Int, so any other type throws. connectWifiSocket does
     * nothing until this has run, because it uses mWifiClient through safe calls.
     */
    fun initWifiSocket() {
        val devPortAndHost = IotDev.getDeviceIPAndPort(0)
        Timber.d("连接设备的 IP ${devPortAndHost["host"]}  port ${devPortAndHost["port"]}")
        mWifiClient = RxSocketClient.create(
            SocketConfig.Builder()
                .setIp(devPortAndHost["host"] as String) //SocketServer IP
                .setPort(devPortAndHost["port"] as Int) //SocketServer 端口号
                .setCharset(Charsets.UTF_8) // 数据传输字符编码格式
                .setThreadStrategy(0)
                .setTimeout(30000)
                .build()
        )

    }

    fun connectWifiSocket() {

        Timber.d("连接设备 开始  connectWifiSocket")
        FileLogUtils.writeDeviceConfigLog("开始 连接设备端口--> connectWifiSocket ,当前连接wifi:${NetworkUtil.getCurrentSsid(IotApp.appContext)}")
        // The subscription is kept so the reconnect loop and discountWifiSocket can dispose it
        // before building a new client.
        refDisposable =
                mWifiClient?.connect()?.observeOn(Schedulers.io())?.subscribe(object : SocketSubscriber() {
                    override fun onConnected() {
                        // Stopping the reconnect loop first clears wifiSocketConnectJob, so a
                        // later disconnect can start a fresh loop.
                        exitWifiSocketReconnect()
                        Timber.d("连接设备 连接上了设备IP onConnected")
                        FileLogUtils.writeDeviceConfigLog(" 连接上了设备IP--> onConnected")
                        configStep.append(" #1.连接上了设备")
                        // Sending starts immediately on connect with the WRITE_DATA_FROM_DEVICE
                        // command and repeats until the device acknowledges.
                        sendSocketData(WifiHead.WRITE_DATA_FROM_DEVICE.value)
                        connectDeviceEvent.postValue(true)
                    }

                    override fun onDisconnected() {
                        Timber.d("连接设备 onDisconnected")
                        FileLogUtils.writeDeviceConfigLog(" 连接上了设备IP--> onDisconnected")
                        wifiSocketReconnect()
                    }

                    override fun onResponse(data: ByteArray) {
                        FileLogUtils.writeDeviceConfigLog(" 连接设备 收到设备回复--> ")
                        Timber.d("连接设备 收到设备回复 onResponseArrays0==" + Arrays.toString(data))
                        //设备已收到数据，停止循环发送
                        if (data[8] == WifiHead.RECEIEVE_DATA_FROM_DEVICE.value.toByte() && data.size == 20) {
                            sendWifiDataJob?.cancel()
                            sendWifiDataJob = null
                        }
                        // Replies longer than 20 bytes are treated as AES-encrypted JSON text for
                        // DeviceWifiInfo.
                        if (data.size > 20) {
                            Timber.d("连接设备 onResponseArrays1==" + String(data))
                            val decrypt = AesUtil.decrypt(String(data))
                            val deviceWifiInfo =
                                    Gson().fromJson(decrypt, DeviceWifiInfo::class.java)
                            Timber.d("连接设备 onResponseArrays2==" + String(data))
                            FileLogUtils.writeDeviceConfigLog(" 连接设备 收到设备回复-->$deviceWifiInfo ")

                            // Only a reply with an SN ends the socket stage: the socket is closed,
                            // step #2 is recorded, configSN is set and DeviceInfo is posted with
                            // an empty first field.
                            if (deviceWifiInfo.sn != null) {
                                discountWifiSocket()
                                Timber.d("连接设备 收到数据成功后断开socket==  ${deviceWifiInfo.sn}")
                                configStep.append(" #2.收到设备SN:${deviceWifiInfo.sn}")
                                configSN.set(deviceWifiInfo.sn)
                                deviceSnEvent.postValue(
                                        DeviceInfo(
                                                "",
                                                deviceWifiInfo.sn,
                                                deviceWifiInfo.mac,
                                                deviceWifiInfo.productId
                                        )
                                )
                            }
                        }
                    }
                }, { throwable ->
                    Timber.d(throwable.toString())
                    FileLogUtils.writeDeviceConfigLog("连接设备  异常-->$throwable")
                })
    }

    fun wifiSocketReconnect() {
        // The early return keeps repeated disconnect callbacks from stacking loops. Each iteration
        // disposes the old subscription, disconnects, rebuilds the client and connects again.
        if (wifiSocketConnectJob?.isActive == true) return
        wifiSocketConnectJob = requestLoop(
                loop = {
                    refDisposable?.dispose()
                    mWifiClient?.disconnect()
                    initWifiSocket()
                    connectWifiSocket()
                }, resultState = {
        }, delayLoop = 5000L, delayMillis = 20L
        )
    }

    fun exitWifiSocketReconnect() {
        wifiSocketConnectJob?.cancel()
        wifiSocketConnectJob = null
    }

    // 断开 Socket 连接
    fun discountWifiSocket() {
        FileLogUtils.writeDeviceConfigLog(" 连接设备 收到设备回复-->discountWifiSocket ")
        // Disconnects and disposes only while the client reports isConnecting; otherwise nothing
        // happens.
        if (this.mWifiClient?.isConnecting!!) {
            this.mWifiClient?.disconnect()
            this.refDisposable?.dispose()
        }
    }

    /**
     * 向设备端发送数据
     */
    fun sendSocketData(dataType: Int) {
        loopWifiDevData(dataType)
    }

    /**
     *  loop 不断发送包,直到设备端发回应答
     */
    fun loopWifiDevData(dataType: Int) {

        val devPortAndHost: List<String>
        val devPortAndHost1: List<String>

        // isChina is true only when serverIndex is non-zero and the country code, or IotBase.zone
        // when that code is null, equals "CHN". Then the CDN device API host and the MQTT_ga
        // broker are used instead of DEV_api and MQTT.
        val isChina = CacheUtil.serverIndex != 0 && (CacheUtil.currentCountryCode
            ?: IotBase.zone) == "CHN"
        // Index 0 of each returned list is read as the host and index 1 is parsed with toInt as
        // the port, so each list needs at least two entries.
        devPortAndHost = FunctionUtils.getDevPortAndHost(
                if (isChina) {
                    CacheUtil.baseUrl?.DEV_api_CDN!!
                } else {
                    CacheUtil.baseUrl?.DEV_api!!
                }
        )

        devPortAndHost1 = FunctionUtils.getDevPortAndHost(
                if (isChina) {
                    CacheUtil.baseUrl?.MQTT_ga!!
                } else {
                    CacheUtil.baseUrl?.MQTT!!
                }
        )

        Timber.d("sendData==$devPortAndHost")

        // Cancelling first leaves only one resend loop running, even when sendSocketData is called
        // again.
        sendWifiDataJob?.cancel()
        sendWifiDataJob = requestLoop(
            loop = {
                val wifiDataBean = WifiDataBean(
                    pwd = wifiPwd.get(),
                    http_host = devPortAndHost[0],
                    mqtt_host = devPortAndHost1[0],
                    mqtt_port = devPortAndHost1[1].toInt(),
                    key = bindKey,
                    ssid = wifiName.get(),
                    uid = CacheUtil.user?.userId!!,
                    district = CacheUtil.currentCountryCode ?: IotBase.zone
                )
                Timber.d("向设备发送Wifi信息 sendData0==" + hidePwd(Gson().toJson(wifiDataBean)))
                FileLogUtils.writeDeviceConfigLog("向设备发送Wifi信息-->" + hidePwd(Gson().toJson(wifiDataBean)))

                //AES 加密
                val encrypt = AesUtil.encrypt(Gson().toJson(wifiDataBean))
                Timber.d("向设备发送Wifi信息 sendData1==$encrypt")
                val sendDataBytes = encrypt.toByteArray()

                val head =
                        WifiHeadBean(
                                cmd_id = dataType,
                                len = sendDataBytes.size
                        )
                val headBytes = ByteUtil.getWifiHeadByte(head)
                val sendData = headBytes + sendDataBytes
                Timber.d("sendData2==" + sendData.size)
                val b = mWifiClient?.isConnecting
                if (b!!) mWifiClient?.sendData(sendData)
            }, resultState = {
                sendWifiDataJob?.cancel()
                sendWifiDataJob = null
                bindDeviceTimeoutLiveData.postValue(true)
            }, delayLoop = 1000, delayMillis = 90
        )

    }

    // 日志中隐藏 wifi 密码
    private fun hidePwd(json: String): String {
        // The password goes through Gson first so it matches its escaped form inside the JSON; for
        // example, a"b becomes a\"b. An empty password returns the JSON unchanged, because
        // replacing an empty string would put the mask between every character.
        val pwd = Gson().toJson(wifiPwd.get()).removeSurrounding("\"")
        return if (pwd.isEmpty()) json else json.replace(pwd, "******")
    }

    /** ****************************** 配网流程上报 START *************************************/

    fun sendDeviceLog(sn: String, msgContent: String) {
        // Inserts a local log row whose content is bindKey, the message and a "yyyy-MM-dd
        // HH:mm:ss" timestamp joined by dashes.
        launch(
            block = {
                val createDate =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                db.deviceLogDao().insertAll(
                        DeviceLogReq(
                                sn = sn,
                                content = bindKey + "-" + msgContent + "-" + createDate
                        )
                )

            }, resultState = {
            }
        )
    }

    /**
     * 连接蓝牙设备
     */
    fun connectDevice(bleDevice: BleDevice) {
        Timber.d("onStartConnect22: ${bleDevice.mac}")
        // The connect callback receives both the device and this VM.
        BleManager.getInstance().connect(bleDevice, ConnectDeviceCallback(bleDevice, this))
    }

    private fun startNotify() {
        BleManager.getInstance().notify(
            currentBleDevice,
            serviceUUID.toString(),
            notifyUUID.toString(),
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    Timber.d("onNotifySuccess: ")
                }

                override fun onNotifyFailure(exception: BleException) {
                    Timber.d("onNotifyFailure: ")
                    bindDeviceTimeoutLiveData.postValue(true)
                }

                override fun onCharacteristicChanged(data: ByteArray) {}
            })
    }

    /**
     * Counts read-loop iterations; readMessage compares it with 2.
     */
    private var isReadMessageCount: Int = 0
    /**
     * The BLE payload is sent only after the MTU change succeeds, and a failure posts the timeout
     * instead.
     */
    internal fun setMtu(bleDevice: BleDevice?, mtu: Int) {
        BleManager.getInstance().setMtu(bleDevice, mtu, object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException) {
                Timber.d("onsetMTUFailure" + exception.toString())
                bindDeviceTimeoutLiveData.postValue(true)
            }

            override fun onMtuChanged(mtu: Int) {
                Timber.d("onMtuChanged: $mtu")
                sendBleData()
            }
        })
    }


    private fun sendMessage(data: ByteArray) {
        Timber.d("onWrite: $data")
        // The false argument writes each packet whole, without the library splitting it further.
        BleManager.getInstance().write(
            currentBleDevice,
            serviceUUID.toString(),
            writeUUID.toString(),
            data,
            false,
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    Timber.d("onWriteSuccess: current: $current total:$total")
                    // current is at most total, so integer division gives 1 only on the final
                    // chunk of the write, which then restarts the read polling loop.
                    if (current / total == 1) {
                        startReadMessage()
                    }
                }

                override fun onWriteFailure(exception: BleException) {
                    Timber.d("onWriteFailure:")
                    bindDeviceTimeoutLiveData.postValue(true)
                }
            })
    }

    private fun readMessage() {
        // The loop calls readMessage before incrementing the counter, so the third tick finds 2.
        // It stops polling and resends the whole BLE payload.
        if (isReadMessageCount == 2) {
            readDeviceFlagInfoJob?.cancel()
            readDeviceFlagInfoJob = null
            sendBleData()
            return
        }
        BleManager.getInstance().read(
            currentBleDevice,
            serviceUUID.toString(),
            readUUID.toString(),
            object : BleReadCallback() {
                override fun onReadSuccess(data: ByteArray?) {
                    // Empty or null reads are ignored, and the loop keeps polling.
                    if (data?.isNotEmpty() == true) {
                        Timber.d("收到信息：" + ByteUtil.toHexString(data))
                        receievePackageData(data)
                    }
                }

                override fun onReadFailure(exception: BleException) {
                    Timber.d("onReadFailure: ")
                }
            }
        )
    }

    private fun startReadMessage() {
        readDeviceFlagInfoJob?.cancel()
        // Cancelling the previous loop means each completed packet write restarts read polling
        // from the start of its schedule.
        readDeviceFlagInfoJob = requestLoop(
            loop = {
                readMessage()
                isReadMessageCount += 1
            }, resultState = {
                bindDeviceTimeoutLiveData.postValue(true)
            }, delayLoop = 1000L, delayMillis = 120L
        )
    }

    /**
     * 反绑设备
     */
    fun getSweeperInfo(deviceInfo: DeviceInfo) {
        getSweeperInfoJob?.cancel()
        getSweeperInfoJob = null
        Timber.d("showErrorshowErrorshowError1111: ")
        // The same bindKey that was sent to the device identifies the binding on the server.
        configStep.append(" #3.开始反绑设备:" + bindKey)
        FileLogUtils.writeDeviceConfigLog("开始反绑设备 -->  bindDeviceKey  $bindKey")

        val bodyMap = HashMap<String?, Any?>()
        bodyMap["bindKey"] = bindKey
        // familyId falls back to "0" when no family is cached.
        bodyMap["familyId"] = if (CacheUtil.family != null) {
            CacheUtil.family?.id!!
        } else {
            "0"
        }

        // Each iteration issues a bindDeviceKey request whose result goes to
        // bindConfirmDeviceEvent. The loop is not stopped on success here, and its resultState
        // posts the timeout.
        getSweeperInfoJob = requestLoop(
            {
                FileLogUtils.writeDeviceConfigLog("发送反绑设备请求 -->  当前连接wifi:${NetworkUtil.getCurrentSsid(IotApp.appContext)} ")
                request({ bindDeviceKey(bodyMap) }, bindConfirmDeviceEvent)
            },
            delayLoop = 1000L,
            delayMillis = 120L,
            resultState = {
                bindDeviceTimeoutLiveData.postValue(true)
            }
        )
    }

    fun setBindKey() {
        // Must run before either send path and getSweeperInfo, because all three read bindKey when
        // they execute.
        bindKey = bindKey.getRandomString(4)
    }

    /** ****************************** 配网流程上报 END ************************************/

    /** ****************************** bluetooth config START *************************************/

    private fun receievePackageData(toByteArray: ByteArray) {
        try {
            // Each packet is [index, total, payload…]. For example, packets 1/3, 2/3 and 3/3 give
            // a buffer built from payloads 1, 2 and 3, which is decrypted when index equals total.
            val byte_n = toByteArray.copyOfRange(2, toByteArray.size)
            // A continuation packet that arrives while the buffer is null throws at
            // bytesContent!!, and the catch below drops it silently, like any decrypt or parse
            // failure.
            bytesContent = if (toByteArray[0].toInt() == 1) byte_n else byteMerger(
                bytesContent!!,
                byte_n
            )
            if (toByteArray[0] == toByteArray[1]) {
                readDeviceFlagInfoJob?.cancel()
                readDeviceFlagInfoJob = null
                val decrypt = AesUtil.decrypt(String(bytesContent!!))
                Timber.d("收设备信息：$decrypt")
                val deviceFlagInfo =
                    Gson().fromJson(decrypt, DeviceFlagInfo::class.java)
                deviceSnEvent.postValue(
                    DeviceInfo(
                        "",
                        deviceFlagInfo.sn!!,
                        deviceFlagInfo.mac,
                        deviceFlagInfo.productId
                    )
                )

                // After a complete message the buffer is cleared and all BLE devices are
                // disconnected, which ends the BLE stage.
                bytesContent = null
                BleManager.getInstance().disconnectAllDevice()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 拼接数组
     * Merge two byte arrays
     */
    private fun byteMerger(byte_1: ByteArray, byte_2: ByteArray): ByteArray {
        // Copies the first array, then the second after it; for example, 3 bytes plus 2 bytes
        // gives 5 bytes in that order.
        val byte_3 = ByteArray(byte_1.size + byte_2.size)
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.size)
        System.arraycopy(byte_2, 0, byte_3, byte_1.size, byte_2.size)
        return byte_3
    }

    // 蓝牙环境 发送信息
    private fun sendBleData() {
        val devPortAndHost1: List<String>

        FunctionUtils.getDevPortAndHost(CacheUtil.baseUrl?.DEV_api!!)

        devPortAndHost1 = FunctionUtils.getDevPortAndHost(CacheUtil.baseUrl?.MQTT!!)

        // Unlike the Wi-Fi payload, this one has no district and uses the non-CDN MQTT broker
        // whatever the region.
        val bleDataBean = BleDataBean(
            pwd = wifiPwd.get(),
            http_host = "ble-broker.example",
            mqtt_host = devPortAndHost1[0],
            mqtt_port = devPortAndHost1[1].toInt(),
            key = bindKey,
            ssid = wifiName.get(),
            uid = CacheUtil.user?.userId!!
        )

        Timber.i("sendBleData==" + hidePwd(Gson().toJson(bleDataBean)))
        val encrypt = AesUtil.encrypt(Gson().toJson(bleDataBean))
        val encryptBytes = encrypt.toByteArray()

        //分包发送
        sendPackageData(encryptBytes)
    }

    private fun sendPackageData(encryptBytes: ByteArray) {
        Timber.i("sendPackageData==" + encryptBytes.size)
        // For example, 250 bytes gives ceil(2.5) = 3 packets: packets 1 and 2 are 102 bytes (2
        // header bytes plus 100), and packet 3 is 250 − 200 + 2 = 52 bytes. An empty payload sends
        // nothing.
        val packageSize = ceil(encryptBytes.size / PACK_COUNT.toDouble()).toInt()
        for (i in 1..packageSize) {
            val sendData: ByteArray = if (i < packageSize) {
                ByteArray(PACK_COUNT + 2)
            } else {
                ByteArray(encryptBytes.size - PACK_COUNT * (i - 1) + 2)
            }
            // The header is the 1-based packet index and the packet count, the same format
            // receievePackageData expects from the device.
            sendData[0] = i.toByte()
            sendData[1] = packageSize.toByte()
            System.arraycopy(encryptBytes, PACK_COUNT * (i - 1), sendData, 2, sendData.size - 2)
            val result = ByteArray(sendData.size)
            System.arraycopy(sendData, 0, result, 0, sendData.size)
            // A 20 ms pause on the calling thread spaces the writes issued in this loop.
            Thread.sleep(20)
            sendMessage(sendData)
        }
    }
    /** ****************************** bluetooth config END *************************************/

}
