/*
 * Restarts the registration screen's verification-code countdown, ignoring its argument.
 */
package com.quadanex.login.ui

internal class RegistrationCounterStarter(
    private val activity: RegistrationActivity
) : Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        activity.mViewModel.startVerCodeCounter()
    }
}
