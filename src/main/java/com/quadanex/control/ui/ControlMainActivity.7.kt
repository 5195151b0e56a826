package com.quadanex.control.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.CheckUtils
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import me.hgj.jetpackmvvm.ext.view.gone
import timber.log.Timber

// The fault handler picks the title, the content text and the visibility of the
// fault panel for a fault code and keeps track of the last fault shown.
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    /**
     * Starts at -1 rather than null or 0. A first call with null or 0 still runs in full, and only
     * a first call with -1 is skipped by the equality check below.
     */
    private var currentFault: Int? = -1

    /**
     * Shows the panel for one fault code and fills its title and content. A code with no branch,
     * 0, or null leaves both texts empty, and the check at the end then hides the panel. For
     * example, 999 first makes the panel VISIBLE, then the final check hides it again.
     */
    private fun handleFault(fault: Int?) {
        // Logged before the duplicate check, so every call is logged, including ones that change
        // nothing.
        Timber.d("handleFault currentFault  $currentFault ,fault $fault")
        // The same code twice in a row is ignored, so nothing below runs again for it. A 517 that
        // stays 517 reaches the double-click check only once. Null and -1 are different values
        // here, so a null after -1 still goes through.
        if (currentFault == fault) return
        // Only 0 hides the panel at this point. Every other value, including null and codes
        // without a branch, makes it visible first and relies on the final check to hide it when
        // no text was set.
        findViewById<ConstraintLayout>(R.id.cl_fault_layout).visibility =
            if (fault == 0) View.GONE else View.VISIBLE
        // Recorded before any text is set, so the duplicate check above compares against this code
        // even for codes with no branch.
        currentFault = fault
        // Both texts are cleared first so a title or content left from the previous fault never
        // shows under the new code. The emptiness check at the end depends on this, because it
        // must see only what this call wrote.
        findViewById<TextView>(R.id.tv_error_title).text = ""
        findViewById<TextView>(R.id.tv_error_content).text = ""
        when (fault) {
            100 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_100)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_100)
            }
            // Code 2 sits among the 5xx codes. The order of branches does not matter because every
            // label is a distinct constant, and at most one branch runs.
            2 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_quiet)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.falut_title_quiet_turn_off)
            }
            500 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_500)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_500)
            }
            501 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_501)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_501)
            }
            // 502 uses the strings named 502_518, while 518 has a branch of its own with different
            // string names. Changing one does not change the other.
            502 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_502_518)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_502_518)
            }
            503 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_503)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_503)
            }
            504 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_504)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_504)
            }
            505 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_505)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_505)
            }
            506 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_506)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_506)
            }
            // Sets only the title, so the content stays empty after the clearing above. The panel
            // remains visible because the final check hides it only when both texts are empty. The
            // same holds for 525, 526, 550, 551, 567 to 570, 572, 574, 2000, 2003, 2013, 2015 and
            // 2114.
            507 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_507)
            }
            508 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_508)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_508)
            }
            509 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_509)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_509)
            }
            510 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_510)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_510)
            }
            // 511 and 512 share one branch and show the same title and content.
            511, 512 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_511_512)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_511_512)
            }
            513 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_513)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_513)
            }
            514 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_514)
            }
            515 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_515)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_515)
            }
            // Writes no text, so the final check always hides the panel for 517, whether or not
            // the upgrade page is opened. The route string must match the path registered with
            // ARouter, or navigation finds no target.
            517 -> {
                // Opens the upgrade page on a double click
                if (CheckUtils.isDoubleClick()) {
                    ARouter.getInstance().build("/settings/upgrade")
                        .navigation()
                }
            }
            518 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_518)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_518)
            }
            519 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_519)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_519)
            }
            520 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_520)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_520)
            }
            521 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_521)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_521)
            }
            522 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_522)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_522)
            }
            523 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_523)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_523)
            }
            525 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_525)
            }
            526 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_526)
            }
            // 527 shows the same title and content as 514. A change to the 514 strings changes
            // what 527 shows.
            527 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_514)
            }
            529 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_529)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_529)
            }
            530 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_530)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_530)
            }
            531 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_531)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_531)
            }
            533 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_533)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_533)
            }
            534 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_534)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_534)
            }
            550 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_550)
            }
            551 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_551)
            }
            559 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_559)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_559)
            }
            560 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_560)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_560)
            }
            561 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_561)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_561)
            }
            562 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_562)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_562)
            }
            563 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_563)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_563)
            }
            564 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_564)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_564)
            }
            565 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_565)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_565)
            }
            566 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_566)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_566)
            }
            567 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_567)
            }
            568 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_568)
            }
            569 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_569)
            }
            570 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_570)
            }
            572 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_572)
            }
            573 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_573)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_573)
            }
            574 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_574)
            }
            581 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_581)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_581)
            }
            582 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_582)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_582)
            }
            583 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_583)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_583)
            }
            584 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_584)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_584)
            }
            585 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_585)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_585)
            }
            586 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_586)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_586)
            }
            587 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_587)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_587)
            }
            588 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_588)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_588)
            }
            589 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_589)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_589)
            }
            611 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_611)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_611)
            }
            612 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_612)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_612)
            }
            2000 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2000)
            }
            2003 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2003)
            }
            2007 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2007)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2007)
            }
            2012 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2012)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2012)
            }
            2013 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2013)
            }
            2014 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2014)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2014)
            }
            2015 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2015)
            }
            2017 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2017)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2017)
            }
            // Codes 2100 to 2112 write to the status text instead of the fault panel and hide the
            // panel directly. Their titles stay empty, so the final check would hide the panel
            // anyway. The status text is not cleared at the start of this method, so it keeps the
            // last value written by one of these codes until another of them overwrites it.
            2100 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2100)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2101 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2101)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2102 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.control_home_status_go_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2103 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2103)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2104 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2104)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2105 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2105)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2106 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2106)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2107 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2107)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2108 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2108)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2109 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2109)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2110 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2110)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2111 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2111)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2112 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2112)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2114 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2114)
            }
            // Code 1 uses the device-offline strings instead of a fault_title or fault_summery
            // string.
            1 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.control_clean_device_offline)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.control_clean_device_offline_describe)
            }
        }
        // This check hides the panel whenever no branch wrote to either text: 0, null, unknown
        // codes, 517 and 2100 to 2112. If one text is set, the panel stays shown, so a title-only
        // code still displays.
        if (findViewById<TextView>(R.id.tv_error_title).text.isNullOrEmpty() && findViewById<TextView>(
                R.id.tv_error_content
            ).text.isNullOrEmpty()
        ) {
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
        }
    }
}
