// Stand-in for BGAPhotoPicker 2.x (not served here; the served 1.x has another API): a grid of the chosen photos with delete marks and an add cell, reporting taps to its delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

public class BGASortableNinePhotoLayout extends RecyclerView {
    /**
     * The nine cells and three columns are fixed and the layout attributes are ignored, while the
     * library reads its maximum count, column count and edit, add-cell and sort switches from
     * attributes and setters.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private static final int SPAN = 3;

    /**
     * No drag reordering exists here, so onNinePhotoItemExchanged is never called; the library
     * lets cells be dragged to new places and reports each move through it.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private final int cell;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cell = (int) (90 * getResources().getDisplayMetrics().density);
        setLayoutManager(new GridLayoutManager(context, SPAN));
        setAdapter(new Adapter<ViewHolder>() {
            public int getItemCount() {
                return data.size() < MAX_ITEM_COUNT ? data.size() + 1 : data.size();
            }

            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new FrameLayout(getContext())) {
                };
            }

            public void onBindViewHolder(ViewHolder holder, int position) {
                bindCell((FrameLayout) holder.itemView, position);
            }
        });
    }

    private void bindCell(FrameLayout box, final int position) {
        box.removeAllViews();
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
        int pad = cell / 20;
        box.setPadding(pad, pad, pad, pad);
        if (position == data.size()) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setOnClickListener(v -> {
                if (delegate != null) delegate.onClickAddNinePhotoItem(this, v, position, data);
            });
            box.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        box.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final String model = data.get(position);
        BGAImage.display(image, android.R.drawable.ic_menu_gallery, model, cell);
        image.setOnClickListener(v -> {
            if (delegate != null) delegate.onClickNinePhotoItem(this, v, position, model, data);
        });
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(v -> {
            if (delegate != null) delegate.onClickDeleteNinePhotoItem(this, v, position, model, data);
        });
        box.addView(delete, new FrameLayout.LayoutParams(cell / 4, cell / 4, Gravity.TOP | Gravity.END));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<String>() : photos;
        getAdapter().notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void removeItem(int position) {
        data.remove(position);
        getAdapter().notifyDataSetChanged();
    }
}
