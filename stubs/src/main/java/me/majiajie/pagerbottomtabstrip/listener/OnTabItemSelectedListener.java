// Stand-in for PagerBottomTabStrip (not served here): told when a bottom tab is chosen, or chosen again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
