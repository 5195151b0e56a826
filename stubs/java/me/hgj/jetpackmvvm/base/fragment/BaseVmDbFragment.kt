// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewModelClassOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Fragment base: inflates [layoutId] with data binding into [mDatabind], creates the view model
 * named by the first type argument into [mViewModel], calls [initView], [createObserver] and
 * [initData] once the view exists, and [lazyLoadData] the first time the fragment is resumed.
 * The view model's loadingChange drives [showLoading] / [dismissLoading].
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** Whether [lazyLoadData] already ran for the current view. */
    private var dataLoaded = false

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun lazyLoadData()

    abstract fun showLoading()

    abstract fun dismissLoading()

    open fun initData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataLoaded = false
        val binding: DB? = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind = binding
            ?: throw IllegalStateException("${javaClass.simpleName}: layout ${layoutId()} is not a data-binding layout")
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this)[viewModelClassOf<VM>(this)]
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading() }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            lazyLoadData()
        }
    }
}
