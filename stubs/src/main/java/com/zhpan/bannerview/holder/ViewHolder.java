// Stand-in for BannerViewPager 2.x (not served here): how a banner page's view is made and bound.
package com.zhpan.bannerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewHolder<T> {
    View createView(ViewGroup viewGroup, Context context, int viewType);

    void onBind(Context context, T data, int position, int pageSize);
}
