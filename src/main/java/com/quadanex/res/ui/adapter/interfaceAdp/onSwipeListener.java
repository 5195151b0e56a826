/*
 * Callbacks for a swipe-to-delete list: deletion with the row's holder, taps, and long presses.
 */
package com.quadanex.res.ui.adapter.interfaceAdp;

import com.quadanex.res.ui.SuperViewHolder;

/**
 * 侧滑删除的监听
 */
public interface onSwipeListener {

    void onDelete(int pos, SuperViewHolder sldv);

    void onClick(int pos);

    void onClick(int pos,int oldPos,int pos_des);

    void onLongClick(int pos);

}
