/*
 * Builds and binds banner pages for GroupBean items. createView inflates one page and keeps its
 * image views in fields, so onBind must follow createView on the same holder. onBind then loads
 * the image with Glide from Constants.baseUrl joined to the item's avatars path. It also replaces
 * the add button's listener with one that passes that item to the callback.
 */
package com.dalnenia.teststation.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dalnenia.teststation.R
import com.zhpan.bannerview.holder.ViewHolder

import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.entity.GroupBean

class BannerViewHolder(private val callback: (GroupBean) -> Unit) : ViewHolder<GroupBean> {
    private lateinit var ivItem: ImageView
    private lateinit var ivAdd: ImageView
    override fun onBind(context: Context, data: GroupBean, position: Int, pageSize: Int) {
        Glide.with(context).load(Constants.baseUrl + data.avatars).into(ivItem)
        ivAdd.setOnClickListener {
            callback(data)
        }
    }

    override fun createView(view: ViewGroup, context: Context, viewType: Int): View {
        var mView: View = LayoutInflater.from(context).inflate(R.layout.item_banner_layout, view, false);
        ivItem = mView.findViewById(R.id.iv_banner)
        ivAdd = mView.findViewById(R.id.iv_add)
        ivAdd.setOnClickListener {
        }
        return mView
    }
}
