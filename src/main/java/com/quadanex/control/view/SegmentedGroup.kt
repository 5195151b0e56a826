package com.quadanex.control.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * The robot screen's common/custom switch: radio buttons side by side, one of them checked.
 */
class SegmentedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs)
