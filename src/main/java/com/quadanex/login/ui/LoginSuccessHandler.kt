/*
 * Finishes a successful login by refreshing the cached user from the response and keeping the
 * device layer's userId in step. It then starts push setup, connects MQTT when the user has auth,
 * and routes to the main screen.
 */
package com.quadanex.login.ui

import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.IotApp
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.login.R

internal class LoginSuccessHandler(
    private val activity: LoginActivity
) : Function1<LoginEntity, Unit> {
    override fun invoke(loginEntity: LoginEntity) {
        // Read before setUser overwrites it; with no cached user, the empty default makes any new
        // id count as a change, so the family is cleared.
        val oldId = CacheUtil.getUser()?.userId ?: ""
        /**
         * 登录ID不一样，删掉默认家庭
         */
        if (oldId != loginEntity.id) CacheUtil.setFamily(null)
        loginEntity.userInfo.password = activity.findViewById<AppCompatEditText>(R.id.et_pwd_login).text.toString()
        loginEntity.userInfo.userId = loginEntity.id
        CacheUtil.setUser(loginEntity.userInfo)
        IotBase.userId = loginEntity.id
        //初始化推送
        IotApp.instance.setUpJPush()
        // Reads back the user just stored, so userId here equals loginEntity.id.
        CacheUtil.getUser()?.apply {
            LogUtilsRobot.d("登录结果： userId=$userId")
            if (auth != null) MqttManager.mqttConnet(mqToken!!, userId, userId)
        }
        ARouter.getInstance().build("/main/appMain").navigation()
    }
}
