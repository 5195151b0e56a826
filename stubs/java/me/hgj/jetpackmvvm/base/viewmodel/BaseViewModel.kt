// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * View model base. Its screen (BaseVmDbActivity / BaseVmDbFragment) shows its loading dialog on
 * [loadingChange].showDialog and closes it on [loadingChange].dismissDialog.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * Receives every MQTT reply the app forwards to the current screen (an MqttResp); view models
     * that wait for replies override it.
     */
    open fun onTransmitMessage(msg: Any) {
    }

    class UiLoadingChange {
        /** Show the loading dialog; the value is the message. */
        val showDialog by lazy { EventLiveData<String>() }

        /** Close the loading dialog. */
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }
}
