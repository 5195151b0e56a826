/*
 * Handles the result of a robot rename: on success it copies the dialog's text into the current
 * robot's cached nickname, shows that nickname in the name label and shows a success toast.
 */
package com.quadanex.settings.ui

import android.widget.TextView
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

internal class RenameResultHandler(private val activity: SettingsMainActivity) :
    Function1<Boolean?, Unit> {
    /**
     * Runs on any result; only a successful result updates the name.
     */
    override fun invoke(p1: Boolean?) {
        if (p1 != true) return
        IotBase.getCurrentRobotInfo()?.nikeName = activity.modifyNameDialog?.editText.toString()
        // Reads the nickname back from the robot info, so when no robot is current the label
        // receives null.
        activity.findViewById<TextView>(R.id.tv_robot_name).text =
            IotBase.getCurrentRobotInfo()?.nikeName
        ToastUtils.show(activity.getString(R.string.modify_success))
    }
}
