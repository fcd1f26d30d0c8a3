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

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    public interface OnFilterFrame {
        void onClickFrame(int pos);
    }

    Context context;
    List<String> stickerList;
    String folderName;
    OnFilterFrame onStickerClick;

    public StickersAdapter(Context context, String folderName, List<String> images, OnFilterFrame onStickerClick) {
        this.context = context;
        this.folderName = folderName;
        this.stickerList = images;
        this.onStickerClick = onStickerClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        // Compares file names only, so a stored name that appears in several folders marks each of
        // them.
        if (SharedPrefs.getStickerName(context).equals(stickerList.get(position))) {
            viewHolder.selectIV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIV.setVisibility(View.GONE);
        }

        // Outside the Basic folder, the second half of the stickers is locked without a purchase
        if (PhUtils.hasActivePurchase()) {
            viewHolder.lockIV.setVisibility(View.GONE);
        } else {
            // Any folder path containing "Basic" anywhere counts as free, a broader test than the
            // "frames/Basic" match in FramesAdapter.
            if (folderName.contains("Basic")) {
                viewHolder.lockIV.setVisibility(View.GONE);
            } else {
                // Integer division picks the first locked index: 7 stickers give 7 / 2 = 3,
                // locking positions 3 to 6 (four of seven).
                if (position >= stickerList.size() / 2) {
                    viewHolder.lockIV.setVisibility(View.VISIBLE);
                } else viewHolder.lockIV.setVisibility(View.GONE);
            }
        }
        // The URL is the string form of the asset root plus folder and file name; Glide
        // downsamples it to 300 by 300.
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/") + folderName + "/" + stickerList.get(position))
                .override(300, 300)
                .into(viewHolder.frameIV);

        viewHolder.frameIV.setOnClickListener(view -> onStickerClick.onClickFrame(position));
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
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
