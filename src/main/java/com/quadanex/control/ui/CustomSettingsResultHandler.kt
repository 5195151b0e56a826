/*
 * Handles the result Intent of the custom clean settings screen. The returned CustomBean is merged
 * into the activity's room list. The whole list is then rebuilt as rows of plain values, sent to
 * the view model through setPreference, and the room adapter is redrawn. The ghost fragment that
 * delivered the result is removed afterwards in every case, including when no bean came back or
 * the merge threw.
 */
package com.quadanex.control.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quadanex.common.utils.LogUtilsRobot
import com.mivevo.bean.CustomBean
import java.util.ArrayList
import me.hgj.jetpackmvvm.util.GhostFragment
import timber.log.Timber

internal class CustomSettingsResultHandler(
    private val fm: FragmentManager,
    private val fragment: GhostFragment,
    private val activity: ControlMainActivity
) : (Intent?) -> Unit {
    override fun invoke(it: Intent?) {
        //设置定制数据 回传这里
        try {
            Timber.d("设置定制数据 ---- ${it?.hasExtra("CustomBean")}")
            // Without the CustomBean extra nothing is sent, and only the fragment is removed.
            if (it != null && it.hasExtra("CustomBean")) {
                val dataCustom = it.getParcelableExtra<CustomBean>("CustomBean")
                Timber.d("设置定制数据 修改后 $dataCustom")
                // Each row holds nine values in the same order in all three builders below:
                // roomId, roomName (empty string when null), materialId, mode, wind, water,
                // repeat, carpet, check.
                val customList = arrayListOf<ArrayList<Any>>()
                var isHaveSame = false
                // Rooms keep their list order. For example, rooms 1, 2, 3 with a returned roomId
                // of 2 give rows 1, 2 (new values), 3, while a returned roomId of 5 gives rows 1,
                // 2, 3, 5. If customList is null, the rows hold only the returned room.
                activity.customList?.let { cList ->
                    cList.forEach { bean ->
                        val customListItem = arrayListOf<Any>()
                        if (dataCustom != null && bean.roomId == dataCustom.roomId) {//需要修改的项
                            customListItem.add(dataCustom.roomId!!)
                            customListItem.add(dataCustom.roomName ?: "")
                            customListItem.add(dataCustom.materialId!!)
                            customListItem.add(dataCustom.mode!!)
                            customListItem.add(dataCustom.wind!!)
                            customListItem.add(dataCustom.water!!)
                            customListItem.add(dataCustom.repeat!!)
                            customListItem.add(dataCustom.carpet!!)
                            customListItem.add(dataCustom.check!!)
                            // The stored bean is also updated in place, so the adapter redrawn
                            // below shows the new settings, and its check becomes 1.
                            bean.mode = dataCustom.mode!!
                            bean.wind = dataCustom.wind!!
                            bean.water = dataCustom.water!!
                            bean.repeat = dataCustom.repeat!!
                            bean.carpet = dataCustom.carpet!!
                            bean.check = 1
                            isHaveSame = true
                        } else {//其他项
                            customListItem.add(bean.roomId!!)
                            customListItem.add(bean.roomName ?: "")
                            customListItem.add(bean.materialId!!)
                            customListItem.add(bean.mode!!)
                            customListItem.add(bean.wind!!)
                            customListItem.add(bean.water!!)
                            customListItem.add(bean.repeat!!)
                            customListItem.add(bean.carpet!!)
                            customListItem.add(bean.check!!)
                        }
                        customList.add(customListItem)
                    }
                }
                if (!isHaveSame) {//在没有相同的 房间项时 需要添加到customList结尾
                    val customListItem = arrayListOf<Any>()
                    // If the extra decoded to null, no room matched and this !! throws. The same
                    // happens with any null field hit by !! above; the catch logs it, and
                    // setPreference is skipped.
                    customListItem.add(dataCustom!!.roomId!!)
                    customListItem.add(dataCustom.roomName ?: "")
                    customListItem.add(dataCustom.materialId!!)
                    customListItem.add(dataCustom.mode!!)
                    customListItem.add(dataCustom.wind!!)
                    customListItem.add(dataCustom.water!!)
                    customListItem.add(dataCustom.repeat!!)
                    customListItem.add(dataCustom.carpet!!)
                    customListItem.add(dataCustom.check!!)
                    customList.add(customListItem)
                }
                Timber.d("设置定制数据 $customList")
                activity.mViewModel.setPreference(customList)
                activity.customRoomAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            LogUtilsRobot.e("设置定制数据 startActivityToCustomCleanSettings 出错了 ${e.message}")
        }
        // commitAllowingStateLoss lets the removal proceed even after the activity state has been
        // saved.
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
