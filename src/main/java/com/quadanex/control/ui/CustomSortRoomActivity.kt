/*
 * Lets the user reorder a list of room entries by dragging, then hands the new order back to the
 * caller and to the view model. The list arrives as an intent extra and is shown in a draggable
 * adapter. Each finished drag rearranges the shared roomList and redraws the adapter. Leaving by
 * back press or the back click returns roomList as the result and flattens each entry into a row
 * passed to setPreference.
 */
package com.quadanex.control.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.utils.CollectionsUtil
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomSortAdapter
import com.quadanex.control.databinding.ActivityCustomSortRoomBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.init
import com.quadanex.res.ext.showLoadingExt
import com.mivevo.bean.CustomBean
import timber.log.Timber
import java.util.ArrayList

@Route(path = "/control/customRoomSort")
class CustomSortRoomActivity : BaseActivity<ControlVM, ActivityCustomSortRoomBinding>() {

    /**
     * Position where the current drag began; set at drag start and read at drag end to know which
     * slot moved.
     */
    private var fromPos = 0
    private val customRoomSortAdapter = CustomRoomSortAdapter(mutableListOf())
    private var roomList: MutableList<CustomBean> = mutableListOf()

    override fun layoutId(): Int {
        return R.layout.activity_custom_sort_room
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()

        findViewById<TextView>(R.id.tv_control_custom_sort_title).text =
            this.getString(R.string.control_home_sort_room_clean)
        // The starting screen must put this list in the intent, because a missing extra makes the
        // cast to a non-null list throw.
        roomList =
            intent.getSerializableExtra("CustomList") as MutableList<CustomBean>
        customRoomSortAdapter.setList(roomList)
        findViewById<RecyclerView>(R.id.rv_customize_sort).init(
            LinearLayoutManager(this), customRoomSortAdapter
        )
        customRoomSortAdapter.draggableModule.isDragEnabled = true //打开拖拽
        customRoomSortAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                fromPos = pos
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, toPos: Int) {
                // A target position of -1 means there was no valid drop spot, so the list is left
                // as it was.
                if (toPos == -1) {
                    return
                }
                // roomList is what gets returned and saved on exit, so it is updated here rather
                // than only the adapter's copy.
                CollectionsUtil.swapCustomBean(roomList as ArrayList<CustomBean>, fromPos, toPos)
                customRoomSortAdapter.setList(roomList)
                customRoomSortAdapter.notifyDataSetChanged()
            }
        })

    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this, ::onTransmitMessage)
    }

    private fun onTransmitMessage(resp: MqttResp) {
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }


    /**
     * 返回按钮点击
     */
    override fun onBackPressed() {
        // The reordered list goes back under the same key it arrived with, so the caller can read
        // it the same way.
        val intent = Intent().putExtra(
            "CustomList",
            roomList as ArrayList<CustomBean>
        )

        setResult(Activity.RESULT_OK, intent)

        val data: MutableList<List<Any>> = ArrayList()

        // Each entry becomes one row in a fixed field order, from room id through check, and a
        // null room name becomes an empty string.
        roomList.forEach {
            val list: MutableList<Any> = ArrayList()
            list.add(it.roomId)
            list.add(it.roomName ?: "")
            list.add(it.materialId)
            list.add(it.mode)
            list.add(it.wind)
            list.add(it.water)
            list.add(it.repeat)
            list.add(it.carpet)
            list.add(it.check)
            data.add(list)
        }
        Timber.d("设置定制数据 ${data}")
        mViewModel.setPreference(data)
        // This is called last so that the result is already set when the activity finishes.
        super.onBackPressed()
    }

    inner class ProxyClick {
        fun toBackCustomSort() {
            // The on-screen back button uses the same path, so it returns and saves the order just
            // like the system back.
            onBackPressed()
        }

    }


}
