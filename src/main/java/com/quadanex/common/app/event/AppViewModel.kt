/*
 * Empty shared view model, fetched app-wide through the application's provider.
 */
package com.quadanex.common.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AppViewModel : BaseViewModel() {

}
