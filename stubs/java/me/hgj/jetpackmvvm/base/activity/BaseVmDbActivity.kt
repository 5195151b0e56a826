// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewModelClassOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Activity base: binds [layoutId] with data binding into [mDatabind], creates the view model
 * named by the first type argument into [mViewModel], then calls [initView] and
 * [createObserver]. The view model's loadingChange drives [showLoading] / [dismissLoading].
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    @get:JvmName("viewModel")
    @set:JvmName("viewModel")
    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading()

    abstract fun dismissLoading()

    /**
     * [mViewModel] for callers written in the Java getter style.
     */
    fun getMViewModel(): VM = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: DB? = DataBindingUtil.setContentView(this, layoutId())
        mDatabind = binding
            ?: throw IllegalStateException("${javaClass.simpleName}: layout ${layoutId()} is not a data-binding layout")
        mDatabind.lifecycleOwner = this
        mViewModel = ViewModelProvider(this)[viewModelClassOf<VM>(this)]
        mViewModel.loadingChange.showDialog.observe(this) { showLoading() }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }
}
