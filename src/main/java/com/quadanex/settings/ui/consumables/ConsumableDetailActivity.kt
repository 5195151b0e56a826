/*
 * Shows one consumable's remaining share, remaining time and tip, using a ConsumableBean passed in
 * the intent under "consumable". Resetting runs as follows: toReset opens a WarningTipDialog, OK
 * calls resetConsumable with the bean's type, and when resetConsumableLiveData emits, a toast
 * appears. The percent and remaining-time texts are then recomputed by the view model from the
 * bean's totalTime and type, instead of taken from the bean's stored values.
 */
package com.quadanex.settings.ui.consumables

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.bean.ConsumableBean
import com.quadanex.settings.databinding.ActivityConsumableDetailBinding
import com.quadanex.settings.vm.ConsumableVM
import me.hgj.jetpackmvvm.util.get

class ConsumableDetailActivity : BaseActivity<ConsumableVM, ActivityConsumableDetailBinding>() {

    var consumableBean: ConsumableBean? = null

    override fun layoutId(): Int = R.layout.activity_consumable_detail

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        // The non-null cast makes the "consumable" extra a precondition for opening this screen.
        consumableBean = intent.get<ConsumableBean>("consumable", null) as ConsumableBean
        // A null bean or resId falls back to resource id 0.
        findViewById<ImageView>(R.id.iv_item_image).setImageResource(consumableBean?.resId ?: 0)
        findViewById<TextView>(R.id.tv_item_percent).text =
            "${getString(R.string.settings_consumables_remaining)} ${consumableBean?.percent}"
        findViewById<TextView>(R.id.tv_item_use_time).text =
            consumableBean?.remainTime
        findViewById<TextView>(R.id.tv_item_tip).text =
            consumableBean?.tip
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.resetConsumableLiveData.observe(this) {
            ToastUtils.show(getString(R.string.settings_consumables_use_time_has_reset))
            // getPercent takes totalTime first and type second, the reverse of getRemainingTime
            // below. Null fields default to 0.
            findViewById<TextView>(R.id.tv_item_percent).text =
                "${mViewModel.getPercent(
                    consumableBean?.totalTime ?: 0,
                    consumableBean?.type ?: 0
                )}%"
            findViewById<TextView>(R.id.tv_item_use_time).text =
                getString(
                    R.string.settings_consumables_use_time,
                    "" + mViewModel.getRemainingTime(
                        consumableBean?.type ?: 0,
                        consumableBean?.totalTime ?: 0
                    )
                )
        }
    }

    private fun showResetDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_consumables_reset_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Falls back to type 0 if the bean or its type is null.
                    mViewModel.resetConsumable(consumableBean?.type ?: 0)
                }

                // Cancel takes no action, so the consumable and the texts stay as they were.
                override fun onCancel() {

                }
            }).show(supportFragmentManager, "showResetDialog")
    }

    inner class ProxyClick {
        fun toReset() {
            showResetDialog()
        }

        fun toBackPress() {
            // Writes a click log entry before closing.
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }

    }
}
