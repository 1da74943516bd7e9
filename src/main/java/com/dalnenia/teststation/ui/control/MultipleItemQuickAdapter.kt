/*
 * Binds each control point in a RecyclerView list to one of four row layouts chosen by its item
 * type, filling in its icon, name and run-status icon and colour, and registering the child views
 * whose taps the adapter forwards to its item-child click listener. Switch-style rows (types 0x01
 * and 0x04) may also show a numeric input. That input's text watcher clamps entered values into a
 * range parsed from the item's boundLimit, and the watcher is kept in a view tag so each rebind
 * replaces it.
 */
package com.dalnenia.teststation.ui.control

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haoge.easyandroid.easy.EasyToast
import com.dalnenia.teststation.R

import me.goldze.mvvmhabit.entity.ControlPoint
import me.goldze.mvvmhabit.utils.SPUtils

class MultipleItemQuickAdapter(data: List<ControlPoint>) :
    BaseMultiItemQuickAdapter<ControlPoint, BaseViewHolder>(data) {
    /**
     * Each key must match the value a ControlPoint reports as its item type. The base adapter
     * inflates the layout registered here and passes the same key back as helper.itemViewType in
     * convert. Type 0x04 reuses the switch layout, so its binding below mirrors 0x01.
     */
    init {
        addItemType(0x01, R.layout.item_control_point_switch)
        addItemType(0x02, R.layout.item_control_point_updown)
        addItemType(0x03, R.layout.item_control_point_rotate)
        addItemType(0x04, R.layout.item_control_point_switch)
    }

    /**
     * Runs on every bind, including when a recycled row is reused for another item, so any view
     * whose state depends on the item has to be set here. item is nullable, so fields are read
     * through safe calls until the isValue check smart-casts it to non-null.
     */
    override fun convert(helper: BaseViewHolder, item: ControlPoint?) {
        Glide.with(mContext).load(item?.avatar).into(helper.getView<ImageView>(R.id.iv_icon))
        helper.setText(com.dalnenia.ruibluepower.R.id.tv_name, item?.name)
        if (item?.reviewStatus == 1) {
            helper.setText(R.id.tv_huijian_value, "")
        } else {
            helper.setText(R.id.tv_huijian_value, "")
        }
        // Only run_status 0, 1 and 2 set the circle icon and the status colour; any other value,
        // or a null item, leaves these views as the row's earlier bind set them.
        when (item?.run_status) {
            0 -> {
                Glide.with(mContext).load(R.mipmap.offline).into(helper.getView<ImageView>(R.id.iv_circle))
                helper.setText(R.id.tv_status_value, "")
                helper.setTextColor(R.id.tv_status_value,mContext.resources.getColor(R.color.alpha_3))
            }
            1 -> {
                Glide.with(mContext).load(R.mipmap.wait).into(helper.getView<ImageView>(R.id.iv_circle))
                helper.setText(R.id.tv_status_value, "")
                helper.setTextColor(R.id.tv_status_value,mContext.resources.getColor(R.color.sta_wait))
            }
            2 -> {
                Glide.with(mContext).load(R.mipmap.run).into(helper.getView<ImageView>(R.id.iv_circle))
                helper.setText(R.id.tv_status_value, "")
                helper.setTextColor(R.id.tv_status_value,mContext.resources.getColor(R.color.sta_run))
            }
        }
        val token: String = SPUtils.getInstance().getString("token", "")
        val userSn: String = SPUtils.getInstance().getString("userSn", "")
        when (helper.itemViewType) {
            0x01 -> {
                // The input block is shown only when isValue is 1. Inside this branch item is
                // smart-cast to non-null, so item.boundLimit needs no safe call.
                if (item?.isValue == 1) {
                    helper.setVisible(R.id.ll_input, true)
                    helper.setText(R.id.tv_control, item?.controlValueTxt)
                    helper.setText(R.id.tv_unit, item?.valueUnit)
                    val etValue = helper.getView<EditText>(R.id.et_value)
                    // Both bounds start at 0, which the watcher treats as no range, so a row with
                    // an empty boundLimit accepts any input.
                    var minValue = 0F
                    var maxValue = 0F
                    if (!TextUtils.isEmpty(item.boundLimit)) {
                        val list = item.boundLimit.split(*charArrayOf())
                        // Bounds are taken only when the split yields exactly two parts, and each
                        // part must parse as a float or toFloat throws during binding.
                        if (list.size == 2){
                            minValue = list.get(0).toFloat()
                            maxValue = list.get(1).toFloat()
                        }
                    }
                    // A recycled row drops the watcher of the item it showed before.
                    (etValue.getTag(R.id.et_value) as? TextWatcher)?.let { etValue.removeTextChangedListener(it) }
                    // The watcher captures this bind's minValue, maxValue and etValue. also()
                    // stores it under the et_value tag so the next bind of this row can remove it.
                    etValue.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            // Clamping runs only when both bounds are non-zero. Example: with
                            // bounds 10 and 50, typing 60 replaces the text with 50.0 and toasts
                            // it. That setText fires this method again, but 50.0 is in range, so
                            // it stops there. Text that is not a number returns with no change.
                            if (minValue != 0F && maxValue != 0F) {
                                if (!TextUtils.isEmpty(s)) {
                                    val value = s.toString().toFloatOrNull() ?: return
                                    if (value < minValue) {
                                        etValue.setText(minValue.toString())
                                        EasyToast.DEFAULT.show("${minValue}")
                                    }
                                    if (value > maxValue) {
                                        etValue.setText(maxValue.toString())
                                        EasyToast.DEFAULT.show("${maxValue}")
                                    }
                                }
                            }
                        }
                    }.also { etValue.setTag(R.id.et_value, it) })
                } else {
                    helper.setVisible(R.id.ll_input, false)
                }
                // Registering fb_on and fb_off sends taps on them to the adapter's item-child
                // click listener instead of the row click.
                helper.addOnClickListener(R.id.fb_on)
                helper.addOnClickListener(R.id.fb_off)
            }
            0x02 -> {
                // The three buttons are only registered as child click targets here, and what each
                // one does is decided by the item-child click listener.
                helper.addOnClickListener(R.id.iv_left)
                helper.addOnClickListener(R.id.iv_middle)
                helper.addOnClickListener(R.id.iv_right)
            }
            // Rotate rows register the same three ids as up/down rows, so the click listener sees
            // identical view ids for both types.
            0x03 -> {
                helper.addOnClickListener(R.id.iv_left)
                helper.addOnClickListener(R.id.iv_middle)
                helper.addOnClickListener(R.id.iv_right)
            }
            0x04 -> {
                // Same binding as type 0x01, since both types use the switch layout.
                if (item?.isValue == 1) {
                    helper.setVisible(R.id.ll_input, true)
                    helper.setText(R.id.tv_control, item?.controlValueTxt)
                    helper.setText(R.id.tv_unit, item?.valueUnit)
                    val etValue = helper.getView<EditText>(R.id.et_value)
                    var minValue = 0F
                    var maxValue = 0F
                    if (!TextUtils.isEmpty(item.boundLimit)) {
                        val list = item.boundLimit.split(*charArrayOf())
                        if (list.size == 2){
                            minValue = list.get(0).toFloat()
                            maxValue = list.get(1).toFloat()
                        }
                    }
                    // A recycled row drops the watcher of the item it showed before.
                    (etValue.getTag(R.id.et_value) as? TextWatcher)?.let { etValue.removeTextChangedListener(it) }
                    etValue.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            if (minValue != 0F && maxValue != 0F) {
                                if (!TextUtils.isEmpty(s)) {
                                    val value = s.toString().toFloatOrNull() ?: return
                                    if (value < minValue) {
                                        etValue.setText(minValue.toString())
                                        EasyToast.DEFAULT.show("${minValue}")
                                    }
                                    if (value > maxValue) {
                                        etValue.setText(maxValue.toString())
                                        EasyToast.DEFAULT.show("${maxValue}")
                                    }
                                }
                            }
                        }
                    }.also { etValue.setTag(R.id.et_value, it) })
                } else {
                    helper.setVisible(R.id.ll_input, false)
                }
                helper.addOnClickListener(R.id.fb_on)
                helper.addOnClickListener(R.id.fb_off)
            }
        }
    }
}
