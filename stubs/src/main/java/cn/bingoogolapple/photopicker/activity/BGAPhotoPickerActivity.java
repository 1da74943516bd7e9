// Stand-in for BGAPhotoPicker 2.x (not served here; the served 1.x has another API): a screen listing the device's images (MediaStore), each with its file name, that returns the chosen paths.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    private static final int REQ_TAKE_PHOTO = 1;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File dir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, dir);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pause) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pause);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /**
     * Returns a new empty list when the intent or the extra is missing, unlike the library, which
     * hands back the extra itself and so null.
     */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
    }

    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxCount;
    private File cameraDir, cameraFile;
    private TextView done;
    private int cell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = getSelectedPhotos(getIntent());
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        cameraDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        // Every image goes into one grid, newest first, unlike the library, which also lets the
        // user switch between album folders.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) photos.add(cursor.getString(0));
            cursor.close();
        }
        cell = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setId(android.R.id.button1);
        done.setTextSize(18);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
            finish();
        });
        bar.addView(done);
        int pad = cell / 10;
        bar.setPadding(pad, pad, pad, pad);
        root.addView(bar);

        final GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        final int offset = cameraDir == null ? 0 : 1;
        final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() { return photos.size() + offset; }
            public Object getItem(int position) { return position < offset ? null : photos.get(position - offset); }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return cellView(position < offset ? null : photos.get(position - offset)); }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (position < offset) {
                takePhoto();
                return;
            }
            String path = photos.get(position - offset);
            if (selected.contains(path)) selected.remove(path);
            else if (maxCount == 1) {
                selected.clear();
                selected.add(path);
            } else if (selected.size() < maxCount) selected.add(path);
            else Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            showCount();
        });
        if (getIntent().getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false)) {
            grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int state) {
                    if (state == SCROLL_STATE_IDLE) BGAImage.resume(BGAPhotoPickerActivity.this);
                    else BGAImage.pause(BGAPhotoPickerActivity.this);
                }

                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private View cellView(String path) {
        FrameLayout box = new FrameLayout(this);
        box.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
        if (path == null) {
            TextView camera = new TextView(this);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            box.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return box;
        }
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        box.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BGAImage.display(image, android.R.drawable.ic_menu_gallery, path, cell);
        // Each cell shows its file name, which the library's grid does not.
        TextView name = new TextView(this);
        name.setText(new File(path).getName());
        name.setTextColor(Color.WHITE);
        name.setBackgroundColor(0x99000000);
        box.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (selected.contains(path)) {
            TextView mark = new TextView(this);
            mark.setText("✓");
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0xFF4CAF50);
            box.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void takePhoto() {
        cameraDir.mkdirs();
        cameraFile = new File(cameraDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQ_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_TAKE_PHOTO && resultCode == RESULT_OK && cameraFile != null) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(cameraFile.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, taken));
            finish();
        }
    }
}
