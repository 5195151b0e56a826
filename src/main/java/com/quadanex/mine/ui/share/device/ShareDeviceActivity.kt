/*
 * Shows two tabs, the user's shared-out devices and the shares they received, each as a fragment
 * in one container. Selecting a tab calls showFragment, which finds each fragment by tag or
 * creates it, hides both and shows or adds the chosen one in a single transaction. toSelectMore
 * switches the toolbar to a save icon and puts the devices fragment into edit mode. The save
 * action calls updateView, which leaves edit mode and restores the back arrow. A new intent
 * reloads the devices fragment's share history.
 */
package com.quadanex.mine.ui.share.device

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.tabs.TabLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityShareDeviceBinding
import com.quadanex.mine.vm.ShareVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.initClose
import com.quadanex.res.ext.showLoadingExt

@Route(path = "/mine/shareList")
class ShareDeviceActivity : BaseActivity<ShareVM,ActivityShareDeviceBinding>()  {

    /**
     * Cached fragment references, null until showFragment finds one by tag or creates it.
     */
    var shareDevicesFragment: ShareDevicesFragment?=null
    var receviesFragment: ShareReceivesFragment?=null
    /**
     * Sent as setEdit's second argument in toSelectMore and then flipped, so successive calls pass
     * false, true, false and so on.
     */
    var isSelect:Boolean=false
    override fun layoutId(): Int =R.layout.activity_share_device

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setStatusBar(this)
        setStatusBarColor(this,R.color.color_theme)

        val titles= arrayOf(getString(R.string.share_share), getString(R.string.share_receive))
        // Tab positions match the index showFragment tests: 1 is the receives fragment and any
        // other value is the devices fragment.
        findViewById<TabLayout>(R.id.tab_share_devices).addTab(findViewById<TabLayout>(R.id.tab_share_devices).newTab().setText(titles[0]),0)
        findViewById<TabLayout>(R.id.tab_share_devices).addTab(findViewById<TabLayout>(R.id.tab_share_devices).newTab().setText(titles[1]),1)

        findViewById<TabLayout>(R.id.tab_share_devices).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                showFragment(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        findViewById<TabLayout>(R.id.tab_share_devices).setSelectedTabIndicator(0)
        // The listener is attached after the tabs are added, so the first tab's selection never
        // reaches it, and the first fragment has to be shown explicitly here.
        showFragment(0)

    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun createObserver() {
        super.createObserver()

    }

    fun setShareView(isVisible:Boolean){
    }

    fun showFragment(index:Int){
        // Looking up by tag first reuses fragments the FragmentManager restored after recreation
        // instead of adding duplicates. The tag is the class name used in the add calls below.
        if (shareDevicesFragment == null) {
            shareDevicesFragment = supportFragmentManager.findFragmentByTag(ShareDevicesFragment::class.java.name) as? ShareDevicesFragment
        }
        if (receviesFragment == null) {
            receviesFragment = supportFragmentManager.findFragmentByTag(ShareReceivesFragment::class.java.name) as? ShareReceivesFragment
        }
        var fragTran = supportFragmentManager.beginTransaction()
        // Both fragments are hidden before the chosen one is shown or added, so only that fragment
        // is visible after the commit.
        hideFrag(fragTran)
        if(index==1){
            if (receviesFragment == null) {
                receviesFragment = ShareReceivesFragment()
                fragTran.add(R.id.frag_share_devices,receviesFragment!!,ShareReceivesFragment::class.java.name)
            } else {
                //如果 receviesFragment不为空，则直接将它显示出来
                fragTran.show(receviesFragment!!)
            }
        }else{
            if (shareDevicesFragment == null) {
                shareDevicesFragment = ShareDevicesFragment()
                fragTran.add(R.id.frag_share_devices,shareDevicesFragment!!,ShareDevicesFragment::class.java.name)
            } else {
                //如果 shareDevicesFragment不为空，则直接将它显示出来
                fragTran.show(shareDevicesFragment!!)
            }
        }
        // commit schedules the transaction, which then runs asynchronously on the main thread.
        fragTran.commit()
    }

    //用于对Fragment执行操作的事务
    // 隐藏所有fragment
    private fun hideFrag(fragTran: FragmentTransaction) {
        if (shareDevicesFragment != null) {
            fragTran.hide(shareDevicesFragment!!)
        }
        if (receviesFragment != null) {
            fragTran.hide(receviesFragment!!)
        }
    }

    /**
     * Handler for the edit button. The toolbar's close action becomes a save tick that calls
     * updateView.
     */
    fun toSelectMore(view: View) {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_tick_save) {
                updateView()
            }
        }
        // On the first call, with isSelect false, this is setEdit(true, false), and isSelect then
        // becomes true.
        shareDevicesFragment?.setEdit(true,isSelect)
        isSelect=!isSelect
    }

    fun toBackPressShare(view: View) {
        writeClickBtnLog("用户点击返回")
        onBackPressed()

    }

    /**
     * When an existing instance receives a new intent, for example navigation to "/mine/shareList"
     * after a successful share, the devices fragment refetches its share history.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shareDevicesFragment?.getshareHistoryList()
    }

    /**
     * Leaves edit mode and brings back the back-arrow toolbar action. isSelect is not reset here.
     */
    fun updateView(){
        shareDevicesFragment?.setEdit(false,false)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(),R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
    }
}
