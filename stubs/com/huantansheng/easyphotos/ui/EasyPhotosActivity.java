/*
 * Stand-in for EasyPhotos' picker activity (com.huantansheng.easyphotos, not served): lists the
 * images and videos of the device's MediaStore, newest first; tapping one hands it back as the
 * result (an ArrayList of Photo under RESULT_PHOTOS), back cancels.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private final ArrayList<Photo> photos = new ArrayList<>();

    /** Opens the picker from an activity. */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }

    /** Opens the picker from a platform fragment. */
    public static void start(android.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), EasyPhotosActivity.class), requestCode);
    }

    /** Opens the picker from a support fragment. */
    public static void start(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), EasyPhotosActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        photos.sort((a, b) -> Long.compare(b.time, a.time));
        ArrayList<String> names = new ArrayList<>();
        for (Photo photo : photos) {
            names.add(photo.name);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Photo> result = new ArrayList<>();
            result.add(photos.get(position));
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(RESULT_PHOTOS, result)
                    .putExtra(RESULT_SELECTED_ORIGINAL, false));
            finish();
        });
        setContentView(list);
        setResult(RESULT_CANCELED);
    }

    private void load(Uri collection) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor c = getContentResolver().query(collection, columns, null, null, null)) {
            while (c != null && c.moveToNext()) {
                photos.add(new Photo(c.getString(1), ContentUris.withAppendedId(collection, c.getLong(0)),
                        c.getString(2), c.getLong(3), c.getInt(4), c.getInt(5), c.getLong(6), c.getLong(7), c.getString(8)));
            }
        } catch (SecurityException e) {
            // Without the permission to read media the list stays empty.
        }
    }
}
