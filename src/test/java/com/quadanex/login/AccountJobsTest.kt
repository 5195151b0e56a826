/*
 * Runs the account screens from SplashActivity against StandIns.cloud: password login, token login
 * on the next start, region choice, registration, password reset, the About screen, and a session
 * the server ends. Screens are reached through opened(), which drains every intent the app started
 * into a shared list, so an expected screen is found even if another opened on top of it first.
 * waitFor polls with real sleeps plus looper idling, and on timeout it reports the last toast,
 * recent log lines and cloud paths. up() starts StandIns and grants location before each test;
 * down() stops it.
 */
package com.quadanex.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.login.ui.AboutActivity
import com.quadanex.login.ui.LoginActivity
import com.quadanex.login.ui.PrivacyPolicyActivity
import com.quadanex.splash.ui.SplashActivity
import com.quadanex.standin.StandInCloud
import com.quadanex.standin.StandIns
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Account jobs, from the app's start, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * A getter, so each use fetches the current test's application instead of keeping one from
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var cloud: StandInCloud

    @Before
    fun up() {
        // The value start() returns is unused; let only orders the call before reading
        // StandIns.cloud.
        cloud = StandIns.start().let { StandIns.cloud!! }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun down() = StandIns.stop()

    /**
     * done is checked once before any wait, so a condition that already holds costs nothing;
     * otherwise it is checked every 50 ms of real and looper time until seconds pass.
     */
    private fun waitFor(seconds: Long = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ok = done()
        }
        // The message keeps the last 8 log lines tagged RobotLog or ARouter:: or at warning level
        // and above, each cut to 300 characters, plus the last 5 cloud paths; the list is read
        // under its own lock because requests are recorded on other threads.
        assertTrue("timed out; toast: ${toast()}; log: " +
            org.robolectric.shadows.ShadowLog.getLogs().filter { it.tag == "RobotLog" || it.tag == "ARouter::" || it.type >= 5 }.takeLast(8).map { it.msg.take(300) } +
            "; cloud: " + synchronized(cloud.received) { cloud.received.takeLast(5).map { it.path } }, ok)
    }

    /** The text of the app's latest toast (ToastUtils shows it in its own view). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_text)?.text?.toString()

    /** The activity the app started last, built as Android would. */
    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        // The loop stops as soon as opened finds the class, and the intent is captured from that
        // same call.
        waitFor { opened(type.name)?.also { intent = it } != null }
        // The activity is built with the app's own intent, so its extras reach it as they would on
        // a device.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A login that succeeds opens Main (its own test builds it); the next screen the test waits for comes after. */
    private fun mainOpened() = waitFor { opened(com.quadanex.main.ui.MainActivity::class.java.name) != null }

    /** The screens the app started, in any order (Main may come on top of Login before the test looks). */
    private val started = mutableListOf<Intent>()
    /**
     * Every queued intent is moved into started until nextStartedActivity returns null, and only
     * the first match is removed, so intents for other screens wait for later calls.
     */
    private fun opened(name: String): Intent? {
        started += generateSequence { shadowOf(app).nextStartedActivity }
        return started.firstOrNull { it.component?.className == name }?.also { started.remove(it) }
    }

    private fun start(): LoginActivity {
        // The launcher intent starts SplashActivity, and the test then waits for the LoginActivity
        // it opens.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        return next(LoginActivity::class.java)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Asserting the return value also proves the view has a click listener.
     */
    private fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    private fun LoginActivity.logIn(account: String, pwd: String) {
        type(R.id.et_account_login, account)
        type(R.id.et_pwd_login, pwd)
        // The privacy box is ticked on every attempt, since login is tapped with it set.
        findViewById<CheckBox>(R.id.iv_privacy_agree).isChecked = true
        click(R.id.btn_login)
    }

    @Test
    fun logInWithAccountAndPassword() {
        val user = cloud.addAccount("ann@example.com", "secret123")
        val login = start()
        login.type(R.id.et_account_login, "ann@example.com")
        login.type(R.id.et_pwd_login, "short")
        assertFalse(login.findViewById<Button>(R.id.btn_login).isEnabled)   // the code's own rule refuses it

        login.logIn("ann@example.com", "wrong999")
        waitFor { toast() == login.getString(R.string.error_account_or_password) }
        // A refused password leaves no saved user.
        assertNull(CacheUtil.getUser())

        login.logIn("ann@example.com", "secret123")
        waitFor { CacheUtil.getUser()?.auth != null }
        assertEquals(user.id, IotBase.userId)
        // The broker is keyed by user id, so this shows the app connected as this account after
        // login.
        waitFor { StandIns.broker!!.isConnected(user.id) }
    }

    @Test
    fun startWithSavedLoginLogsInByToken() {
        val user = cloud.addAccount("bob@example.com", "secret123")
        start().logIn("bob@example.com", "secret123")
        waitFor { CacheUtil.getUser()?.auth != null }
        mainOpened()
        // Resetting the id lets the next assertion show that the token login set it again.
        IotBase.userId = "0"

        start()   // the next start: token login from the saved user
        // Exactly one token request proves the saved user was used, without the form being filled
        // in.
        assertEquals(1, cloud.received("auth/login/token").size)
        assertEquals(user.id, IotBase.userId)
        mainOpened()   // on top of Login

        // apply changes the saved user's auth in place, and setUser stores it with the bad token.
        CacheUtil.setUser(CacheUtil.getUser()!!.apply { auth = "not-a-token" })
        start()
        waitFor { CacheUtil.getUser()?.auth == null }   // a failed token login clears auth
    }

    @Test
    fun chooseServerRegion() {
        val login = start()
        login.click(R.id.tv_server_login)
        val popup = shadowOf(app).latestPopupWindow
        val list = popup.contentView.findViewById<ListView>(R.id.lv_popup_server)
        // Item position 2 with id 2; the index is saved at once, while the MQTT address changes
        // later and is therefore polled.
        list.performItemClick(list, 2, 2)
        assertEquals(2, CacheUtil.serverIndex)
        waitFor { Constant.MQTT_SERVER_URL == "ssl://mqtt.us.standin.net:8883" }
        assertEquals(login.getString(R.string.server_us), login.findViewById<TextView>(R.id.tv_server_login).text)
    }

    @Test
    fun registerWithCodeThenLogIn() {
        val login = start()
        login.click(R.id.tv_register_login)
        val reg = next(com.quadanex.login.ui.RegistrationActivity::class.java)
        reg.type(R.id.ed_account, "cat@example.com")
        reg.click(R.id.btn_register_get_code)
        // lastCode stays null until the cloud has issued a code for that account.
        waitFor { cloud.lastCode("cat@example.com") != null }
        reg.type(R.id.ed_password, "secret1")
        reg.type(R.id.ed_password_again, "secret1")
        reg.type(R.id.ed_register_code, cloud.lastCode("cat@example.com")!!)
        assertFalse(reg.findViewById<View>(R.id.btn_register_next).isEnabled)   // 7 characters stay refused when the code comes last
        // The passwords are retyped longer after the code is filled in, which must unlock the
        // button.
        reg.type(R.id.ed_password, "secret123")
        reg.type(R.id.ed_password_again, "secret123")
        reg.findViewById<CheckBox>(R.id.iv_register_privacy_agree).isChecked = true
        reg.click(R.id.btn_register_next)
        // The account is waited for before the toast, so a failure shows which step did not
        // happen.
        waitFor { cloud.userByAccount("cat@example.com") != null }
        waitFor { toast() == "Account created" }            // the toast says the account was made
        val back = next(LoginActivity::class.java)
        // Login reopens with the new account passed in the ACCOUNT extra.
        assertEquals("cat@example.com", back.intent.getStringExtra("ACCOUNT"))
        back.logIn("cat@example.com", "secret123")
        waitFor { CacheUtil.getUser()?.auth != null }
    }

    @Test
    fun resetForgottenPassword() {
        cloud.addAccount("dan@example.com", "secret123")
        val login = start()
        login.click(R.id.tv_forget_pwd_login)
        val forget = next(com.quadanex.login.ui.ForgetPasswodActivity::class.java)
        forget.type(R.id.ed_forget_account, "dan@example.com")
        forget.click(R.id.btn_forget_get_code)
        waitFor { cloud.lastCode("dan@example.com") != null }
        val getCode = forget.findViewById<TextView>(R.id.btn_forget_get_code)
        // While the countdown runs, the button text is digits followed by " s" and the button is
        // disabled.
        waitFor { Regex("\\d+ s").matches(getCode.text) && !getCode.isEnabled }          // counting down to the next code
        forget.type(R.id.ed_forget_code, cloud.lastCode("dan@example.com")!!)
        forget.click(R.id.btn_forget_next)
        val set = next(com.quadanex.login.ui.SetPasswordActivity::class.java)
        set.type(R.id.ed_set_password, "newpass456")
        set.type(R.id.ed_set_confirm_pwd, "newpass456")
        set.click(R.id.btn_register)
        // Logging in with the new password proves SetPasswordActivity changed it in the cloud.
        next(LoginActivity::class.java).logIn("dan@example.com", "newpass456")
        waitFor { CacheUtil.getUser()?.auth != null }
    }

    @Test
    fun aboutShowsVersionClearsCacheUploadsLogAndOpensPrivacyPolicy() {
        cloud.addAccount("eve@example.com", "secret123")
        val login = start()
        login.logIn("eve@example.com", "secret123")
        waitFor { CacheUtil.getUser()?.auth != null }
        mainOpened()
        login.click(R.id.tv_about_login)
        val about = next(AboutActivity::class.java)
        assertEquals("1.0.0", about.findViewById<TextView>(R.id.tv_about_version).text.toString())

        // A 2048-byte file makes the cache size non-zero before clearing, so "0B" afterwards shows
        // the clear worked.
        java.io.File(about.cacheDir, "x.bin").writeBytes(ByteArray(2048))
        // A second AboutActivity is built directly, so its clicks are checked on one instance
        // independent of the one opened from Login.
        Robolectric.buildActivity(AboutActivity::class.java).setup().get().apply {
            click(R.id.tv_about_clear_cache)
            assertEquals("Clear the cached files?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_message).text.toString())
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_positive).performClick()
            assertEquals("0B", findViewById<TextView>(R.id.tv_about_clear_cache).text.toString())
            assertFalse(java.io.File(cacheDir, "x.bin").exists())
            click(R.id.tv_about_upload_log)
            // The log upload is given 30 s because it gathers and posts data before appLogs fills.
            waitFor(30) { cloud.appLogs.isNotEmpty() }
            click(R.id.tv_about_privacy)
            next(PrivacyPolicyActivity::class.java)
            click(R.id.tv_about_agreement)
            assertEquals(getString(R.string.about_server), findViewById<TextView>(R.id.tv_server_about).hint)   // the region row says what it is
            // Setting index 1 first means choosing position 2 is a real change that the row must
            // show.
            CacheUtil.serverIndex = 1
            click(R.id.tv_server_about)
            shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(R.id.lv_popup_server).apply { performItemClick(this, 2, 2) }
            assertEquals(getString(R.string.server_us), findViewById<TextView>(R.id.tv_server_about).text.toString())
        }
        // The agreement click queued UserAgreementActivity earlier; it waits in started until this
        // call takes it.
        val agreement = next(com.quadanex.login.ui.UserAgreementActivity::class.java).findViewById<android.webkit.WebView>(R.id.wv_agreement)
        assertEquals(com.quadanex.login.ui.UserAgreementActivity.AGREEMENT_URL, shadowOf(agreement).lastLoadedUrl)
    }

    @Test
    fun kickedOutSessionReturnsToLogin() {
        cloud.addAccount("fay@example.com", "secret123")
        start().logIn("fay@example.com", "secret123")
        waitFor { CacheUtil.getUser()?.auth != null }
        mainOpened()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Sessions are cleared under the cloud's lock so that requests served on other threads see
        // either the full map or an empty one.
        synchronized(cloud) { cloud.sessions.clear() }   // the server ends the session
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))   // the app drops a second tap within 0.5 s
        about.click(R.id.tv_about_upload_log)
        waitFor { toast() == about.getString(R.string.ver_code_not_exist) }
        // The user stays saved with auth cleared, so the !! holds while the token is gone.
        assertNull(CacheUtil.getUser()!!.auth)
        assertNotNull(next(LoginActivity::class.java))
    }
}
