/*
 * Checks that set-up failures stored through ConnectVM.sendDeviceLog are posted by
 * DeviceLogUploadManager.startUploadLog, and that each row the cloud accepts is then removed. Two
 * rows are written, one with an empty SN and one with an SN. After the upload pass, the test reads
 * the database for what remains and reads StandIns.cloud.appLogs for what was posted. Both writing
 * and uploading finish off the main thread, so every check polls through rows() inside waitUntil.
 * up() must run first to set the cloud, tenant, user and domain.
 */
package com.quadanex.device

import android.os.Looper
import com.quadanex.common.bean.DeviceLogReq
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.database.AppDatabase
import com.quadanex.common.device.DeviceLogUploadManager
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.device.vm.ConnectVM
import com.quadanex.standin.StandInCrypto
import com.quadanex.standin.StandIns
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Set-up failures kept in the app's database are posted to the cloud; the ones it accepts are dropped. */
@RunWith(RobolectricTestRunner::class)
class DeviceLogUploadTest {

    @Test
    fun keptSetUpLogIsUploadedThenDeleted() {
        val vm = ConnectVM()
        vm.sendDeviceLog("", "Bind device fail1")                                     // as ConnectDeviceActivity.showError before an SN is known
        // The match requires the message to sit between dashes inside content, so a row that
        // stores the bare text would not satisfy it.
        waitUntil { rows().any { it.sn == "" && "-Bind device fail1-" in it.content } }
        vm.sendDeviceLog("SN-LOG-1", "Bind device fail2")
        waitUntil { rows().any { it.sn == "SN-LOG-1" && "-Bind device fail2-" in it.content } }

        DeviceLogUploadManager.startUploadLog()
        waitUntil { rows().none { it.sn == "SN-LOG-1" } }
        // the cloud refused the log without SN (result null): it stays for a later pass and the rest still go
        assertTrue(rows().any { it.sn == "" && "-Bind device fail1-" in it.content })

        // single() fails when no matching log was posted and also when more than one was, so a
        // duplicate upload of the same row fails here.
        val sent = StandIns.cloud!!.appLogs.single { it["kind"].asString == "device" && it["sn"].asString == "SN-LOG-1" }
        assertTrue("-Bind device fail2-" in sent["content"].asString)
        // The cloud must receive the account in clear, even though up() stores it in CacheUtil
        // encrypted with StandInCrypto under the tenant id.
        assertEquals("log@example.com", sent["username"].asString)
        assertEquals("4", sent["type"].asString)
    }

    @Before
    fun up() {
        StandIns.start()
        IotBase.tenantId = StandIns.TENANT_ID
        // The upload needs this user's auth and username, so it must be set before startUploadLog
        // runs.
        CacheUtil.user = UserInfo(auth = "token-log", userId = "u-log",
            username = StandInCrypto.encrypt(StandIns.TENANT_ID, "log@example.com"))
        RetrofitUrlManager.getInstance().setGlobalDomain("https://app.eu.standin.net")
    }

    @After
    fun down() {
        StandIns.stop()
    }

    /** Room wants its queries off the main thread. */
    private fun rows(): List<DeviceLogReq> =
        Executors.newSingleThreadExecutor().submit(Callable { AppDatabase.getDataBase().deviceLogDao().getAllLog() }).get()

    /**
     * Each round sleeps 100 ms of real time for background threads, then idles the main looper for
     * 100 ms so that posted callbacks run; after 10 s the assert fails with "timed out".
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
