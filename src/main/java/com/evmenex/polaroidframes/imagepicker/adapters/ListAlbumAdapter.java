/*
 * Binds each photo row by loading its pathFile with Glide into imageItem, reusing convertView when
 * given. A tap passes that row's ImageModel to the OnListAlbum listener set through
 * setOnListAlbum, if there is one.
 */
package com.evmenex.polaroidframes.imagepicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.imagepicker.model.ImageModel;
import com.evmenex.polaroidframes.imagepicker.myintetface.OnListAlbum;

import java.util.ArrayList;

/**
 * Photo grid of one album; a tap reports the photo itself.
 */
public class ListAlbumAdapter extends ArrayAdapter<ImageModel> {

    /**
     * The inflated layout must contain imageItem.
     */
    private final int layoutResourceId;
    /**
     * Null until setOnListAlbum; taps before then do nothing.
     */
    private OnListAlbum onListAlbum;

    public ListAlbumAdapter(Context context, int layoutResourceId, ArrayList<ImageModel> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    public void setOnListAlbum(OnListAlbum onListAlbum) {
        this.onListAlbum = onListAlbum;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // New rows are inflated unattached; the list view adds the returned view.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageModel item = getItem(position);
        ImageView imageItem = row.findViewById(R.id.imageItem);
        // A new load into the same view replaces the one a recycled row still had pending.
        Glide.with(getContext()).load(item.getPathFile())
                .placeholder(R.drawable.piclist_icon_default).into(imageItem);
        // Captures this bind's item, so a recycled row reports the photo it now shows.
        row.setOnClickListener(v -> {
            if (onListAlbum != null) onListAlbum.OnItemListAlbumClick(item);
        });
        return row;
    }
}
