/*
 * Lists the object kinds that AI recognition is introduced for: shoes, socks, wires, bar chairs
 * and weight scales. getList builds a fixed list of five AiIntroduceBean entries from string and
 * image resources. initView hands that list to AiIntroduceAdapter in a RecyclerView with a
 * vertical LinearLayoutManager. The view model type is shared with the AI recognition screen, but
 * nothing here calls it.
 */
package com.quadanex.settings.ui.ai

import androidx.recyclerview.widget.LinearLayoutManager
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.res.ext.init
import com.quadanex.settings.R
import com.quadanex.settings.adapter.AiIntroduceAdapter
import com.quadanex.settings.bean.AiIntroduceBean
import com.quadanex.settings.databinding.ActivityAiRecognitionIntroduceBinding
import com.quadanex.settings.vm.PrivacySecurityVM
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle

class AiRecognitionIntroduceActivity :
    BaseActivity<PrivacySecurityVM, ActivityAiRecognitionIntroduceBinding>() {

    override fun layoutId(): Int = R.layout.activity_ai_recognition_introduce

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()

        // The list is built once when the view is created. The adapter receives it as a
        // MutableList.
        findViewById<RecyclerView>(R.id.rv_ai_introduce).init(
            LinearLayoutManager(this),
            AiIntroduceAdapter(getList())
        )
    }

    /**
     * Adds no observers of its own, so this screen reacts to no LiveData beyond what the base
     * class registers.
     */
    override fun createObserver() {
        super.createObserver()
    }

    /**
     * Each entry takes title, image, subtitle in that order, and the array order here is the order
     * shown on screen.
     */
    private fun getList(): MutableList<AiIntroduceBean> {
        return arrayOf(
            AiIntroduceBean(
                getString(R.string.ai_object_shoes_title),
                R.mipmap.ic_object_shoe,
                getString(R.string.ai_object_shoes_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_socks_title),
                R.mipmap.ic_object_sock,
                getString(R.string.ai_object_socks_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_wires_title),
                R.mipmap.ic_object_wire,
                getString(R.string.ai_object_wires_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_bar_chair_title),
                R.mipmap.ic_object_chair,
                getString(R.string.ai_object_bar_chair_subtitle)
            ),
            AiIntroduceBean(
                getString(R.string.ai_object_weight_scales_title),
                R.mipmap.ic_object_weight_scale,
                getString(R.string.ai_object_weight_scales_subtitle)
            )
        ).toMutableList()
    }

    /**
     * The only click action here is the back action.
     */
    inner class ProxyClick {
        fun toBackAiIntro() {
            onBackPressed()
        }
    }
}
