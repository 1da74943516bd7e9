/*
 * Binds each group row: the avatar loaded by Glide from baseUrl plus main_avatars, the name, and
 * the remark in tv_number.
 */
package com.dalnenia.teststation.ui.group

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnenia.teststation.R
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.entity.GroupBean

class GroupAdapter(layoutResId:Int):BaseQuickAdapter<GroupBean,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: GroupBean?) {
        // A null item leaves the row's views as they were.
        if (item!=null){
            Glide.with(mContext).load(Constants.baseUrl+item.main_avatars).into(helper.getView<ImageView>(R.id.iv_icon))
            helper.setText(R.id.tv_name,item.name)
            helper.setText(R.id.tv_number,item.remark)
        }
    }
}
