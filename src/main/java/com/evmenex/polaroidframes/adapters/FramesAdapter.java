package com.evmenex.polaroidframes.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.utils.PhUtils;
import com.evmenex.polaroidframes.utils.SharedPrefs;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {

    public interface OnFilterFrame {
        void onClickFrame(int pos);
    }

    Context context;
    List<String> frameList;
    String folderName;
    OnFilterFrame onFrameClick;

    public FramesAdapter(Context context, String folderName, List<String> frameList, OnFilterFrame onFrameClick) {
        this.context = context;
        this.folderName = folderName;
        this.frameList = frameList;
        this.onFrameClick = onFrameClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // Only the file name is compared, not the folder, so the same name in two folders is
        // marked in both.
        if (SharedPrefs.getFrameName(context).equals(frameList.get(position))) {
            viewHolder.selectIV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIV.setVisibility(View.GONE);
        }

            // Outside the Basic folder, the second half of the frames is locked without a purchase
            if (PhUtils.hasActivePurchase()) {
                viewHolder.lockIV.setVisibility(View.GONE);
            } else {
                // Matched as a substring of the folder path, so any path containing "frames/Basic"
                // is fully free.
                if (folderName.contains("frames/Basic")) {
                    viewHolder.lockIV.setVisibility(View.GONE);
                } else {
                    // Integer division sets the cut: with 9 frames, 9 / 2 = 4, so positions 4 to 8
                    // (five frames) are locked; with 8, positions 4 to 7.
                    if (position >= frameList.size() / 2) {
                        viewHolder.lockIV.setVisibility(View.VISIBLE);
                    } else viewHolder.lockIV.setVisibility(View.GONE);
                }
            }


        // The parsed asset root is joined as a string with the folder and file name; override(300,
        // 300) has Glide decode a small thumbnail.
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/") + folderName + "/" + frameList.get(position))
                .override(300, 300)
                .into(viewHolder.frameIV);

        viewHolder.frameIV.setOnClickListener(view -> onFrameClick.onClickFrame(position));
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView frameIV, selectIV, lockIV;

        public ViewHolder(View itemView) {
            super(itemView);
            frameIV = itemView.findViewById(R.id.frameIV);
            selectIV = itemView.findViewById(R.id.selectIV);
            lockIV = itemView.findViewById(R.id.lockIV);
        }
    }


}
