/*
 * BaseAdapter over a fixed list of server strings that shows one TextView row per entry.
 */
package com.quadanex.login.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quadanex.login.R

/**
 * 服务器列表，当前选中的服务器用主题色显示
 */
class ServerListAdapter(
    private val context: Context,
    private val servers: List<String>,
    private val selectedIndex: Int
) : BaseAdapter() {

    override fun getCount() = servers.size

    override fun getItem(position: Int) = servers[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when one is passed back. Text and color are set on every call because
        // a recycled row still holds its old values.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_popup_server, parent, false)
        val tv = view.findViewById<TextView>(R.id.tv_item_server)
        tv.text = servers[position]
        // selectedIndex is fixed at construction, so an index outside the list highlights no row.
        tv.setTextColor(context.resources.getColor(if (position == selectedIndex) R.color.color_theme else R.color.color_black))
        return view
    }
}
