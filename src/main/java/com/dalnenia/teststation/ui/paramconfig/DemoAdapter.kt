/*
 * Shows a list of option labels as centred TextViews and keeps the one at lastPos drawn as
 * selected. replaceAll swaps the whole list, binding paints each row from lastPos, and a tap moves
 * lastPos, redraws every row and then reports the tapped label and position to the callback given
 * to setOnDataBack.
 */
package com.dalnenia.teststation.ui.paramconfig

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnenia.teststation.R

/**
 * The option grid of a "radio" parameter: one label per option, the one at [lastPos] selected;
 * a tap selects it and hands its label and position to the [DataCallBack].
 */
class DemoAdapter : RecyclerView.Adapter<DemoAdapter.Holder>() {

    interface DataCallBack {
        fun onOptionSelected(label: String, position: Int)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * -1 means no option is selected, so every row is drawn unselected until a tap or the caller
     * sets it.
     */
    var lastPos = -1
    private val items = mutableListOf<ItemModel>()
    private var callBack: DataCallBack? = null

    fun setOnDataBack(callBack: DataCallBack) {
        this.callBack = callBack
    }

    fun replaceAll(list: MutableList<ItemModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The view type comes from the item, but onCreateViewHolder ignores it and builds the same
     * TextView for every type.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.gravity = Gravity.CENTER
        text.setPadding(8, 16, 8, 16)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].data
        holder.text.isSelected = position == lastPos
        holder.text.setTextColor(if (position == lastPos) Color.WHITE else Color.DKGRAY)
        holder.text.setBackgroundResource(if (position == lastPos) R.drawable.bg_button else R.drawable.bg_button_off)
        holder.text.setOnClickListener {
            val pos = holder.adapterPosition
            // The whole list is redrawn, not just two rows, so both the old and the new selection
            // repaint.
            lastPos = pos
            notifyDataSetChanged()
            callBack?.onOptionSelected(items[pos].data, pos)
        }
    }
}
