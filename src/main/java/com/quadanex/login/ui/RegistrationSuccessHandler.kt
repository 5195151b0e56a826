/*
 * Reacts to a successful registration by toasting a success message and opening the login screen;
 * the string it receives is ignored.
 */
package com.quadanex.login.ui

import android.content.Intent
import com.quadanex.common.utils.ToastUtils
import com.quadanex.login.R
import me.hgj.jetpackmvvm.util.checkDoubleClick
import me.hgj.jetpackmvvm.util.putExtras

internal class RegistrationSuccessHandler(
    private val activity: RegistrationActivity
) : Function1<String, Unit> {
    override fun invoke(it: String) {

        ToastUtils.show(activity.getString(R.string.register_success))
        val intent = Intent(activity, LoginActivity::class.java)
        // skip the start when the same intent was fired twice in quick succession
        if (intent.checkDoubleClick()) {
            // putExtras with an empty array adds no extras, so the login screen opens without
            // data, while the toast above shows even when the launch is skipped.
            activity.startActivity(intent.putExtras(*emptyArray()))
        }
    }

}
