package com.quadanex.control.ui

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.mivevo.bean.RobotPoseInfo
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {
    val robotMapApi = RobotMapApi()

    private var preAssetName:String? = null
    //更新路径数据 每4个元素代表一个路径点
    private fun updateCurrentPath(isIdle: Boolean,currentPathList: List<Float>) {
        LogUtilsRobot.d("路径推送 createObserver cur_path %s", currentPathList)
        try {
            // Layout is start map id, then groups of four (x, y, phi, update), then end map id, so
            // size must be 2 + 4n with n at least 1. Anything else is dropped silently.
            if (currentPathList.isEmpty() || currentPathList.size < 6 || (currentPathList.size - 2) % 4 != 0) {
                return
            }
            val pathPoseList = ArrayList<RobotPoseInfo>()
            val startMapId = currentPathList[0].toInt() // pathData.get(0) 路径起始地mapID
            val endMapId = currentPathList[currentPathList.size - 1] // pathData.get(pathData.size() - 1) 路径终点位于的mapID
            // For example, size 10 gives (10 - 2) / 4 = 2 poses.
            val poseIDSize = (currentPathList.size - 2) / 4    // poseID 的数量就是减去第一个元素和最后一个元素和之后/4  // poseID 机器人历史轨迹的id
            for (i in 0 until poseIDSize) {
                val poseInfo = RobotPoseInfo().apply {
                    // The pose id is the start map id plus the pose index. For the third pose, i =
                    // 2, so a start value of 5 gives id 7.
                    setmPoseId(startMapId + i)
                    setmPoseX(currentPathList[i * 4 + 1])
                    setmPoseY(currentPathList[i * 4 + 2])
                    setmPosePhi(currentPathList[i * 4 + 3])
                    // The update field is stored as a float and truncated to Int.
                    setmUpdate(currentPathList[i * 4 + 4].toInt())
                }
                pathPoseList.add(poseInfo)
            }
            robotMapApi.parseMapPathData(pathPoseList, isIdle, IotBase.getCurrentDevProperties().charge_state==1)
            LogUtilsRobot.d("路径推送 cur_path 组装后 $pathPoseList")
        } catch (e: Exception) {
            LogUtilsRobot.d("路径推送 cur_path   数据异常了 ！！！！！！！")
        }

    }

    private fun startCleanGif(assetName: String) {
        // A running animation is cancelled only when the asset changes, so pushing the same asset
        // again keeps it playing without a restart.
        if(!TextUtils.equals(preAssetName, assetName)&&findViewById<LottieAnimationView>(R.id.control_gif_view).isAnimating){
            findViewById<LottieAnimationView>(R.id.control_gif_view).cancelAnimation()
        }
        // Starting the animation hides the map layout. cancelCleanGif does not show it again.
        if(!findViewById<LottieAnimationView>(R.id.control_gif_view).isAnimating){
            preAssetName= assetName
            findViewById<LottieAnimationView>(R.id.control_gif_view).imageAssetsFolder="images/"
            findViewById<LottieAnimationView>(R.id.control_gif_view).setAnimation(assetName+".json")
            findViewById<LottieAnimationView>(R.id.control_gif_view).loop(true)
            findViewById<LottieAnimationView>(R.id.control_gif_view).playAnimation()
            findViewById<LottieAnimationView>(R.id.control_gif_view).visible()
            findViewById<FrameLayout>(R.id.layout_map).gone()
        }
    }
    private fun cancelCleanGif(){
        if(findViewById<LottieAnimationView>(R.id.control_gif_view).visibility ==View.VISIBLE){
            findViewById<LottieAnimationView>(R.id.control_gif_view).cancelAnimation()
            findViewById<LottieAnimationView>(R.id.control_gif_view).gone()
        }
    }


    /**
     * 按钮是否可以使用
     */
    private fun setButtonEnabledAreaAndSpot(isEnable:Boolean) {
        setButtonEnabledSpot(isEnable )
        setButtonEnabledArea(isEnable )
    }

    private fun setButtonEnabledSpot(isEnable:Boolean) {
        if (isEnable) {
            findViewById<ImageView>(R.id.iv_home_spot).alpha = 1.0f
            findViewById<ImageView>(R.id.iv_home_spot).isEnabled = true
        } else {
            // A disabled button is dimmed and also stops taking clicks.
            findViewById<ImageView>(R.id.iv_home_spot).alpha = 0.2f
            findViewById<ImageView>(R.id.iv_home_spot).isEnabled = false
        }
    }
    private fun setButtonEnabledArea(isEnable:Boolean) {
        if (isEnable) {
            findViewById<ImageView>(R.id.iv_home_area).alpha = 1.0f
            findViewById<ImageView>(R.id.iv_home_area).isEnabled = true
        } else {
            findViewById<ImageView>(R.id.iv_home_area).alpha = 0.2f
            findViewById<ImageView>(R.id.iv_home_area).isEnabled = false
        }
    }
    /***
     * 判断是否需要获取全局地图数据
     */
    private fun isNeedGetGlobalMapData():Boolean{

        // The fault check runs before the work mode check, so these faults block the fetch in any
        // mode.
        if(IotBase.getCurrentDevProperties().fault==0x83E || IotBase.getCurrentDevProperties().fault==0x83C){
            return false
        }else if(IotBase.getCurrentDevProperties().work_mode==1 ||IotBase.getCurrentDevProperties().work_mode==7
            || IotBase.getCurrentDevProperties().work_mode==30 || IotBase.getCurrentDevProperties().work_mode==25
            || IotBase.getCurrentDevProperties().work_mode==20|| IotBase.getCurrentDevProperties().work_mode==36){
            return true
        }
        return false
    }
}
