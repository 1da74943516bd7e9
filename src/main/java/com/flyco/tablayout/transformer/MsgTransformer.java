/*
 * Scales each page's tab title text between the selected and unselected pixel sizes as pages
 * scroll. It then forwards the same view and position to any extra transformers set through
 * setTransformers. The size change is posted to the title view, so it is applied after
 * transformPage returns.
 */
package com.flyco.tablayout.transformer;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.MsgTabLayout;

import java.util.List;

public class MsgTransformer implements ViewPager.PageTransformer{
    private PagerAdapter pagerAdapter;
    private MsgTabLayout msgTabLayout;
    private float textSelectSize ;
    private float textUnSelectSize ;
    private List<IViewPagerTransformer> transformers = null;

    public MsgTransformer(MsgTabLayout msgTabLayout, PagerAdapter pagerAdapter, float textSelectSize, float textUnSelectSize) {
        this.msgTabLayout = msgTabLayout;
        this.pagerAdapter = pagerAdapter;
        this.textSelectSize = textSelectSize;
        this.textUnSelectSize = textUnSelectSize;

    }


    @Override
    public void transformPage(View view, final float position) {
        // The adapter's getItemPosition result for this page view is used as the tab index passed
        // to getTitle.
        final TextView currentTab = msgTabLayout.getTitle(pagerAdapter.getItemPosition(view));
        // When there is no title, the method returns early, which also skips the extra
        // transformers for this page.
        if(currentTab == null) return;
        currentTab.post(new Runnable() {
            @Override
            public void run() {
                //-1<position<0 从textUnSelectSize -> textSelectSize
                //0<position<1  从textSelectSize -> textUnSelectSize
                if(position >= -1 && position <= 1){
                    // The size falls linearly with distance from centre. With a selected size of
                    // 40 and an unselected size of 30, position -0.5 gives 40 - 10*0.5 = 35, and
                    // at ±1 it equals the unselected size.
                    currentTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize - Math.abs((textSelectSize - textUnSelectSize) * position));
                }else{
                    currentTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textUnSelectSize);
                }
            }
        });

        // With a null or empty list, only the title is resized.
        if(transformers != null && transformers.size() > 0){
            for(IViewPagerTransformer pagerTransformer:transformers){
                pagerTransformer.transformPage(view, position);
            }
        }
    }

    public List<IViewPagerTransformer> getTransformers() {
        return transformers;
    }

    public void setTransformers(List<IViewPagerTransformer> transformers) {
        this.transformers = transformers;
    }
}
