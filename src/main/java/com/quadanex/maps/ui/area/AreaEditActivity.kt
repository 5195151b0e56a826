/*
 * Drives a robot map screen where the user picks rooms and then merges, splits or renames them
 * through requests sent by the view model. Taps on the map reach the room listener, which updates
 * roomSelectList and enables the bottom buttons by selection count. A split is drawn by finger on
 * an overlay bitmap, snapped to the room's outline and stored in map units until Save confirms it.
 * Device replies arrive on MQTT reply topics, after which the map is fetched again and redrawn
 * from the downloaded bytes. resetRoomSelect clears the shared state together: the selection list,
 * the rooms' cleanState flags and the stored split line.
 */
package com.quadanex.maps.ui.area

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.maps.R
import com.quadanex.maps.databinding.ActivityAreaSettingBinding
import com.quadanex.maps.dialog.RenameSetDialog
import com.quadanex.maps.vm.AreaVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.mivevo.a2.bean.CleanPlanInfo
import com.mivevo.a2.bean.CleanRoomChain
import com.mivevo.common.RobotMapApi
import com.mivevo.glview.GlobalView
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import timber.log.Timber
import java.util.regex.PatternSyntaxException
import java.util.regex.Pattern

/**
 * Describe:区域编辑
 * 1.合并   2.分割   3.重命名
 */
@Route(path = "/maps/areaSetting")
class AreaEditActivity : BaseActivity<AreaVM, ActivityAreaSettingBinding>() {
    /**
     * Single map renderer and parser; every selection, coordinate conversion and map drawing call
     * below goes through this instance.
     */
    private val robotMapApi: RobotMapApi = RobotMapApi()
    /**
     * Map info from the latest device reply; its timestamp decides in the download observer
     * whether a newer map must still be fetched.
     */
    private var mMapInfo: MapInfoResp? = null
    /**
     * Ids of selected rooms, without duplicates, in tap order until mergeRoom sorts them; its size
     * decides which buttons are enabled, and its first element is the room that split and rename
     * act on.
     */
    private val roomSelectList: MutableList<Int> = arrayListOf()

    /**
     * Makes the first parse after creation or resume call reLocation once; later parses leave the
     * view where it is.
     */
    private var firstLoad = true

    override fun layoutId(): Int = R.layout.activity_area_setting

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        // All three actions start disabled and are re-enabled only from the room listener below.
        resetButton()
        // Requests the map from the view model; the bytes arrive later through
        // downloadForByteArrayLiveData, by which time the map view below exists.
        mViewModel.getMapByType(3)
        robotMapApi.initMapView(this, findViewById(R.id.fl_area_setting_map))
        // Mode 22 is one of the two modes in which setRoomSelect records taps in roomSelectList;
        // in other modes a tap changes only cleanState.
        robotMapApi.setCurrentCleanMode(22, true)
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            override fun setSelect(roomid: Byte, roomname: String, select: Boolean) {
                Timber.d("点击 房间" + roomid.toInt() + "  , select  " + select)
                // The list is updated before the count checks below, so they see the state after
                // this tap.
                setRoomSelect(roomid.toInt(),select)
                resetButton()
                // Buttons are reset first and then enabled by count: 3 selected rooms enable merge
                // only, 1 enables split and rename, and 0 hides the edit bar and shows the
                // selection tip.
                if (roomSelectList.size > 1) {
                    findViewById<LinearLayout>(R.id.area_edit_layout).visible()
                    findViewById<LinearLayout>(R.id.select_room_tip_layout).gone()
                    setButtonEnable(findViewById(R.id.tv_area_merge), true)
                } else if (roomSelectList.size == 1) {
                    findViewById<LinearLayout>(R.id.area_edit_layout).visible()
                    findViewById<LinearLayout>(R.id.select_room_tip_layout).gone()
                    setButtonEnable(findViewById(R.id.tv_area_split), true)
                    setButtonEnable(findViewById(R.id.tv_area_rename), true)
                } else {
                    findViewById<LinearLayout>(R.id.area_edit_layout).gone()
                    findViewById<LinearLayout>(R.id.select_room_tip_layout).visible()
                }
            }

            override fun clickRoomRect(rect: IntArray?, roomId: Byte, clickId: Int) {

            }
        })
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun onParseFinish() {
                // Runs after each parse of map data; only the first parse after creation or resume
                // recenters the view.
                if (firstLoad) {
                    firstLoad = false
                    robotMapApi.reLocation()
                }
            }

            override fun updateMapFinish() {

            }

        })
    }

    override fun createObserver() {
        super.createObserver()
        //处理设备反馈请求
        eventViewModel.onTransmitMessageEvent.observe(this) {
            // Each reply topic is compared against the topic built for the same service name, so
            // one observer handles merge, split and rename replies; other topics cause no action.
            val topic = it.topic
            when {
                topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("arrange_room") -> {
                    // The map is requested again on every merge reply, success or not, so the
                    // drawn rooms follow the device's current state.
                    mViewModel.getMapByType(3)

                    if (it.code == 0) {
                        // The reply payload is re-serialized and parsed as MapInfoResp so its
                        // timestamp can be compared with the downloaded map later.
                        mMapInfo = Gson().fromJson(it.data.toJson(), MapInfoResp::class.java)
                        // Selection is cleared before the refetched map arrives, because the
                        // download observer discards maps while any room is selected.
                        resetRoomSelect()
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.merge_success))
                    } else {
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.set_failed))
                    }
                }
                topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("split_room") -> {
                    // Unlike merge and rename, the split reply is parsed before its outcome is
                    // known, and the outcome is read from MapInfoResp.result rather than the reply
                    // code.
                    mMapInfo = Gson().fromJson(it.data.toJson(), MapInfoResp::class.java)
                    when (mMapInfo?.result) {
                        0 -> {//分割成功 并且等待地图更新
                            // On success the panels return to the selection tip, and
                            // clearDrawLineView drops the selection and the stored split line
                            // before the new map is requested.
                            findViewById<LinearLayout>(R.id.area_edit_layout).gone()
                            findViewById<LinearLayout>(R.id.split_tip_layout).gone()
                            findViewById<LinearLayout>(R.id.select_room_tip_layout).visible()
                            clearDrawLineView()

                            mViewModel.getMapByType(3)

                            mViewModel.loadingChange.dismissDialog.postValue(true)
                            ToastUtils.show(getString(R.string.set_success))
                        }
                        -1, 111101 -> {//分割区域太小
                            mViewModel.loadingChange.dismissDialog.postValue(true)
                            ToastUtils.show(getString(R.string.setting_split_room_small))
                        }
                        // This result shows the failure toast but still fetches the map again,
                        // unlike the generic failure branch below.
                        111102 -> {
                            ToastUtils.show(getString(R.string.set_failed))
                            mViewModel.getMapByType(3)
                            mViewModel.loadingChange.dismissDialog.postValue(true)
                        }
                        else -> {
                            mViewModel.loadingChange.dismissDialog.postValue(true)
                            ToastUtils.show(getString(R.string.set_failed))
                        }
                    }
                }
                topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("rename_room") -> {
                    // Same sequence as a successful merge: store the reply, clear the selection so
                    // the next download is drawn, refetch, close the loading dialog.
                    if (it.code == 0) {//重命名成功
                        mMapInfo = Gson().fromJson(it.data.toJson(), MapInfoResp::class.java)
                        resetRoomSelect()
                        mViewModel.getMapByType(3)
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.set_success))
                    } else {
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.set_failed))
                    }
                }
            }
        }

        // Receives downloaded map bytes; exitMqttJob is called before the selection check, so it
        // runs for every download even when the map is then discarded.
        mViewModel.downloadForByteArrayLiveData.observe(this) {
            Timber.d("地图下载   " + it.size + " ")
            //更新地图完成
            mViewModel.exitMqttJob()
            // A map arriving while rooms are selected is dropped rather than redrawn under the
            // user's current selection.
            if (roomSelectList.size > 0) {//放弃更新地图
                return@observe
            }

            // Parsing replaces the drawn map and sets mapTimeStamp, which the check below reads.
            robotMapApi.parseMapData(4016, it, 1)
            robotMapApi.setBackground(null)

            // A zero timestamp skips the check. Otherwise a downloaded timestamp of 990 against a
            // reply timestamp of 1000 requests another download, and this observer runs again
            // until the map is at least as new; without a reply the view model's own timestamp is
            // the reference.
            if (robotMapApi.mapTimeStamp != 0) {
                if (robotMapApi.mapTimeStamp < (mMapInfo?.timestamp ?: mViewModel.getTimeStamp())) {//地图还没更新 只有下载的地图和地图编辑的时间一致才不继续更新
                    mViewModel.downloadFromCloudStore(2)
                }
            }
            Timber.d("地图下载   " + robotMapApi.mapTimeStamp + ",,,, " + mViewModel.getTimeStamp())
        }
    }

    /**
     * Click targets bound through mDatabind.click; these methods only switch panels or open
     * dialogs, and requests are sent only after a dialog is confirmed.
     */
    inner class ProxyClick {
        //合并
        fun toMerge() {
            // The adjacency check in mergeRoom runs only after the user accepts the warning.
            showAreaEditWarnDialog(1)
        }

        //分割
        fun toSplit() {
            findViewById<LinearLayout>(R.id.area_edit_layout).gone()
            findViewById<LinearLayout>(R.id.split_tip_layout).visible()
            // The split line is snapped against the outline and center of exactly one room, so it
            // is offered only for a single selection.
            if(roomSelectList.size == 1){
                drawSplitLine(roomSelectList[0])
            }
        }

        //关闭 还原
        fun toClose() {
            // Returns to room selection; clearDrawLineView also drops the selection and any stored
            // split line.
            findViewById<LinearLayout>(R.id.select_room_tip_layout).visible()
            findViewById<LinearLayout>(R.id.area_edit_layout).gone()
            findViewById<LinearLayout>(R.id.split_tip_layout).gone()
            clearDrawLineView()
        }

        //保存
        fun toSave() {
            // Save sends the split line stored by the touch listener in drawSplitLine, after the
            // same warning dialog.
            showAreaEditWarnDialog(2)
        }

        //重命名
        fun toRenameRoom() {
            showRoomNameDialog()
        }

        fun toBackPress() {
            // The tap is logged before normal back handling closes the screen.
            writeClickBtnLog("用户点击返回")

            onBackPressed()
        }
    }

    /**
     * @Function show select room name dialog
     */
    private fun showRoomNameDialog() {
        // Rename is enabled only with exactly one room selected, so roomSelectList[0] in the
        // handlers below is the room being renamed.
        val roomManageDialog = RenameSetDialog(this)
        roomManageDialog.show()
        roomManageDialog.setOnMapSelectListener {
            // 6: 自定义名称
            if (it == 6) {
                roomManageDialog.dismiss()
                showCustomRoomNameDialog()
            }
        }

        // 取消
        roomManageDialog.setOnNegativeListener {
            roomManageDialog.dismiss()
        }

        // 确定
        roomManageDialog.setOnPositiveListener { _, btnString ->
            roomManageDialog.dismiss()
            // The name is written into the local room list first so the map shows it at once, then
            // sent to the device; the reply is handled in createObserver.
            setRoomName(btnString,roomSelectList[0].toByte())
            Timber.d("房间名 " + roomSelectList)
            mViewModel.renameRoom(mViewModel.getMMapId(), roomSelectList[0], btnString)
        }
    }

    /**
     * Returns the name of the room with this id from the current plan, or an empty string when
     * there is no plan, no rooms or no match.
     */
    private fun getRoomName(roomId: Byte): String {
        val cleanPlanInfo = robotMapApi.cleanPlanInfo ?: return ""
        val cleanRoomList = cleanPlanInfo.cleanRoomList
        if (cleanRoomList != null && cleanRoomList.isNotEmpty()) {
            for (cleanRoom in cleanRoomList) {
                if (cleanRoom.roomId == roomId) {
                    return cleanRoom.cleanName
                }
            }
        }
        return ""
    }

    /**
     * @Function show custom room name dialog
     */
    private fun showCustomRoomNameDialog() {
        Timber.d("showCustomRoomNameDialog")
        // Free-text name dialog limited to 12 characters; an empty entry shows a toast and sends
        // nothing.
        val robotDialog = RobotDialogBottom(this)
        robotDialog.builder()?.apply {
            setTitle(getString(R.string.settings_map_custom))?.setEditTextHint(
                getString(R.string.settings_map_input_room_name)
            )
                ?.setLengthFilter(12)?.setPositiveButton(
                    getString(R.string.ok)
                ) { view ->
                    val customRoomName = editText.toString()
                    writeClickBtnLog("自发定义房间名称  ${IotBase.getCurrentRobotInfo()?.nikeName}<-->${editText}")
                    if (!TextUtils.isEmpty(customRoomName)) {
                        // rename room info
                        mViewModel.renameRoom(mViewModel.getMMapId(), roomSelectList[0], customRoomName)
                    } else {
                        ToastUtils.show(getString(R.string.settings_map_name_not_empty))
                    }
                }
                ?.setNegativeButton(getString(R.string.cancel), null)
                ?.show()
        }
    }

    @Throws(PatternSyntaxException::class)
    fun stringFilter(str: String?): String? {
        // 去掉不在允许范围内的字符
        val regEx = "[^a-zA-Z0-9`~!@#$%^&*()+-=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？一-龥]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)
        return m.replaceAll("").trim { it <= ' ' }
    }

    /**
     * Writes the name to every room in the local plan with this id; does nothing when there is no
     * plan or no match.
     */
    private fun setRoomName(name: String,roomId: Byte) {
        val cleanPlanInfo = robotMapApi.cleanPlanInfo ?: return
        val cleanRoomList = cleanPlanInfo.cleanRoomList
        if (cleanRoomList != null && cleanRoomList.isNotEmpty()) {
            for (cleanRoom in cleanRoomList) {
                if (cleanRoom.roomId == roomId) {
                    cleanRoom.cleanName = name
                }
            }
        }
    }

    /**
     * Shared confirmation dialog: type 1 merges, type 2 sends the stored split line, type 3 only
     * logs; nothing runs unless the positive button is pressed.
     */
    private fun showAreaEditWarnDialog(type: Int) {
        val alertDialog =
            RobotDialogBottom(this).builder().setTitle(getString(R.string.note)).setMessage(
                getString(R.string.settings_area_edit_warn)
            ).setPositiveButton(getString(R.string.ok)) {
                when (type) {
                    1 -> {
                        //合并房间
                        mergeRoom()
                    }
                    2 -> {
                        //分割区域
                        if(roomSelectList.size == 1){
                            // Split line in map units, ordered start x, start y, end x, end y, as
                            // computed on ACTION_UP in drawSplitLine.
                            val xy = mutableListOf<Float>()
                            xy.add(mapStartX)
                            xy.add(mapStartY)
                            xy.add(mapEndX)
                            xy.add(mapEndY)
                            mViewModel.splitRoom(mViewModel.getMMapId(), roomSelectList[0],xy)
                        }else{
                            Timber.d("选择的房间数超过1个 ，不能进行分隔  $roomSelectList")
                        }
                    }
                    3 -> {
                        Timber.d("房间名修改  ${mViewModel.getMMapId()}")
                    }
                }
            }
        alertDialog.show()
    }

    private fun mergeRoom() {
        //排序小到大
        if(roomSelectList.size > 0){
            // Sorting makes the list sent to arrangeRoom ascending.
            roomSelectList.sort()
        }
        var isMerge = false

        var list = mutableListOf<Int>()
        //房间关联的列表
        val roomLinkMap = robotMapApi.roomLinkMap
        Timber.d("mergeRoom roomSelectList %s",roomSelectList)
        Timber.d("mergeRoom -----------roomLinkMap  %s",robotMapApi.roomLinkMap)
        // For each room not yet paired, subList gathers the selected rooms it touches plus itself,
        // and both ids of each pair go into list so the partner is skipped later. Example:
        // selected [3,5,7] with links 3→[5], 7→[9]: 3 pairs with 5, 5 is skipped, 7 has no
        // selected neighbour, so merge is refused.
        for (it in roomSelectList) {
            if (list.size > 0 && list.contains(it)) {
                continue
            }
            val refList = roomLinkMap[it.toByte()] as List<Byte>
            val subList = mutableListOf<Byte>()
            for (it1 in roomSelectList) {
                if (it == it1) {
                    continue
                }

                val roomId = it1.toByte()
                if (refList.contains(roomId)) {
                    subList.add(roomId)
                    if (subList.contains(it.toByte()).not()) {
                        subList.add(it.toByte())
                    }
                    list.add(it)
                    list.add(it1)
                }

            }
            // 每个选中的房间都必须和其他选中房间相邻
            if (subList.size > 1) {
                isMerge = true
            } else {
                isMerge = false
                break
            }
        }
        // True only if every checked room found a neighbour; an empty selection leaves it false
        // and shows the toast.
        if (isMerge) {
            (mViewModel as AreaVM).arrangeRoom(mViewModel.getMMapId(), roomSelectList)
        } else {
            //不能合并 提示未关联房间不能合并
            ToastUtils.show(getString(R.string.settings_map_tip_merge))
        }
    }

    private val mRoomList: MutableList<HashSet<Int>> = arrayListOf()
    private fun mergeRoom2() {
        //排序小到大
        if(roomSelectList.size > 0){
            roomSelectList.sort()
        }
        var isMerge = false

        var list = mutableListOf<Int>()
        //房间关联的列表
        val roomLinkMap = robotMapApi.roomLinkMap
        val hashSet = HashSet(roomSelectList)
        for (it in roomSelectList) {
            if (list.size > 0 && list.contains(it)) {
                continue
            }
            val refList = roomLinkMap[it] as List<Int>?
            val subList = mutableListOf<Int>()
            for (it1 in roomSelectList) {
                if (it == it1) {
                    continue
                }
                val roomId = it1
                if (refList!!.contains(roomId)) {
                    subList.add(roomId)
                    if (subList.contains(it).not()) {
                        subList.add(it)
                    }
                    list.add(it)
                    list.add(it1)
                }

            }
            if (subList.size > 1) {
                isMerge = true
            } else {
                isMerge = false
                break
            }
        }
        if (isMerge) {
            var isIntersection = false
            for (it in mRoomList) {//取交集
                for (roomId in hashSet) {
                    if ( it.contains(roomId) ) {
                        it.addAll(hashSet)//合并
                        isIntersection = true
                    }
                }
            }
            if(isIntersection.not()){
                mRoomList.add(hashSet)
            }
            for (i in 0 until mRoomList.size) {
                var j = i + 1
                while (j < mRoomList.size) {
                    if ( mRoomList[i]== mRoomList[j]) {
                        mRoomList.removeAt(j)
                        break
                    }
                    j++
                }
            }

            val list_room_to_merge = mutableListOf<List<Int>>()
            for (roomSet in mRoomList) {
                // 转换类型并打包为对应的List
                val roomList = mutableListOf<Int>()
                for (roomID in roomSet) {
                    roomList.add(roomID.toInt())
                }
                list_room_to_merge.add(roomList)
            }
            val newData = mergeRoomData(list_room_to_merge)
            var converted = Array(newData.size) { ByteArray(newData[it].size) }
            for (i in newData.indices) {
                for (j in newData[i].indices) {
                    // 类型转换
                    converted[i][j] = newData[i][j].toByte()
                }
            }

        mViewModel.arrangeRoom(mViewModel.getMMapId(), roomSelectList)


        } else {
            //不能合并 提示未关联房间不能合并
            ToastUtils.show(getString(R.string.settings_map_tip_merge))
        }
    }

    /**
     * 合并含有相同元素的房间列表
     * 1.双层 for 循环，如果有相同元素，那么一定有两个一位数组需要合并
     * 2.根据下标获取含相同元素的一位数组，如 A，B 两个数组有相同元素，合并并删掉A，B数组，只保留合并之后的数组
     * 时间复杂度：n的平方。查询数量大时不建议使用
     */
    fun mergeRoomData(map: MutableList<List<Int>>): MutableList<List<Int>> {
        Log.e("songdebug", "saveMergeRoom:   map = ${map.size} , $map")
        val arrayListM = map
        for (i in arrayListM.indices) {//容器中的每个数组
            val arrayRoomEntities: List<Int> = arrayListM[i]
            var index = -1//index不修改 就没有交集
            for (j in arrayRoomEntities.indices) {//每个数组的每个房间元素
                val it: Int = arrayRoomEntities[j]
                var k = i + 1//防止和自己一比一，从下一个开始比
                while (k < arrayListM.size) {//容器的每个数组比较
                    if (hasVal(it, arrayListM[k])) {
                        Log.i("songdebug", "saveMergeRoom:    k: $k, i = $i")
                        index = k
                        break//跳出一层循环
                    }
                    k++
                }
            }
            if (index >= 0) {//两个数组有相同的元素！！！
                val newList = heBing(arrayRoomEntities, arrayListM[index])//合并集合
                Log.i("songdebug", "saveMergeRoom:    index: " + index + ", i = " + i + " , newList: " + newList)
                arrayListM.removeAt(index)//先删除index
                arrayListM.remove(
                    arrayRoomEntities
                )//把arrayRoomEntities删除；防止和之后的数组再比一遍
                arrayListM.add(0, newList)//把newList给放到第一位去！
            }
        }
        Log.e("songdebug", "saveMergeRoom: new  map = ${map.size} , $map")
        return map
    }

    /*
        1.合并两个数列，所有元素不重复
     */
    fun heBing(list1: List<Int>, list2: List<Int>): MutableList<Int> {
        // Returns a new list holding list1 in order, then each element of list2 not found in
        // list1: [1,2] and [2,3] give [1,2,3]. Elements of list2 are compared only with list1, so
        // repeats inside list2 are all kept.
        val newList: MutableList<Int> = ArrayList(list1)
        for (i in list2.indices) {
            if (!hasVal(list2.get(i), list1)) {//遍历第二个集合 每个元素和第一个集合比较
                newList.add(list2.get(i))//如果有不一样的；放到新集合
            }
        }
        return newList
    }

    /*
        2.判断元素是否在集合中
     */
    fun hasVal(it: Int, list: List<Int>): Boolean {

        // Linear scan; an empty list gives false.
        for (integer in list) {
            if (it == integer.toInt()) return true
        }
        return false
    }

    private fun resetButton() {
        setButtonEnable(findViewById(R.id.tv_area_merge), false)
        setButtonEnable(findViewById(R.id.tv_area_split), false)
        setButtonEnable(findViewById(R.id.tv_area_rename), false)
    }

    private fun setButtonEnable(text: TextView, isEnable: Boolean) {
        Timber.d("底部按钮 是否可点：$isEnable")
        // Disabled buttons are dimmed to 35% opacity as well as made unclickable.
        text.alpha = if (isEnable) 1f else 0.35f
        text.isEnabled = isEnable
    }

    /**
     * Sets the room's cleanState to 1 or 0 and, only in modes 22 and 23, adds or removes its id in
     * roomSelectList; adding is skipped when the id is present, so the list never holds
     * duplicates.
     */
    private fun setRoomSelect(roomId: Int, select: Boolean) {
        try {
            LogUtilsRobot.i("setRoomSelect roomId : $roomId, select : $select")
            val cleanPlanInfo = robotMapApi.cleanPlanInfo ?: return
            val cleanRoomList = cleanPlanInfo.cleanRoomList
            // No plan or an empty room list leaves both cleanState and the selection unchanged.
            if (cleanRoomList.isEmpty()) {
                return
            }
            for (cleanRoom in cleanRoomList) {
                if (cleanRoom.roomId.toInt() == roomId) {
                    cleanRoom.cleanState = if (select) 1 else 0
                    if (robotMapApi.cleanMode == 22 || robotMapApi.cleanMode == 23) {
                        if (select) {
                            if (roomSelectList.contains(roomId).not()) {
                                roomSelectList.add(roomId)
                            }
                        } else {
                            val index = roomSelectList.indexOf(roomId)
                            if (index >= 0 && index < roomSelectList.size) {
                                roomSelectList.removeAt(index)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during the update is logged and swallowed, so the listener continues
            // with the list as it stood.
            LogUtilsRobot.e("异常 $e , ${e.message}")
        }
    }

    private fun linkSelect(status: Int, roomId: Int, roomList: List<CleanPlanInfo.CleanRoom>) {

    }

    private var mCanvas: Canvas? = null
    private var mPaint: Paint? = null
    private var mBaseBitmap: Bitmap? = null
    /**
     * Creates a fresh paint, an overlay bitmap sized to the map frame and a canvas drawing into
     * it, then shows the overlay and installs the touch listener; each call replaces all of them.
     */
    private fun drawSplitLine(roomId:Int) {
        //1.创建画笔
        mPaint = Paint()
        mPaint?.strokeWidth = 6f
        mPaint?.color = resources.getColor(R.color.color_split_line)

        //2.创建空白bitmap
        mBaseBitmap = Bitmap.createBitmap(
            findViewById<FrameLayout>(R.id.fl_area_setting_map).width, findViewById<FrameLayout>(R.id.fl_area_setting_map).height,
            Bitmap.Config.ARGB_8888
        )
        //3.创建画布, 画布的图像是画到空白bitmap上
        mCanvas = Canvas(mBaseBitmap!!)
        mCanvas?.drawColor(resources.getColor(R.color.color_transparent))
        findViewById<ImageView>(R.id.iv_split_draw).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_split_draw).setOnTouchListener(object : View.OnTouchListener {
            // State kept across the events of one gesture: the down point and the final end point,
            // in view pixels.
            var startX = 0f
            var startY = 0f
            var splitStartX = 0f
            var splitStartY = 0f
            var splitEndX = 0f
            var splitEndY = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A new gesture first erases any previous line.
                        clearDrawLine()
                        Log.i("info", "clearDrawLine==" + event.y)
                        startX = event.x
                        splitStartX = startX
                        startY = event.y
                        splitStartY = startY
                        //清屏
                        mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val endX = event.x
                        val endY = event.y

                        //清屏
                        mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        //在滑动一小段距离范围内，不画线
                        if (Math.sqrt(((endX - splitStartX) * (endX - splitStartX) + (endY - splitStartY) * (endY - splitStartY)).toDouble()).toFloat() < 20f) {
                            mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)//要清屏，否则线没有被删除了
                            return true
                        }
                        Log.i("info", "clearDrawLine1==" + event.y);

                        // The canvas was cleared above, so only one line from the down point to
                        // the finger is visible; setting the bitmap again makes the ImageView show
                        // it.
                        mCanvas?.drawLine(startX, startY, endX, endY, mPaint!!)
                        findViewById<ImageView>(R.id.iv_split_draw).setImageBitmap(mBaseBitmap)
                    }
                    // On release the raw line is snapped: its ends go from view pixels to map
                    // units and then to grid cells, the room outline and center are added, and a
                    // successful result becomes the stored split line.
                    MotionEvent.ACTION_UP -> {
                        splitEndX = event.x
                        splitEndY = event.y

                        //在滑动一小段距离范围内，不画线
                        if (Math.sqrt(((splitEndX - splitStartX) * (splitEndX - splitStartX) + (splitEndY - splitStartY) * (splitEndY - splitStartY)).toDouble()).toFloat() < 20f) {
                            mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)//要清屏，否则线没有被删除了
                            return true
                        }
                        val drawPoint1 = robotMapApi.coverDrawPoint(splitStartX, splitStartY)
                        val drawPoint2 = robotMapApi.coverDrawPoint(splitEndX, splitEndY)
                        val mMapHeadInfo = robotMapApi.mapInfo


                        //转成图像坐标
                        val x1 = ((drawPoint1[0] - mMapHeadInfo.minX) / mMapHeadInfo.resolution).toInt()
                        val y1 =  ((drawPoint1[1] - mMapHeadInfo.minY) / mMapHeadInfo.resolution).toInt()
                        val x2 =  ((drawPoint2[0] - mMapHeadInfo.minX) / mMapHeadInfo.resolution).toInt()
                        val y2 = ( (drawPoint2[1] - mMapHeadInfo.minY) / mMapHeadInfo.resolution).toInt()

                        //房间级坐标
                        var roomCenterX:Float = 0F
                        var roomCenterY:Float = 0F
                        // Center of the chosen room in map units; stays at 0,0 if the id is not in
                        // the plan.
                        for (it in robotMapApi.cleanPlanInfo.cleanRoomList) {
                            if(roomId == it.roomId.toInt()){
                                roomCenterX = it.x
                                roomCenterY = it.y
                            }
                        }
                        //房间中心点转成图像点
                        val roomCenterX1:Int = ((roomCenterX - mMapHeadInfo.minX) / mMapHeadInfo.resolution).toInt()
                        val roomCenterY1:Int  = ((roomCenterY - mMapHeadInfo.minY) / mMapHeadInfo.resolution).toInt()

                        //房间链表
                        val tPoints:MutableList<NewSplitUtil.TPoint> = mutableListOf()
                        var room: CleanRoomChain.OneRoomChain? = null
                        // Finds the chosen room's outline; room stays null and no points are added
                        // when no chain has this id.
                        for ( it in robotMapApi.cleanRoomChain.getmChainList()){
                            if(roomId ==it.getmRoomId().toInt()){
                                room = it
                                break;
                            }
                        }

                        val pointList = room?.getmPointList()
                        if(pointList != null){
                            val iterator = pointList.iterator()
                            while (iterator.hasNext()){
                                val it1 = iterator.next()
                                // Byte is signed, so raw values above 127 read as negative; both
                                // checks map such values, and anything above 50, to 'X'. For
                                // example 200 reads as -56 and becomes 'X'.
                                var task: Byte = it1?.value ?: 0
                                // 异常值统一按 'X' 处理
                                if (task > 50){
                                    task = 'X'.code.toByte()
                                }

                                if (task < 0){
                                    task = 'X'.code.toByte()
                                }

                                tPoints.add(NewSplitUtil.TPoint(it1!!.x,it1.y,task))
                            }
                        }


                        // Called with the grid size, the raw line in cells, the outline points and
                        // the room center in cells; the returned flag and left and right end
                        // points are read below.
                        val splitPoint = NewSplitUtil().findContourLineT(
                            mMapHeadInfo.sizeX,
                            mMapHeadInfo.sizeY,
                            x1, y1 ,x2,y2, 1, tPoints,
                            roomCenterX1, roomCenterY1
                        )
                        val ret = splitPoint.isFlag
                        val x1Ori = splitPoint.left_x
                        val y1Ori = splitPoint.left_y
                        val x2Ori = splitPoint.right_x
                        val y2Ori= splitPoint.right_y


                        // Only a successful result stores the line, converting cells back to map
                        // units: cell 20 with resolution 0.05 and minX -5 gives 20 × 0.05 - 5 =
                        // -4. The snapped line then replaces the raw one on screen.
                        if(ret){
                            mapStartX = (x1Ori * mMapHeadInfo.resolution) + mMapHeadInfo.minX
                            mapStartY = (y1Ori * mMapHeadInfo.resolution) + mMapHeadInfo.minY
                            mapEndX = (x2Ori * mMapHeadInfo.resolution) + mMapHeadInfo.minX
                            mapEndY = (y2Ori * mMapHeadInfo.resolution) + mMapHeadInfo.minY

                            val newdrawPoint1 = robotMapApi.coverDrawViewPoint(mapStartX, mapStartY)
                            val newdrawPoint2 = robotMapApi.coverDrawViewPoint(mapEndX, mapEndY)

                            mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            mCanvas?.drawLine(newdrawPoint1[0], newdrawPoint1[1], newdrawPoint2[0], newdrawPoint2[1], mPaint!!)
                            findViewById<ImageView>(R.id.iv_split_draw).setImageBitmap(mBaseBitmap)
                        }else{
                            // On failure the overlay is cleared and no new coordinates are stored.
                            clearDrawLine()
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Split line in map units, written only by a successful snap in drawSplitLine and read by the
     * save confirmation; resetRoomSelect sets all four back to 0.
     */
    private var mapStartX: Float = 0f
    private var mapStartY: Float = 0f
    private var mapEndX: Float = 0f
    private var mapEndY: Float = 0f
    /**
     * Leaves split editing: clears the drawing and the selection, switches the map to mode 23, in
     * which setRoomSelect still records taps, and hides the overlay.
     */
    private fun clearDrawLineView(){
        clearDrawLine()
        resetRoomSelect()
        robotMapApi.setCurrentCleanMode(23, false)
        findViewById<ImageView>(R.id.iv_split_draw).visibility = View.GONE
    }

    private fun clearDrawLine(){
        // The bitmap is set again after clearing so the ImageView redraws the now empty overlay.
        mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        findViewById<ImageView>(R.id.iv_split_draw).setImageBitmap(mBaseBitmap)
    }

    /**
     * Clears the selection everywhere it is held so the copies stay in step: each room's
     * cleanState, the map view's own selection and roomSelectList, then the stored split line and
     * the buttons.
     */
    private fun resetRoomSelect() {
        val array = robotMapApi.cleanPlanInfo.cleanRoomList
        val count = array.size
        for (i in 0 until count) {
            array[i].cleanState = 0
        }
        robotMapApi.resetSelectRoom(false)

        roomSelectList.clear()
        mapStartX = 0f
        mapStartY = 0f
        mapEndX = 0f
        mapEndY = 0f
        resetButton()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen lets the next parsed map trigger reLocation again.
        firstLoad = true
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
