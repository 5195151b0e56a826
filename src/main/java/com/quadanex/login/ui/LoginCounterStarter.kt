/*
 * Restarts the login screen's verification-code countdown whenever invoked, ignoring its argument.
 */
package com.quadanex.login.ui

internal class LoginCounterStarter(private val activity: LoginActivity) : Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        activity.mViewModel.startVerCodeCounter()
    }
}
