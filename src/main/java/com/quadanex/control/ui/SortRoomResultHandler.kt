/*
 * Takes the reordered room list returned in the CustomList extra, makes it the activity's
 * customList, and redraws the room adapter with it. The ghost fragment that delivered the result
 * is removed whether or not the extra was present.
 */
package com.quadanex.control.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.util.GhostFragment
import timber.log.Timber

internal class SortRoomResultHandler(
    private val fm: FragmentManager,
    private val fragment: GhostFragment,
    private val activity: ControlMainActivity,
) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        //排序房间后的数据 回传这里
        if (intent != null && intent.hasExtra("CustomList")) {
            activity.customList = intent.getSerializableExtra("CustomList") as java.util.ArrayList<CustomBean>
            Timber.d("排序后的房间信息 ${activity.customList}")
            activity.customRoomAdapter.setList(activity.customList)
            activity.customRoomAdapter.notifyDataSetChanged()
        }
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
