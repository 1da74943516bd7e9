// Stand-in for PagerBottomTabStrip (not served here): a row of bottom tabs (icon over title); tapping one selects it.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {
    private final List<Integer> icons = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private int defaultColor = Color.GRAY;
    private int checkedColor;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue accent = new TypedValue();
        checkedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true) ? accent.data : 0xFF2196F3;
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        public MaterialBuilder addItem(int drawableRes, String title) {
            icons.add(drawableRes);
            titles.add(title);
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < icons.size(); i++) {
                LinearLayout tab = new LinearLayout(getContext());
                tab.setOrientation(VERTICAL);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(pad, pad, pad, pad);
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(icons.get(i));
                tab.addView(icon);
                TextView title = new TextView(getContext());
                title.setText(titles.get(i));
                title.setGravity(Gravity.CENTER);
                tab.addView(title);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            NavigationController controller = new NavigationController(PageNavigationView.this);
            for (int i = 0; i < getChildCount(); i++) {
                final int index = i;
                getChildAt(i).setOnClickListener(v -> controller.setSelect(index));
            }
            return controller;
        }
    }

    void showSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            int color = i == index ? checkedColor : defaultColor;
            ((ImageView) tab.getChildAt(0)).setColorFilter(color);
            ((TextView) tab.getChildAt(1)).setTextColor(color);
            tab.setSelected(i == index);
        }
    }
}
