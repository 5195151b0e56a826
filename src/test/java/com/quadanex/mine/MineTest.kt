/*
 * Exercises the Mine tab under Robolectric. Each test creates accounts in StandIns.cloud, logs in
 * through logIn, hosts MineFragment with mine(), clicks through its screens, and then checks both
 * the cloud's records and the app's cached user. Robolectric does not start the activities the app
 * requests, so started() waits for the queued intent and next() builds the activity from it, after
 * every navigation step. waitFor polls by sleeping in real time and advancing the main looper, and
 * it returns false on timeout instead of failing, which leaves the assert to the caller.
 */
package com.quadanex.mine

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.quadanex.common.utils.CacheUtil
import com.quadanex.login.ui.LoginActivity
import com.quadanex.mine.ui.password.ModifyPasswordActivity
import com.quadanex.mine.ui.security.AppPrivacySecurityActivity
import com.quadanex.mine.ui.security.AppPrivacySecurityPersonInfoActivity
import com.quadanex.mine.ui.share.device.ShareDeviceActivity
import com.quadanex.mine.ui.share.device.ShareDeviceListActivity
import com.quadanex.splash.ui.SplashActivity
import com.quadanex.standin.StandInCloud
import com.quadanex.standin.StandIns
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Mine tab against the stand-ins, logged in through the app's splash and login screens. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val cloud get() = StandIns.cloud!!

    /**
     * Each round sleeps 50 ms and advances the looper 50 ms, so the default 15 000 ms allows about
     * 300 rounds. The condition is checked once more at the end, so a value that turns true in the
     * last round still counts.
     */
    private fun waitFor(ms: Long = 15_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return cond()
    }

    /** Splash (once, for the server addresses), then the login screen; true when the login succeeded. */
    private fun logIn(account: String, pwd: String): Boolean {
        var intent = Intent(app, LoginActivity::class.java)
        // Splash runs only while no base URL is cached; later logins start the login screen with a
        // plain intent.
        if (CacheUtil.getBaseUrl() == null) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
            assertTrue(waitFor { splash.isFinishing })
            intent = started()
        }
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(com.quadanex.login.R.id.et_account_login).setText(account)
        login.findViewById<EditText>(com.quadanex.login.R.id.et_pwd_login).setText(pwd)
        login.findViewById<CheckBox>(com.quadanex.login.R.id.iv_privacy_agree).isChecked = true
        // The cached auth and the newest toast are captured before the click. The wait then ends
        // either on a new non-null auth (success) or on a toast other than the earlier one (a
        // rejected login), so a failed login does not wait out the full timeout.
        val auth = CacheUtil.getUser()?.auth
        val toast = ShadowToast.getLatestToast()
        login.findViewById<View>(com.quadanex.login.R.id.btn_login).performClick()
        // The wait's own result is ignored. The return below decides, and it is true only when the
        // auth changed to a non-null value.
        waitFor { CacheUtil.getUser()?.auth.let { it != null && it != auth } || ShadowToast.getLatestToast() !== toast }
        return CacheUtil.getUser()?.auth.let { it != null && it != auth }
    }

    /** MineFragment from its route, in a plain activity as MainActivity hosts it. */
    private fun mine(): FragmentActivity {
        // Hosts the routed fragment in android.R.id.content of a bare activity; commitNow attaches
        // it synchronously, so its views can be found as soon as mine() returns.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/mine/mineMain").navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    private fun click(activity: FragmentActivity, id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    private fun dialogClick(id: Int) = assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(id).performClick())

    /** The next activity the app opened (ARouter starts it after its interceptors ran on a pool thread). */
    private fun started(): Intent {
        // peekNextStartedActivity waits without consuming the intent. nextStartedActivity then
        // removes it, so each started activity is returned once.
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        return shadowOf(app).nextStartedActivity
    }

    private fun <T : FragmentActivity> next(type: Class<T>): T {
        val intent = started()
        // Fails when the app opened a different screen than the caller expects.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun nextIsLogin() = assertEquals(LoginActivity::class.java.name, started().component!!.className)

    @Test
    fun accountShownMaskedThenLogOutReturnsToLogin() {
        cloud.addAccount("alice.m@example.com", "secret123")
        assertTrue(logIn("alice.m@example.com", "secret123"))
        val host = mine()
        val account = host.findViewById<TextView>(R.id.tv_mine_user_account)
        // The masked form keeps the first and last characters before the @, with four asterisks
        // between them. Clicking the checkbox switches to the full account.
        assertEquals("a****m@example.com", account.text.toString())
        click(host, R.id.cb_mine_is_show)
        assertEquals("alice.m@example.com", account.text.toString())

        click(host, R.id.tv_mine_exit_login)
        // Idling lets the confirmation dialog show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        dialogClick(com.quadanex.res.R.id.tv_nikename_ok)
        assertTrue(waitFor { host.isFinishing })
        assertEquals(1, cloud.received("auth/logout").size)
        // The cached user remains but its auth is cleared, and exactly one auth/logout request
        // reached the cloud.
        assertNull(CacheUtil.getUser()!!.auth)
        nextIsLogin()
    }

    @Test
    fun deleteAccountThenLoginFails() {
        cloud.addAccount("bob@example.com", "secret123")
        assertTrue(logIn("bob@example.com", "secret123"))
        val host = mine()
        click(host, R.id.tv_mine_delete_account)
        shadowOf(Looper.getMainLooper()).idle()
        dialogClick(com.quadanex.res.R.id.tv_nikename_ok)
        assertTrue(waitFor { host.isFinishing })
        // Deletion removes the account at the cloud and clears the cached user, and the login
        // screen opens with accountDelete set. Logging in again with the old password then fails.
        assertNull(cloud.userByAccount("bob@example.com"))
        assertNull(CacheUtil.getUser())
        assertTrue(started().getBooleanExtra("accountDelete", false))
        assertFalse(logIn("bob@example.com", "secret123"))
    }

    @Test
    fun changePasswordThenOnlyTheNewOneLogsIn() {
        cloud.addAccount("carol@example.com", "oldpass123")
        assertTrue(logIn("carol@example.com", "oldpass123"))
        val host = mine()
        click(host, R.id.tv_mine_modify_password)
        val modify = next(ModifyPasswordActivity::class.java)
        modify.findViewById<EditText>(R.id.ed_old_password).setText("oldpass123")
        modify.findViewById<EditText>(R.id.ed_new_password).setText("newpass456")
        modify.findViewById<EditText>(R.id.ed_new_confirm_pwd).setText("newpass456")
        // The submit button is enabled with the old password, a new one and a matching
        // confirmation filled in.
        assertTrue(modify.findViewById<View>(R.id.btn_register).isEnabled)
        click(modify, R.id.btn_register)
        assertTrue(waitFor { modify.isFinishing })
        nextIsLogin()
        assertFalse(logIn("carol@example.com", "oldpass123"))
        assertTrue(logIn("carol@example.com", "newpass456"))
    }

    @Test
    fun privacyItemsThenWithdrawConsentLogsOut() {
        // Set before logIn so that the privacy screen opened later offers the personal-information
        // entry.
        CacheUtil.serverIndex = 0                      // the personal-information entry is offered on server 0 only
        cloud.addAccount("dave@example.com", "secret123").apply { country = "CHN"; phoneBrand = "standin_phone" }
        assertTrue(logIn("dave@example.com", "secret123"))
        val host = mine()
        click(host, R.id.tv_mine_privacy_security)
        val privacy = next(AppPrivacySecurityActivity::class.java)
        click(privacy, R.id.tv_app_personal_info)
        val info = next(AppPrivacySecurityPersonInfoActivity::class.java)
        val user = info.findViewById<RecyclerView>(R.id.rv_person_info)
        // The person list holds three items, with the country and the account at positions 1 and
        // 2; the device list holds two.
        assertTrue(waitFor { user.adapter!!.itemCount == 3 })
        assertEquals(listOf("CHN", "dave@example.com"), (1..2).map { info.adapter.data[it].content })
        assertEquals(2, info.findViewById<RecyclerView>(R.id.rv_device_info).adapter!!.itemCount)

        // Withdrawal starts on the privacy screen, still alive under the info screen, and it logs
        // out through auth/logout like the Mine tab's logout.
        click(privacy, R.id.tv_app_withdraw_authorization)
        dialogClick(com.quadanex.res.R.id.tv_dialog_positive)
        assertTrue(waitFor { privacy.isFinishing })
        assertEquals(1, cloud.received("auth/logout").size)
        nextIsLogin()
    }

    @Test
    fun shareDeviceToSecondAccountWhoAcceptsThenOwnerDeletesTheShare() {
        val owner = cloud.addAccount("erin@example.com", "secret123").id
        cloud.addAccount("frank@example.com", "secret123")
        val deviceId = "d1"                            // a robot the owner has bound (the set-up is not this test's subject)
        cloud.devices[deviceId] = StandInCloud.Device(deviceId, "QX5ES2024000009", "A4:C1:38:5E:20:19", "1002",
            "Kaercher.KaercherRCV5Es", ownerId = owner, everBound = true)
        assertTrue(logIn("erin@example.com", "secret123"))
        var share = shareScreen()
        val devices = share.findViewById<RecyclerView>(R.id.rv_share_list)
        // Polls until the first owned-device row is laid out, then taps it to open that device's
        // share list.
        assertTrue(waitFor { devices.findViewHolderForAdapterPosition(0) != null })
        devices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var list = next(ShareDeviceListActivity::class.java)
        click(list, R.id.tv_share_add)
        // The share is addressed by account name. After confirming, the list screen finishes and
        // the cloud holds exactly one share for the device, with status 0 until it is accepted.
        ShadowDialog.getLatestDialog().findViewById<EditText>(com.quadanex.res.R.id.et_dialog_input).setText("frank@example.com")
        dialogClick(com.quadanex.res.R.id.tv_dialog_positive)
        assertTrue(waitFor { list.isFinishing })
        val sent = cloud.shares.values.single()
        assertEquals(deviceId, sent.deviceId)
        assertEquals(0, sent.status)

        // logIn switches the cached user, and a new Mine host and share screen are built for the
        // second account.
        assertTrue(logIn("frank@example.com", "secret123"))
        share = shareScreen()
        // Tab 1 shows received shares in receviesFragment; that fragment and its list are reused
        // at the end of the test.
        share.findViewById<TabLayout>(R.id.tab_share_devices).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val receives = share.receviesFragment!!
        val received = receives.requireView().findViewById<RecyclerView>(R.id.rv_share_list)
        assertTrue(waitFor { received.findViewHolderForAdapterPosition(0) != null })
        received.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting in the dialog sets the share's status to 1, lets the second account use the
        // device by its sn, and changes the row's status text to share_share_agree.
        dialogClick(com.quadanex.res.R.id.tv_ok)
        assertTrue(waitFor { sent.status == 1 })
        assertTrue(cloud.mayUseDevice(cloud.userByAccount("frank@example.com")!!.id, cloud.devices[deviceId]!!.sn))
        assertTrue(waitFor { statusOf(received) == share.getString(R.string.share_share_agree) })

        assertTrue(logIn("erin@example.com", "secret123"))
        share = shareScreen()
        val owned = share.findViewById<RecyclerView>(R.id.rv_share_list)
        // Back as owner, the first row's status reads share_shared once the acceptance shows.
        assertTrue(waitFor { statusOf(owned) == share.getString(R.string.share_shared) })
        owned.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list = next(ShareDeviceListActivity::class.java)
        val users = list.findViewById<SwipeRecyclerView>(R.id.rv_share_user_list)
        assertTrue(waitFor { users.findViewHolderForAdapterPosition(0) != null })
        val row = users.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("frank@example.com", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // Opens the swipe menu on row 0; its first item, found by menuItems(), deletes the share
        // after tv_bottom_ok. The cloud's share map then empties and the empty-state view shows.
        users.smoothOpenRightMenu(0)
        row.menuItems().first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialogClick(R.id.tv_bottom_ok)
        assertTrue(waitFor { cloud.shares.isEmpty() })
        assertTrue(waitFor { list.findViewById<View>(R.id.ll_no_data).visibility == View.VISIBLE })

        assertTrue(logIn("frank@example.com", "secret123"))            // frank pulls his received list again: the share is gone
        // Refreshes the received fragment from the second account's earlier screen. It reads
        // SmartRefreshLayout's private mRefreshListener by reflection and calls onRefresh, the
        // call a pull makes, so the fetch runs without a touch gesture.
        val pull = receives.requireView().findViewById<SmartRefreshLayout>(R.id.sr_content)   // what the layout calls once pulled
        (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(pull) as OnRefreshListener).onRefresh(pull)
        assertTrue(waitFor { received.adapter!!.itemCount == 0 })
    }

    private fun shareScreen(): ShareDeviceActivity {
        click(mine(), R.id.tv_mine_share)
        // Waits until the owned-devices fragment has a view, because callers read its list right
        // away.
        return next(ShareDeviceActivity::class.java).also { s -> assertTrue(waitFor { s.shareDevicesFragment?.view != null }) }
    }

    /**
     * Returns null while row 0 is not laid out, which keeps a waitFor comparison false until it
     * is.
     */
    private fun statusOf(rv: RecyclerView) =
        rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_share_status)?.text?.toString()

    /**
     * SwipeMenuView is matched before the general ViewGroup case, so its direct children are
     * returned as the menu items and not searched further. Other groups are searched depth-first,
     * and leaf views give nothing.
     */
    private fun View.menuItems(): List<View> = when (this) {
        is SwipeMenuView -> (0 until childCount).map { getChildAt(it) }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).menuItems() }
        else -> emptyList()
    }

    @Before
    fun up() {
        StandIns.start()
    }

    @After
    fun down() {
        StandIns.stop()
    }
}
