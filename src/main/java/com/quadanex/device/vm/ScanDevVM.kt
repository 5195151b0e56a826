/*
 * Backs a device-scan screen by running a FastBle scan and a repeating Wi-Fi SSID poll side by
 * side, publishing each stream through LiveData, and fetching product categories and the full
 * product list over HTTP. The deal methods then match those raw results against the product list,
 * reading a product id and MAC from each BLE advertisement or a name prefix from each SSID. They
 * fold the matches into ScanDev lists owned by the caller. initBle has to run before startScan,
 * and stopScan cancels both the BLE scan and the Wi-Fi loop and resets the MAC de-duplication
 * state.
 */
package com.quadanex.device.vm

import androidx.lifecycle.MutableLiveData

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.bean.databean.ProductClassify
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteUtil
import com.quadanex.device.model.ApiService

import java.util.ArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestLoop
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

class ScanDevVM : BaseViewModel() {

    private val apiService: ApiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    private val commonApiService: CommonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)

    private var isScanning = false

    var isScanningTimeOut = false
        private set

    /**
     * Guards the countdown loop in startWaitTimeCounter; setting it to false from outside ends
     * that loop at its next check.
     */
    var isWaitCount = false

    /**
     * Kept so that a later startScanWifiList or stopScan can cancel the running poll before
     * another one starts.
     */
    var scanWifiListInfoJob: Job? = null

    /**
     * Holds unique devices in discovery order; this same list instance is what onLeScan posts to
     * bleDeviceListLiveData.
     */
    private val bleDeviceList: MutableList<BleDevice> = arrayListOf()

    /**
     * 扫描到的设备蓝牙Mac
     */
    private val deviceMacList: MutableList<String> = arrayListOf()

    /**
     * 蓝牙设备回调结果
     */
    val bleDeviceListLiveData = MutableLiveData<List<BleDevice>>()

    /**
     * wifi 回调
     */
    val wifiListLiveData = MutableLiveData<List<String>>()

    /**
     * productClassify回调结果
     */
    val productClassifyLiveData = MutableLiveData<ResultState<List<ProductClassify>>>()

    /**
     * 多个分类，所有产品
     */
    val getAllProductListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()

    /**
     * 等待倒计时的剩余次数
     */
    val startWaitTimeCounter = MutableLiveData<Int>()


    /**
     * Sets up the shared BleManager singleton: one reconnect attempt after 5000 ms, a 20000 ms
     * connect timeout and a 5000 ms operation timeout.
     */
    fun initBle() {
        BleManager.getInstance().init(appContext)
        BleManager.getInstance().enableLog(false)
            .setReConnectCount(1, 5000)
            .setConnectOverTime(20000).operateTimeout = 5000
        // 5 * 60 * 1000L = 300000 ms, so a scan started by startScan ends by itself after five
        // minutes unless stopScan cancels it first.
        val config: BleScanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(5 * 60 * 1000L)
            .build()
        BleManager.getInstance().initScanRule(config)
    }


    /**
     * Starts the Wi-Fi poll first and then the BLE scan, so both streams feed their LiveData at
     * the same time.
     */
    fun startScan() {
        startScanWifiList()
        //开始扫描
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                Timber.d("onScanStarted: ")
                isScanning = true
                // Only bleDeviceList is cleared here, not deviceMacList, so a MAC seen in an
                // earlier scan stays filtered out until stopScan clears both lists.
                bleDeviceList.clear()
            }

            override fun onLeScan(bleDevice: BleDevice) {
                // De-duplicates by MAC, so each advertiser is added and posted once however often
                // it advertises.
                if (!deviceMacList.contains(bleDevice.mac)) {
                    bleDeviceList.add(bleDevice)
                    deviceMacList.add(bleDevice.mac)
                    bleDeviceListLiveData.postValue(bleDeviceList)
                }
            }

            override fun onScanning(bleDevice: BleDevice) {
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                isScanning = false
                isScanningTimeOut = true

                // A non-empty result has already been posted device by device from onLeScan, so
                // only the empty case is posted here, which lets observers see that nothing was
                // found.
                if (scanResultList.isEmpty()) {
                    bleDeviceListLiveData.postValue(scanResultList)
                }

            }
        })
    }


    private fun startScanWifiList() {
        // Cancelling any earlier job first keeps at most one SSID poll running when startScan is
        // called repeatedly.
        scanWifiListInfoJob?.cancel()
        scanWifiListInfoJob = null
        // Each pass reads the current SSID list and posts it whole; the second block cancels the
        // loop and drops the job reference.
        scanWifiListInfoJob = requestLoop(
            {
                val ssidList =
                    NetworkUtil.getSSIDList(appContext)
                wifiListLiveData.postValue(ssidList)
            },
            {
                scanWifiListInfoJob?.cancel()
                scanWifiListInfoJob = null
            },
            null, 600, 2000, false
        )
    }

    fun getProductClassify() {
        // request runs the call and delivers its ResultState, success or error, to
        // productClassifyLiveData.
        request({ apiService.getProductClassify() }, productClassifyLiveData)
    }


    fun getAllProduct() {
        request({ apiService.getAllProductList() }, getAllProductListLiveData)
    }

    fun stopScan() {
        if (BleManager.getInstance() != null) {
            // cancelScan runs first, so if it throws, the exception is swallowed and the lists and
            // the Wi-Fi job are left untouched.
            try {
                BleManager.getInstance().cancelScan()
                bleDeviceList.clear()
                deviceMacList.clear()
                scanWifiListInfoJob?.cancel()
                scanWifiListInfoJob = null
            } catch (e: Exception) { /*ignore*/
            }
        }
    }

    /**
     * Decodes each advertisement and merges it into mScanBleDevList, which the caller owns and
     * keeps across calls. Devices whose product id is not in mAllProductList are dropped, and
     * nothing is added when that list is null or empty.
     */
    fun dealScanBleDevice(
        mAllProductList: List<ProductInfo>?,
        it: List<BleDevice>,
        mScanBleDevList: ArrayList<ScanDev>,
    ) {

        for (a in it.indices) {
            val scanRecord = it[a].scanRecord
            // Requiring more than 30 bytes keeps every read below, up to index 23, in bounds; the
            // two fixed bytes at 5 and 6 skip records of any other layout.
            if (scanRecord.size > 30 && scanRecord[5].toInt() == -104 && scanRecord[6].toInt() == -1) {
                val pdid = arrayListOf<BleDevice>()
                val pidBytes = ByteArray(8)
                // Bytes 9 to 16 are reversed before byte2Long, and the number is compared as a
                // decimal string against ProductInfo.id and ScanDev.productId.
                System.arraycopy(scanRecord, 9, pidBytes, 0, 8)
                pidBytes.reverse()
                val pidInfo = ByteUtil.byte2Long(pidBytes).toString()
                Timber.d("onScanningscanRecord22: " + ByteUtil.byte2Long(pidBytes))
                val macBytes = ByteArray(6)
                // Bytes 18 to 23 are reversed and hex-encoded; this string is what ScanDev.mac
                // stores and what the same-pid check compares.
                System.arraycopy(scanRecord, 18, macBytes, 0, 6)
                macBytes.reverse()
                val macInfo = ByteUtil.toHexString(macBytes)
                Timber.d(
                    "onScanningscanRecord23: " + ByteUtil.byte2Long(
                        pidBytes
                    )
                )
                if (!mAllProductList.isNullOrEmpty()) {
                    // When an entry with the same pid exists, this branch only appends to it if the
                    // mac differs. It adds no new entries.
                    if (mScanBleDevList.size > 0 && mScanBleDevList.any { dev -> dev.productId == pidInfo }) {
                        for (aa in mScanBleDevList.indices) {
                            //如果pid相同，mac地址不同，则是多个设备
                            if (pidInfo == mScanBleDevList[aa].productId && macInfo != mScanBleDevList[aa].mac) {
                                mScanBleDevList[aa].bleDev
                                    ?.apply { add(it[a]) }
                                    .apply {
                                        // devCount rises by one for each appended device, so an
                                        // entry created with one device and then given a device
                                        // with another MAC reads 2.
                                        mScanBleDevList[aa].devCount =
                                            mScanBleDevList[aa].devCount + 1
                                        mScanBleDevList[aa].bleDev =
                                            this as ArrayList<BleDevice>
                                    }
                                // Stops after the first matching entry, so one advertisement is
                                // never counted twice.
                                break
                            }
                        }
                    } else {
                        //只能存储这已知的蓝牙pid的设备信息
                        for (b in mAllProductList.indices) {
                            // Every product whose id equals the decoded pid gets a new entry with
                            // devCount 1 and this device as its only member.
                            if (pidInfo == mAllProductList[b].id) {
                                pdid.add(it[a])
                                //当第一条蓝牙设备
                                mScanBleDevList.add(
                                    ScanDev(
                                        mAllProductList[b].photoUrl!!,
                                        productName = mAllProductList[b].name,
                                        productId = pidInfo,
                                        communicationProtocol = mAllProductList[b].communicationProtocol,
                                        bleDev = pdid,
                                        isBluetooth = true,
                                        devCount = 1,
                                        mac = macInfo
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges polled SSIDs into mScanWifiDevList, counting repeats against entries already present
     * and creating entries for SSIDs that contain a product's dmsPrefix. It does nothing when
     * mAllProductList is null or empty.
     */
    fun dealScanWifiDevice(
        mAllProductList: List<ProductInfo>?,
        it: List<String>,
        mScanWifiDevList: ArrayList<ScanDev>,
    ) {
        for (a in it.indices) {
            if (!mAllProductList.isNullOrEmpty()) {
                // Matching is case-insensitive containment of the SSID in a stored wifiName, so
                // polling "abc-12" again finds an entry stored as "ABC-12".
                if (mScanWifiDevList.size > 0 && mScanWifiDevList.any { dev -> dev.wifiName?.contains(it[a], true) == true }) {
                    for (aa in mScanWifiDevList.indices) {
                        if (mScanWifiDevList[aa].wifiName?.contains(
                                it[a],
                                true
                            ) == true
                        ) {
                            // Counts only protocol 2 entries, or protocol 1 entries while
                            // Bluetooth is off; otherwise the SSID is consumed without changing
                            // any count.
                            if (mScanWifiDevList[aa].communicationProtocol == 2 ||
                                (!BleManager.getInstance().isBlueEnable &&
                                        mScanWifiDevList[aa].communicationProtocol == 1)
                            ) {
                                mScanWifiDevList[aa].devCount =
                                    mScanWifiDevList[aa].devCount + 1
                            }
                            break
                        }
                    }
                } else {
                    for (b in mAllProductList.indices) {
                        // Example: SSID "ABC-12" with a protocol 2 product whose dmsPrefix is
                        // "abc" passes and gets an entry with devCount 1, while a protocol 1
                        // product with the same prefix passes only when Bluetooth is off.
                        if (it[a]
                                .contains(mAllProductList[b].dmsPrefix!!, true) && (
                                    mAllProductList[b].communicationProtocol == 2 ||
                                        (!BleManager.getInstance().isBlueEnable &&
                                                mAllProductList[b].communicationProtocol == 1)
                                    )
                        ) {
                            mScanWifiDevList.add(
                                ScanDev(
                                    mAllProductList[b].photoUrl!!,
                                    productName = mAllProductList[b].name,
                                    productId = mAllProductList[b].id,
                                    wifiName = it[a],
                                    communicationProtocol = mAllProductList[b].communicationProtocol,
                                    devCount = 1,
                                    isBluetooth = false
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the scanned devices that advertise the same product id as configDev, one new
     * ScanDev per device, for the caller's list.
     */
    fun dealMacScan(
        it: MutableList<BleDevice>,
        configDev: ScanDev,
        mDataList: MutableList<ScanDev>?,
    ) {

        for (a in it.indices) {
            val scanRecord = it[a].scanRecord
            if (scanRecord.size > 30 && scanRecord[5].toInt() == -104 && scanRecord[6].toInt() == -1) {

                val pidBytes = ByteArray(8)
                System.arraycopy(scanRecord, 9, pidBytes, 0, 8)
                pidBytes.reverse()
                val pidInfo = ByteUtil.byte2Long(pidBytes).toString()
                Timber.d("onScanningscanRecord22: " + ByteUtil.byte2Long(pidBytes))
                val macBytes = ByteArray(6)
                System.arraycopy(scanRecord, 18, macBytes, 0, 6)
                macBytes.reverse()
                val macInfo = ByteUtil.toHexString(macBytes)
                Timber.d(
                    "onScanningscanRecord23: " + ByteUtil.byte2Long(
                        pidBytes
                    )
                )
                // There is no MAC de-duplication here, so the same device found in two calls is
                // appended twice.
                if (pidInfo == configDev.productId) {
                    val pdid = arrayListOf<BleDevice>()
                    pdid.add(it[a])
                    // The safe call means that nothing is collected when mDataList is null; each
                    // entry copies configDev's credentials and display fields and carries a single
                    // device.
                    mDataList?.add(
                        ScanDev(
                            photoUrl = configDev.photoUrl,
                            ssid = configDev.ssid,
                            password = configDev.password,
                            productName = configDev.productName,
                            productId = configDev.productId,
                            bleDev = pdid,
                            mac = macInfo,
                            isBluetooth = configDev.isBluetooth
                        )
                    )
                }
            }
        }
    }

    /**
     * Counts down for about 15 seconds, posting the remaining ticks so that the screen can show
     * progress.
     */
    fun startWaitTimeCounter() {
        isWaitCount = true
        launch(
            {
                var millSec = 150
                // The post-decrement compares first and then lowers the value: 150 passes, so 149
                // is posted and then 0 last, with 100 ms between posts.
                while (millSec-- > 0 && isWaitCount) {
                    startWaitTimeCounter.postValue(millSec)
                    delay(100)
                }
            }, {})
    }
}
