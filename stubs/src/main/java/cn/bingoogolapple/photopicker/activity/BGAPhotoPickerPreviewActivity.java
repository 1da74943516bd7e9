// Stand-in for BGAPhotoPicker 2.x (not served here; the served 1.x has another API): pages through photos, lets the user (un)choose them and returns the chosen paths.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

import static cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT;
import static cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, fromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    private ArrayList<String> photos, selected;
    private int maxCount;
    private ViewPager pager;
    private TextView title, choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> preview = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        photos = preview == null ? new ArrayList<String>() : preview;
        selected = new ArrayList<>(BGAPhotoPickerActivity.getSelectedPhotos(getIntent()));
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        final int size = getResources().getDisplayMetrics().widthPixels;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(size / 30, size / 30, size / 30, size / 30);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        choose = new TextView(this);
        choose.setId(android.R.id.checkbox);
        choose.setTextSize(18);
        choose.setPadding(0, 0, size / 30, 0);
        choose.setOnClickListener(v -> toggle());
        if (getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false)) choose.setVisibility(View.GONE);
        bar.addView(choose);
        TextView done = new TextView(this);
        done.setId(android.R.id.button1);
        done.setText("完成");
        done.setTextSize(18);
        done.setOnClickListener(v -> finish());
        bar.addView(done);
        root.addView(bar);

        pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return photos.size(); }
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are plain images that can't be zoomed, unlike the library's preview, which
                // supports pinch zoom.
                ImageView image = new ImageView(BGAPhotoPickerPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                BGAImage.display(image, android.R.drawable.ic_menu_gallery, photos.get(position), size);
                container.addView(image);
                return image;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                showState();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0), false);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showState();
    }

    private void toggle() {
        if (photos.isEmpty()) return;
        String path = photos.get(pager.getCurrentItem());
        if (selected.contains(path)) selected.remove(path);
        else if (maxCount == 1) {
            selected.clear();
            selected.add(path);
        } else if (selected.size() < maxCount) selected.add(path);
        showState();
    }

    /** The result is kept current, so leaving with Back also returns the choice. */
    private void showState() {
        int position = pager.getCurrentItem();
        title.setText(photos.isEmpty() ? "0/0" : (position + 1) + "/" + photos.size());
        choose.setText(!photos.isEmpty() && selected.contains(photos.get(position)) ? "已选择" : "选择");
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
    }
}
