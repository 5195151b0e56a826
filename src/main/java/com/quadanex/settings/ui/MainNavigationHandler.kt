/*
 * A singleton callback that opens the app's main screen through ARouter only when it is given
 * true.
 */
package com.quadanex.settings.ui

import com.alibaba.android.arouter.launcher.ARouter

internal class MainNavigationHandler private constructor() : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // Null and false both skip navigation, because the check compares to true.
        if (p1 == true) {
            ARouter.getInstance().build("/main/appMain").navigation()
        }
    }
    companion object {
        val INSTANCE = MainNavigationHandler()
    }
}
