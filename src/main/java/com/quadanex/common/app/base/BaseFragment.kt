/*
 * Base class for data-binding MVVM fragments that links each screen to app-wide shared view
 * models, loading-dialog helpers and the run log. Both shared view models come lazily from the
 * application's provider, so every fragment gets the same instances. createObserver forwards each
 * transmitted message from the event model to this fragment's own view model. Lifecycle hooks
 * write entry and exit lines to the run log and hide the soft keyboard on pause.
 */
package com.quadanex.common.app.base

import androidx.databinding.ViewDataBinding
import com.quadanex.common.app.event.AppViewModel
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.hideSoftKeyboard
import com.quadanex.res.ext.showLoadingExt
import java.util.Objects
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    // Shared view models held by the application-wide provider
    val appViewModel: AppViewModel by lazy {
        // The safe cast gives null when the application is not a BaseApp, so requireNonNull throws
        // with the given message; this happens on first property access, which also needs an
        // attached activity.
        Objects.requireNonNull(requireActivity().application as? BaseApp, "你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
            .run {
                this!!.getAppViewModelProvider().get(AppViewModel::class.java)
            }
    }
    val eventViewModel: EventViewModel by lazy {
        Objects.requireNonNull(requireActivity().application as? BaseApp, "你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
            .run {
                this!!.getAppViewModelProvider().get(EventViewModel::class.java)
            }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // The observer is bound to this fragment's lifecycle, so messages stop arriving once it is
        // destroyed.
        eventViewModel.onTransmitMessageEvent.observe(this) {
            mViewModel.onTransmitMessage(it)
        }
    }

    override fun initData() {
        // Uses the runtime class name, so each subclass logs its own name without overriding.
        FileLogUtils.writeAppRunLog("App进入-->${javaClass.simpleName}")
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onPause() {
        super.onPause()
        activity.hideSoftKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        FileLogUtils.writeAppRunLog("App退出-->${javaClass.simpleName}")
    }

    /**
     * Tags the given click description with the concrete fragment's class name before writing it
     * to the run log.
     */
    fun writeClickBtnLog(str: String) {
        FileLogUtils.writeAppRunLog("${javaClass.simpleName}<->$str")
    }

}
