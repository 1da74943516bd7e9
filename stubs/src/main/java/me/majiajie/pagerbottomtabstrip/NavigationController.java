// Stand-in for PagerBottomTabStrip (not served here): selects tabs of a PageNavigationView and tells the listeners.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final PageNavigationView view;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected;

    NavigationController(PageNavigationView view) {
        this.view = view;
        view.showSelected(0);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelect(int index) {
        if (index == selected) {
            for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) l.onRepeat(index);
            return;
        }
        int old = selected;
        selected = index;
        view.showSelected(index);
        for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) l.onSelected(index, old);
    }
}
