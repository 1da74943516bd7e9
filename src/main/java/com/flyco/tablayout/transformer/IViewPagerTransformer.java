/*
 * Single-method hook that receives each page view and its position value.
 */
package com.flyco.tablayout.transformer;

import android.view.View;

/** An extra page transformation run by MsgTransformer after it resizes the tab titles. */
public interface IViewPagerTransformer {
    void transformPage(View view, float position);
}
