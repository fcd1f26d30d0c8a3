/*
 * Backs a list of color swatches: each Integer color in the list fills one color_item row as the
 * background of its ImageView, and recycled row views are reused when offered.
 */
package com.evmenex.polaroidframes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evmenex.polaroidframes.R;

import java.util.ArrayList;

public class ColorAdapter extends ArrayAdapter<Integer> {

    public ColorAdapter(Context context , ArrayList<Integer> datalist) {
        super(context, 0, datalist);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.color_item, parent, false);
        }
        int color = getItem(position);
        ImageView colorImage = view.findViewById(R.id.imageview_color);

        // The mask keeps only the RGB bits, so alpha is dropped and every swatch is opaque; e.g.
        // 0x80FF0000 formats to "#FF0000".
        colorImage.setBackgroundColor(Color.parseColor(String.format("#%06X", (0xFFFFFF & color))));

        return view;
    }
}
