/*
 * Calls FeedbackVM and MaterialVm directly, with no screen around them, after a real login through
 * the splash and login activities. Each view-model call is followed by success, which polls the
 * matching LiveData until it holds a ResultState.Success or Error. The feedback calls must run in
 * the order upload, list, delete, because each call uses what the one before it left in
 * StandIns.cloud. The family list then checks that the logged-in user is its creator.
 */
package com.quadanex.main

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.utils.CacheUtil
import com.quadanex.login.ui.LoginActivity
import com.quadanex.mine.vm.FeedbackVM
import com.quadanex.mine.vm.MaterialVm
import com.quadanex.splash.ui.SplashActivity
import com.quadanex.standin.StandIns
import java.time.Duration
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** View models no screen opens: their requests reach the cloud and their answers the LiveData. */
@RunWith(RobolectricTestRunner::class)
class ViewModelOnlyTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val cloud get() = StandIns.cloud!!

    @Test
    fun feedbackAndMaterialViewModelsTalkToTheCloud() {
        // The cloud id is kept so it can be matched against the family's creatorId at the end.
        val me = cloud.addAccount("vm@standin.test", "Standin123").id
        login("vm@standin.test", "Standin123")

        val feedback = FeedbackVM()
        // Only checks that the success data is not empty; its content is not examined.
        feedback.uploadFeebBack(FeedbackRes(question = "It squeaks", questionType = "Use", title = "Noise"))
        assertTrue(success(feedback.uploadFeebBackLiveData).isNotEmpty())
        // The list is read back so that the ids for the delete come from the cloud.
        feedback.getAllFeebBackList(0, 1)
        val page = success(feedback.getAllFeebBackListLiveData)
        assertEquals(listOf("It squeaks"), page.records.map { it.question })
        // Deletes by the ids the list returned; afterwards the cloud's feedback store must be
        // empty.
        feedback.deleteFeebBackList(page.records.map { it.id!! })
        assertEquals(true, success(feedback.deleteFeedBackLiveData))
        assertTrue(cloud.feedback.isEmpty())

        val material = MaterialVm()
        // The cloud returns the logged-in user's family, so its single entry's creator is that
        // user.
        material.getFamilyList()
        assertEquals(me, success(material.familyListLiveData).single().creatorId)
    }

    /**
     * Waits for a final state, then returns the Success data or throws an AssertionError carrying
     * the Error's errorMsg. A LiveData that still held an earlier result would return at once,
     * which is why each one is read only once here.
     */
    private fun <T> success(data: MutableLiveData<ResultState<T>>): T {
        waitFor { data.value.let { it is ResultState.Success || it is ResultState.Error } }
        return (data.value as? ResultState.Success<T>)?.data ?: throw AssertionError("${(data.value as ResultState.Error).error.errorMsg}")
    }

    /** The README's start: splash, then the login screen. */
    private fun login(account: String, pwd: String) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor { splash.isFinishing }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The login screen is used only after the server base URL is cached.
        waitFor { CacheUtil.getBaseUrl() != null }
        login.findViewById<EditText>(R.id.et_account_login).setText(account)
        login.findViewById<EditText>(R.id.et_pwd_login).setText(pwd)
        login.findViewById<android.widget.CheckBox>(R.id.iv_privacy_agree).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        // Login is complete when the cached user has a userId. Unlike the home tests, no next
        // activity is built.
        waitFor { CacheUtil.getUser()?.userId != null }
    }

    /**
     * 50 ms of real sleep plus 100 ms of looper time per pass, failing after 20 s.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * StandIns.cloud exists only between this and down.
     */
    @Before fun up() { StandIns.start() }

    @After fun down() { StandIns.stop() }
}
