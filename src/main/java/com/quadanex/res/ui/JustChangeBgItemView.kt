/*
 * Bottom-bar tab item for the pager tab strip that shows a single image and marks the selected tab
 * by giving that image the checked drawable as its background. Titles and message badges are
 * no-ops. The constructor inflates item_only_chagne_bg into this view and keeps its im_tab_item
 * image, which every other method updates through a nullable reference. initialize loads the
 * checked and source drawables and shows the source one. setItemClick must run before
 * setOnClickListener, because the listener is attached only while clicks are enabled.
 */
package com.quadanex.res.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.quadanex.res.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class JustChangeBgItemView : BaseTabItem {
    private var mChecked = false
    private var mCheckedDrawable: Drawable? = null
    private var mSrcDrawable: Drawable? = null
    private var isEnableClick: Boolean = true

    private var itemView: ImageView? = null

    override fun getTitle(): String = "no title"

    override fun setTitle(title: String?) {}

    override fun setHasMessage(hasMessage: Boolean) {}

    override fun setMessageNumber(number: Int) {}

    /**
     * Selection changes only the background; the image keeps whatever drawable was last set.
     */
    override fun setChecked(checked: Boolean) {
        itemView?.background = if (checked) mCheckedDrawable else null
        mChecked = checked
    }

    /**
     * Stored for the background; it also replaces the image only when the tab is already checked.
     */
    override fun setSelectedDrawable(drawable: Drawable) {
        mCheckedDrawable = drawable
        if (mChecked) {
            itemView?.setImageDrawable(drawable)
        }
    }

    /**
     * The default drawable is not kept; it is shown only if set while the tab is unchecked.
     */
    override fun setDefaultDrawable(drawable: Drawable) {
        if (!mChecked) {
            itemView?.setImageDrawable(drawable)
        }
    }

    /**
     * A disabled tab is drawn at 35% opacity.
     */
    fun setItemClick(isClickable: Boolean) {
        this.isEnableClick = isClickable
        itemView?.alpha = if (isClickable) 1.0F else 0.35F
        // A clickable image consumes touches, so a disabled tab doesn't react
        itemView?.isClickable = !isClickable
    }

    fun initialize(@DrawableRes checkedDrawableRes: Int, @DrawableRes srcDrawableRes: Int) {
        mCheckedDrawable = ContextCompat.getDrawable(context, checkedDrawableRes)
        mSrcDrawable = ContextCompat.getDrawable(context, srcDrawableRes)
        itemView?.setImageDrawable(mSrcDrawable)
    }

    /**
     * While clicks are disabled, any listener is replaced by null, so after a later
     * setItemClick(true) the listener has to be set again.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        if (isEnableClick) {
            super.setOnClickListener(l)
        } else {
            super.setOnClickListener(null)
        }
    }

    /**
     * Both shorter constructors chain to the three-argument one, so the layout is always inflated.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_only_chagne_bg, this, true).findViewById(R.id.im_tab_item)
    }
}
