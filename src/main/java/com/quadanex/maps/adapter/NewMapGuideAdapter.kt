/*
 * Supplies ViewPager pages for a list of `MapGuideBean` items, built up front rather than on
 * demand. `updateViewList` inflates one `pager_map_guide` view per bean into `mViewList`, tagging
 * each with a ViewHolder bound to that bean, and `instantiateItem` only attaches the prebuilt
 * view. The pager's scroll state must be passed to `setState`, because `notifyDataSetChanged`
 * rebuilds views only while that state is idle.
 */
package com.quadanex.maps.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.quadanex.maps.R
import com.quadanex.maps.bean.MapGuideBean

class NewMapGuideAdapter(activity: Activity, data: ArrayList<MapGuideBean>) : PagerAdapter() {
    /**
     * Holds the last state given to `setState`. It starts at 0, which equals `SCROLL_STATE_IDLE`,
     * so refreshes work before any scroll happens.
     */
    private var mState: Int = 0
    private var mActivity: Activity = activity
    private var mapList: ArrayList<MapGuideBean> = data
    private val mViewList: ArrayList<View> = ArrayList()

    init {
        updateViewList()
    }
    fun setState(state: Int){
        mState = state
    }

    /**
     * Outside the idle state the call is dropped, not deferred, so the caller must call it again
     * once scrolling stops. Exceptions from the rebuild are only printed.
     */
    override fun notifyDataSetChanged() {
        // 仅在页面静止时刷新
        if (mState == ViewPager.SCROLL_STATE_IDLE) {
            try {
                updateViewList()
                super.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getCount(): Int {
        return mapList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = null
        if (mViewList.size > 0 && position < mViewList.size) {
            view = mViewList[position]
            container.addView(view)
        }
        // Position must be below `mViewList.size`; otherwise `view` stays null and this line
        // throws.
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    private fun updateViewList() {
        // Old holders are gathered from the page tags so that a bean equal to a holder's `mDevice`
        // gets that holder back. For example, old [A, B] and new [B, C] reuse B's holder, create
        // one for C and drop A's. Every bean still gets a newly inflated view.
        val deviceSet: MutableSet<ViewHolder> = LinkedHashSet()
        for (pagerView in mViewList) {
            deviceSet.add(pagerView.tag as ViewHolder)

        }
        mViewList.clear()
        for (mapData in mapList) {
            val newView: View = mActivity.layoutInflater.inflate(R.layout.pager_map_guide, null)
            // 检查数据是否已有对应的holder，如果有，复用该holder，减少需要创建的数量
            var isFind = false
            for (viewHolder in deviceSet) {
                if (mapData == viewHolder.mDevice) {
                    isFind = true
                    viewHolder.setDevice(mapData)
                    viewHolder.initPager(newView)
                    newView.tag = viewHolder
                    mViewList.add(newView)
                    break
                }
            }
            if (!isFind) {
                val newHolder = ViewHolder()
                newHolder.setDevice(mapData)
                newHolder.initPager(newView)
                newView.tag = newHolder
                mViewList.add(newView)
            }
        }
    }

    /**
     * `POSITION_NONE` makes the pager destroy and re-instantiate every page after
     * `notifyDataSetChanged`, matching the full rebuild of `mViewList`.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    class ViewHolder() {
        internal var mDevice: MapGuideBean? = null

        private lateinit var mNameText: TextView
        private lateinit var mNameText3: TextView
        private lateinit var mDeviceImage: ImageView

        internal fun setDevice(device: MapGuideBean) {
            mDevice = device
        }

        internal fun initPager(view: View) {
            mNameText = view.findViewById(R.id.tv_map_guide_pager)
            mNameText3 = view.findViewById(R.id.tv_map_guide_pager_3)
            mDeviceImage = view.findViewById(R.id.iv_map_guide_pager)
            view.run {
                mNameText.text = mDevice?.mapText.toString()
            }
            mDevice?.run {
                mDeviceImage.setBackgroundResource(this.imageRes)
                mNameText3.visibility = if (this.id == 2) View.VISIBLE else View.GONE
            }

        }
    }
}
