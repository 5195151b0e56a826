/*
 * Shows one cleaning record, received as a serialized RecordBean. It fills in duration and area,
 * sets up the map view with a clean mode mapped from the record, and starts loading the record's
 * map. A map key containing an https URL is downloaded directly. Any other key is first resolved
 * to an access location, and the observer for that location then starts the download. The
 * downloaded bytes reach the byte-array observer, which draws them with one of two map APIs chosen
 * by project name.
 */
package com.quadanex.settings.ui.record

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.FrameLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import com.quadanex.settings.bean.RecordBean
import com.quadanex.settings.databinding.ActivityCleanRecordDetailBinding
import com.quadanex.settings.vm.CleanRecordVM
import com.mivevo.common.RobotMapApi
import com.mivevo.crl200gd.map.MapApi
import com.mivevo.crl200gd.map.MapProcessUtil
import kotlinx.android.synthetic.main.activity_clean_record_detail.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visible
import timber.log.Timber
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 历史清扫记录详情
 */
@Route(path = "/settings/cleanDetail")
class CleanRecordDetailActivity : BaseActivity<CleanRecordVM, ActivityCleanRecordDetailBinding>() {

    /**
     * robotMapApi is attached to the layout in initView and draws maps for most projects; mMapApi
     * gets data only for the two project names checked in the observer.
     */
    val robotMapApi = RobotMapApi()
    var mMapApi: MapApi = MapApi()

    override fun layoutId(): Int = R.layout.activity_clean_record_detail

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        var cleanRecordBean =
            intent.getSerializableExtra("RecordBean") as RecordBean
        var numFormat = DecimalFormat("#0.0")
        numFormat.roundingMode = RoundingMode.HALF_UP
        // The area is divided by 100 and shown with one decimal, so 1234 is shown as 12.3. The
        // duration is divided by 60.
        var recordArea = cleanRecordBean.recordCleanArea.toFloat().div(100)
        tv_record_time_text.text = (cleanRecordBean.recordUseTime / 60).toString()
        tv_record_clean_text.text = numFormat.format(recordArea)
        record_detail_map_image.visible()
        var cloudStorageKey = cleanRecordBean.recordMapUrl
        LogUtilsRobot.d("清扫记录地址 " + cloudStorageKey)
        // An empty key, which the list screen sets when a record has no map, starts no download.
        if (cloudStorageKey.isNotEmpty()) {
                if (cloudStorageKey.contains("https://")) {
                    mViewModel.downloadFromAWSRecord(cloudStorageKey)
                } else {
                    // Keys without https are resolved first; the result arrives through
                    // getOSSAccessUrlLiveData in createObserver.
                    mViewModel.getCloudStorageAccessUrl(cloudStorageKey, 2)
                }
        }
        robotMapApi.initMapView(this, findViewById<FrameLayout>(R.id.fl_map_clean_detail))
        robotMapApi.setCurrentCleanMode(
            when (cleanRecordBean.recordCleanMode) {
                1 -> 0
                3 -> 6
                4 -> 4
                else -> 0
            }, false
        )
    }

    override fun createObserver() {
        super.createObserver()
        (mViewModel as CleanRecordVM).getOSSAccessUrlLiveData.observe(this) {
            Timber.d("地图下载 url地址  " + it + " ")
            // On success, the resolved directory is passed to downLoadFromCloudStorage, whose
            // bytes come back through downloadForByteArrayLiveData. On failure, the loading
            // indicator is hidden and the error message is shown as a toast.
            parseState(it, { dir ->
                mViewModel.downLoadFromCloudStorage(dir, dir.dir)
            }, { error ->
                dismissLoading()
                ToastUtils.show(error.errorMsg)
            }, null, false)
        }

        (mViewModel as CleanRecordVM).downloadForByteArrayLiveData.observe(
            this,
            androidx.lifecycle.Observer {
                Timber.d("下载 地图数据  长度：  " + it.size + " ")
                // These two project names are decoded with MapProcessUtil and drawn by mMapApi.
                // Every other project goes to robotMapApi with fixed arguments, and its background
                // is then cleared.
                if (IotBase.getProjectName() == "3i.3i330G" || IotBase.getProjectName() == "3i.330G") {
                    val positionInfoList =
                        MapProcessUtil.processMapData(it)
                    mMapApi.updateMapData(positionInfoList)
                } else {
                    robotMapApi.parseMapData(
                        4016,
                        it,
                        1
                    )
                    robotMapApi.setBackground(null)
                }
            }
        )
    }

    inner class ProxyClick {
        fun toBack() {
            finish()
        }
    }
}
