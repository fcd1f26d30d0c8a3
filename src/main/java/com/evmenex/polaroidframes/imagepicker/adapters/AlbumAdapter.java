/*
 * Fills each album row with the ImageModel at its position: the name goes into name_album, and
 * pathFile is loaded by Glide into icon_album with a default placeholder. A tap passes the row's
 * position to the OnAlbum listener given through setOnItem, if there is one. Rows are reused
 * through convertView, so binding always rewrites the text, image and click listener.
 */
package com.evmenex.polaroidframes.imagepicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.imagepicker.model.ImageModel;
import com.evmenex.polaroidframes.imagepicker.myintetface.OnAlbum;

import java.util.ArrayList;

/**
 * Album grid: each row shows the album's first photo and its folder name; a tap reports the
 * row's position.
 */
public class AlbumAdapter extends ArrayAdapter<ImageModel> {

    /**
     * The layout is inflated for each new row; it must contain icon_album and name_album, or
     * findViewById returns null.
     */
    private final int layoutResourceId;
    /**
     * Null until setOnItem is called. The click lambda reads it at tap time, so a listener set
     * later still takes effect.
     */
    private OnAlbum onItem;

    public AlbumAdapter(Context context, int layoutResourceId, ArrayList<ImageModel> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    public void setOnItem(OnAlbum onItem) {
        this.onItem = onItem;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as is. A new one is inflated without attaching it, since the
        // list view adds the returned view itself.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageModel item = getItem(position);
        ImageView iconAlbum = row.findViewById(R.id.icon_album);
        TextView nameAlbum = row.findViewById(R.id.name_album);
        nameAlbum.setText(item.getName());
        // Starting a new Glide load into the same ImageView replaces the load a recycled row still
        // had running. The placeholder shows until the image arrives.
        Glide.with(getContext()).load(item.getPathFile())
                .placeholder(R.drawable.piclist_icon_default).into(iconAlbum);
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        row.setOnClickListener(v -> {
            if (onItem != null) onItem.OnItemAlbumClick(position);
        });
        return row;
    }
}
