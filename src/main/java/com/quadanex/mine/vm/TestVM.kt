/*
 * Holds one observable Boolean flag for data binding, isNonePwd, which starts as false.
 */
package com.quadanex.mine.vm

import com.quadanex.common.network.http.HttpClient
import com.quadanex.mine.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

class TestVM: BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val isNonePwd = BooleanObservableField(false)

}
