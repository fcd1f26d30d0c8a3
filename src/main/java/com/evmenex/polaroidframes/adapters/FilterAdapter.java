/*
 * Shows one thumbnail per Bitmap in thumbList and marks the row whose index equals selected with
 * selectIV. A tap stores its position in selected and reports it through OnFilterClick, and the
 * owner can also set the index directly with setSelected. Both paths only change the field, so
 * rows show a new selection once they are rebound, e.g. after the owner notifies the adapter.
 */
package com.evmenex.polaroidframes.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmenex.polaroidframes.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {


    public interface OnFilterClick {
        void onClickFilter(int pos);
    }

    Context context;
    ArrayList<Bitmap> thumbList;
    OnFilterClick onFilterClick;
    /**
     * Index of the highlighted thumbnail; starting at 0 marks the first one before any tap.
     */
    int selected=0;

    public FilterAdapter(Context context, ArrayList<Bitmap> thumbList, OnFilterClick onFilterClick) {
        this.context = context;
        this.thumbList = thumbList;
        this.onFilterClick = onFilterClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (position==selected) holder.selectIV.setVisibility(View.VISIBLE);
        else holder.selectIV.setVisibility(View.GONE);

        // Glide is given the Bitmap already held in thumbList, so no file or asset is read here.
        Glide.with(context).asBitmap().load(thumbList.get(position)).into(holder.filterIV);

        holder.filterIV.setOnClickListener(view -> {
            // Recorded before the callback, so a listener that rebinds rows from inside
            // onClickFilter already sees the new selection.
            selected = position;
            onFilterClick.onClickFilter(position);
        });
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        return thumbList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView filterIV,selectIV;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            filterIV = itemView.findViewById(R.id.filterIV);
            selectIV = itemView.findViewById(R.id.selectIV);
        }
    }
}
