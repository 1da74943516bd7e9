// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a RecyclerView adapter over a list that inflates, binds and reports clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 1;
    public static final int SCALEIN = 2;
    private static final int EMPTY_VIEW = 0x00000555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    private RecyclerView recyclerView;
    private int emptyLayoutId;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable, loading, loadMoreEnd;
    private int preLoadNumber = 1;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        if (start == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(start, newData.size());
    }

    public void bindToRecyclerView(RecyclerView view) {
        recyclerView = view;
        view.setAdapter(this);
    }

    public void setEmptyView(int layoutResId) {
        emptyLayoutId = layoutResId;
        notifyDataSetChanged();
    }

    public void openLoadAnimation() {
        animationType = ALPHAIN;
    }

    public void openLoadAnimation(int type) {
        animationType = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView view) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        if (recyclerView == null) recyclerView = view;
    }

    public void setPreLoadNumber(int number) {
        preLoadNumber = Math.max(1, number);
    }

    public int getPreLoadNumber() {
        return preLoadNumber;
    }

    /**
     * Only clears the loading flag; the library also resets its load-more footer.
     */
    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * Only stops further requests; the library also switches its load-more footer to the
     * end-of-list view, which this stub does not draw.
     */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    /** Turns load-more off while the rows fit on one screen (checked after the next layout). */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView view = recyclerView;
        if (view == null) return;
        loadMoreEnable = false;
        view.post(() -> {
            RecyclerView.LayoutManager lm = view.getLayoutManager();
            if (!(lm instanceof LinearLayoutManager) || mData.isEmpty()) return;
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            loadMoreEnable = llm.findFirstCompletelyVisibleItemPosition() != 0
                    || llm.findLastCompletelyVisibleItemPosition() != getItemCount() - 1;
        });
    }

    private boolean showingEmpty() {
        return emptyLayoutId != 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows, or one row for the empty view; the library also counts
        // header, footer and load-more rows, none of which this stub has.
        return showingEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showingEmpty() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return createBaseViewHolder(box);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (!Integer.valueOf(emptyLayoutId).equals(box.getTag())) {
                box.removeAllViews();
                mLayoutInflater.inflate(emptyLayoutId, box, true);
                box.setTag(emptyLayoutId);
            }
            return;
        }
        if (loadMoreListener != null && loadMoreEnable && !loading && !loadMoreEnd && position >= getItemCount() - preLoadNumber) {
            loading = true;
            holder.itemView.post(() -> loadMoreListener.onLoadMoreRequested());
        }
        convert(holder, getItem(position));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationType == 0 || holder.getItemViewType() == EMPTY_VIEW || position <= lastAnimatedPosition) return;
        lastAnimatedPosition = position;
        View v = holder.itemView;
        if (animationType == SCALEIN) {
            v.setScaleX(0.5f);
            v.setScaleY(0.5f);
            v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        } else {
            v.setAlpha(0f);
            v.animate().alpha(1f).setDuration(300).start();
        }
    }
}
