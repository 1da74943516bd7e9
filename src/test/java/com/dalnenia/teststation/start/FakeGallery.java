/*
 * A content provider registered under the media store authority that serves the image files of one
 * folder. install() records the folder in a static field and registers the provider. pictures()
 * lists that folder again on every call, so files added later show up. Picture ids are 1-based
 * positions in sorted order; pick() and query() both rely on that numbering.
 */
package com.dalnenia.teststation.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

import org.robolectric.Robolectric;

/** The phone's media store (the start's and the tests'): the pictures of one folder, numbered from 1 in name order. */
public class FakeGallery extends ContentProvider {
    /**
     * Static, so every provider instance and pick() share the folder set by the last install().
     */
    private static File folder;

    /** The phone now has the pictures of {@code folder} (none for null). */
    public static void install(File folder) {
        FakeGallery.folder = folder;
        Robolectric.setupContentProvider(FakeGallery.class, MediaStore.AUTHORITY);
    }

    private static File[] pictures() {
        // listFiles returns null for a missing folder or one that is not a directory, and that
        // gives an empty gallery. The match ignores case and needs at least one character before
        // the extension: "A.JPG" counts, ".png" does not.
        File[] all = folder == null ? null : folder.listFiles(f -> f.getName().matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)"));
        if (all == null) {
            return new File[0];
        }
        // Sorted by path, so ids stay stable: with a.png and b.jpg, a.png is 1 and b.jpg is 2.
        Arrays.sort(all);
        return all;
    }

    /** What the gallery app hands back for a pick: the first picture, or null when there is none. */
    static Uri pick() {
        // Always id 1, which query() maps to the first picture in sorted order.
        return pictures().length == 0 ? null : ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor c = new MatrixCursor(columns);
        String id = uri.getLastPathSegment();
        File[] all = pictures();
        for (int i = 0; i < all.length; i++) {
            // A numeric last segment selects one row: ".../media/2" returns only the second
            // picture, and an id beyond the count gives an empty cursor. A non-numeric last
            // segment returns every picture.
            if (id != null && id.matches("\\d+") && Long.parseLong(id) != i + 1) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int k = 0; k < columns.length; k++) {
                // Columns other than _ID and DATA are filled with null.
                row[k] = columns[k].equals(MediaStore.Images.Media._ID) ? i + 1
                        : columns[k].equals(MediaStore.Images.Media.DATA) ? all[i].getPath() : null;
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
