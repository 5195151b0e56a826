/*
 * Collects the home Wi-Fi name and password that a device will be configured with. First it checks
 * for location permission, then that GPS is on. On each resume it shows the phone's current SSID.
 * The tip turns red if that SSID contains the product's wifiPrefix, and a cached password is
 * filled in when the cached SSID matches. On next, the values are cached, copied into mConfigDev,
 * checked for a length of 1 to 31 bytes, confirmed in a dialog and passed to
 * ConnectDevHostPotActivity.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.ToastUtils
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityWifiConfigBinding
import com.quadanex.res.dialog.WarningTipDialog
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.util.ActivityMessenger
import permissions.dispatcher.PermissionRequest
import timber.log.Timber

class WifiConfigActivity:
    BaseActivity<BaseViewModel, ActivityWifiConfigBinding>() {

    /**
     * Request codes for the settings screens opened with startActivityForResult; onActivityResult
     * uses them to decide what to check again when the user comes back.
     */
    private val REQUEST_CODE_LOCATION: Int = 1000
    private val REQUEST_CODE_GPS: Int = 1001
    /**
     * Tracks whether the password is currently shown in plain text; showPsd reads it to pick the
     * new mode and then flips it.
     */
    private var isShowPsd: Boolean = false

    /**
     * Product passed in by the caller under "config_network_dev"; it supplies the SSID prefix and
     * is forwarded under the same key to the next screen.
     */
    private var mConfigNetwork: ProductInfo? = null
    /**
     * Configuration handed to the next screen; toNext fills in ssid and password right before the
     * confirmation dialog.
     */
    private var mConfigDev: ScanDev? = null

    override fun layoutId(): Int {
        return R.layout.activity_wifi_config
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()

        setStatusBarColor(this, R.color.color_theme)
        mConfigNetwork = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
        // Starts from a fixed SSID; toNext overwrites ssid with the name shown on screen, so this
        // value only matters until then.
        mConfigDev = ScanDev(ssid = "KaercherRCV")
        // wifiAlia carries the product's prefix so updateWifiInfo can tell when the phone is on a
        // network whose name contains it.
        mConfigDev?.wifiAlia = mConfigNetwork?.wifiPrefix

        // initDataView runs only once both location permissions are granted; the dispatcher
        // handles the denied paths.
        initDataViewWithPermissionCheck()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so a network picked in system Wi-Fi settings through
        // selectWifi shows up here.
        updateWifiInfo()
    }

    /**
     * Called only after the permission check passes, either directly from the dispatcher or from
     * its result callback.
     */
    fun initDataView() {
        detectGpsSwitch()

        mDatabind.etWifiPsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The eye icon and the next button follow the field: an empty password hides the
                // icon and disables and greys the button, while any text shows the icon and
                // enables the theme-coloured button.
                mDatabind.ivShowPsd.visibility =
                    if (s!!.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                mDatabind.tvWifiNext.isEnabled = s.isNotEmpty()
                if (s.isNotEmpty()) {
                    mDatabind.tvWifiNext.setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.color_theme
                        )
                    )
                } else {
                    mDatabind.tvWifiNext.setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.color_d4
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Reached when a request is cancelled, or denied while a rationale could still be shown; the
     * screen closes.
     */
    fun onPermissionDenied() {
        Timber.d("lenaDebug onPermissionDenied")
        finish()
    }

    /**
     * The system will no longer prompt, so the user is offered a route to the app settings
     * instead.
     */
    fun onNeverAskAgain() {
        Timber.d("lenaDebug onNeverAskAgain")
        showAllowPermissionDialog()
    }

    /**
     * Continues straight to the system permission dialog without showing any explanation first.
     */
    fun onShowRationale(request: PermissionRequest) {
        Timber.d("lenaDebug onShowRationale")
        request.proceed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the two-argument extension in the dispatcher, which matches on the
        // request code.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Back from app details settings: the permission check runs again, so a newly granted
        // permission proceeds and a still missing one takes the denied path.
        if (requestCode == REQUEST_CODE_LOCATION) {
            initDataViewWithPermissionCheck()
        } else if (requestCode == REQUEST_CODE_GPS) {
            // Back from location settings: if GPS is still off, the same dialog appears again.
            detectGpsSwitch()
        }
    }

    /**
     * Keeps the user here until GPS is on: OK opens location settings and cancel closes the
     * activity; nothing is shown when GPS is already enabled.
     */
    private fun detectGpsSwitch() {
        if (!getGpsStatus()) {
            WarningTipDialog.newInstance()
                .setContent(getString(R.string.please_boot_location_switch))
                .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                    override fun onOK() {
                        startActivityForResult(
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            REQUEST_CODE_GPS
                        )
                    }

                    override fun onCancel() {
                        finish()
                    }
                })
                .show(supportFragmentManager, "LocationTipDialog")
        }
    }

    private fun getGpsStatus(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so a network-only location mode counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Counts bytes rather than characters, using Kotlin's default UTF-8 encoding, so "Café" is 5
     * bytes; both bounds are inclusive and an empty string always returns false.
     */
    fun limitLengthInByte(
        minLength: Int,
        maxLength: Int,
        string: String
    ): Boolean {
        if (!TextUtils.isEmpty(string)) {
            if (string.toByteArray().size >= minLength && string.toByteArray().size <= maxLength) {
                return true
            }
        }
        return false
    }

    private fun showConfigWifiDialog() {
        // Shows the SSID and password in plain text for the user to confirm; only OK moves on,
        // while cancel leaves the user here to edit.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.please_confirm_wifi_info))
            .setContentGravityStart()
            .setContent(getString(R.string.please_confirm_wifi_ssid, mConfigDev?.ssid) + "\n" + getString(R.string.please_confirm_wifi_psw, mConfigDev?.password))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    jumpWifiHostSpot()
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "showConfigWifiDialog")
    }

    private fun jumpWifiHostSpot() {
        ActivityMessenger.startActivity<ConnectDevHostPotActivity>(
            this,
            Pair("config_network_dev", mConfigNetwork!!),
            Pair("config_info", mConfigDev!!)
        )
    }

    /**
     * Any exception thrown while reading the SSID or prefix is only logged, and the views it had
     * not yet reached stay unchanged.
     */
    private fun updateWifiInfo() {
        // 获取SSID
        try {
            val currentSsid = NetworkUtil.getCurrentSsid(this)
            Timber.d("当前wifi : $currentSsid")
            // Example: with prefix "ABC", a current SSID "ABC_1234" contains it, so the red error
            // tip is shown; "HomeNet" gets the normal black tip, as does any SSID when the prefix
            // is empty.
            if (mConfigDev?.wifiAlia!!.isNotEmpty()) {
                if (currentSsid!!.contains(mConfigDev?.wifiAlia!!)) {
                    mDatabind.tvWifiTip.text = getString(R.string.please_selet_wifi_tip_error)
                    mDatabind.tvWifiTip.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.colorFF574B
                        )
                    )
                } else {
                    mDatabind.tvWifiTip.text = getString(R.string.please_selet_wifi_tip)
                    mDatabind.tvWifiTip.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.color_black
                        )
                    )
                }
            } else {
                mDatabind.tvWifiTip.text = getString(R.string.please_selet_wifi_tip)
                mDatabind.tvWifiTip.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.color_black
                    )
                )
            }

            mDatabind.tvWifiName.text = currentSsid
            // The password is refilled only when the cached SSID equals the current one exactly;
            // otherwise the field is cleared and the button disabled.
            val cacheSsid = CacheUtil.getCacheStringData(Constant.WIFI_SSID, Constant.WIFI_CACHE)
            val cachePassword =
                CacheUtil.getCacheStringData(Constant.WIFI_PASSWORD, Constant.WIFI_CACHE)
            if (cacheSsid != null && cacheSsid == currentSsid) {
                mDatabind.etWifiPsd.setText(cachePassword)
                // Puts the cursor at the end of the refilled password.
                mDatabind.etWifiPsd.setSelection(cachePassword!!.length)
                mDatabind.tvWifiNext.isEnabled = true
                mDatabind.tvWifiNext.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.color_theme
                    )
                )
            } else {
                mDatabind.etWifiPsd.setText("")
                mDatabind.tvWifiNext.isEnabled = false
                mDatabind.tvWifiNext.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.color_d4
                    )
                )
            }
        } catch (e: Exception) {
            Timber.d("updateWifiInfo : %s", e.message)
        }
    }

    private fun showAllowPermissionDialog() {
        WarningTipDialog.newInstance()
            .setContent(getString(R.string.please_boot_location_permission))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    try {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", packageName, null)
                        // The result comes back with REQUEST_CODE_LOCATION, so onActivityResult
                        // runs the permission check again.
                        startActivityForResult(intent, REQUEST_CODE_LOCATION)
                    } catch (e: Exception) {
                    }
                }

                override fun onCancel() {
                    finish()
                }
            })
            .show(supportFragmentManager, "LocationPermissionTipDialog")
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On a touch-down, hides the keyboard when isShouldHideKeyBord returns true for the
        // focused view; the event is always passed on to normal dispatch.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            val v: View? = this.currentFocus
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Click handlers bound to the layout through mDatabind.click.
     */
    inner class ProxyClick {
        fun toBack() {
            finish()
        }

        fun selectWifi() {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }

        fun showPsd() {
            if (!isShowPsd) {
                mDatabind.ivShowPsd.setImageResource(R.mipmap.img_eye_hide)
                mDatabind.etWifiPsd.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                mDatabind.ivShowPsd.setImageResource(R.mipmap.img_eye_show)
                mDatabind.etWifiPsd.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            // Changing the input type can move the cursor, so it is put back at the end of any
            // existing text.
            val inputText = mDatabind.etWifiPsd.text
            if (!inputText.isNullOrEmpty()) {
                mDatabind.etWifiPsd.setSelection(inputText.length)
            }
            isShowPsd = !isShowPsd
        }

        /**
         * The entered values are cached and copied into mConfigDev before the length check, so
         * rejected values are remembered too. Example: a 32-byte password fails
         * limitLengthInByte(1, 31) and only the toast is shown.
         */
        fun toNext() {
            val wifiName = mDatabind.tvWifiName.text.toString()
            val wifiPsd = mDatabind.etWifiPsd.text.toString()
            CacheUtil.setCacheData(wifiName, Constant.WIFI_SSID, Constant.WIFI_CACHE)
            CacheUtil.setCacheData(wifiPsd, Constant.WIFI_PASSWORD, Constant.WIFI_CACHE)
            mConfigDev?.ssid = wifiName
            mConfigDev?.password = wifiPsd
            if (limitLengthInByte(1, 31, wifiName) &&
                limitLengthInByte(1, 31, wifiPsd)
            ) {
                showConfigWifiDialog()
            } else {
                ToastUtils.show(getString(R.string.config_device_not_support_wifi_length))
            }
        }
    }
}
