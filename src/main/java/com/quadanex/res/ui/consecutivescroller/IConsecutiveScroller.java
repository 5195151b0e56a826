/*
 * Lets a scroll container ask which views have already scrolled and which one scrolls now.
 */
package com.quadanex.res.ui.consecutivescroller;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {
    // 已滚动的View列表
    List<View> getScrolledViews();
    // 当前要滚动的View
    View getCurrentScrollerView();
}
