/*
 * Shows saved creation files as thumbnails, each with a delete button. Tapping a thumbnail first
 * notifies the listener's itemClicked and then opens ShareActivity with the file's absolute path
 * and isCreation set to true. Tapping delete hands the File to deleteImage; the adapter never
 * removes items from mMediaFile itself, so the listener owns deleting the file and refreshing the
 * list.
 */
package com.evmenex.polaroidframes.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.ShareActivity;

import java.io.File;
import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {

    private Context context;
    ArrayList<File> mMediaFile;
    CreationClickedItemListener creationClickedItemListener;

    public interface CreationClickedItemListener{
        void itemClicked();
        void deleteImage(File file);
    }

    public MyCreationAdapter(Context context, ArrayList<File> mMediaFile, CreationClickedItemListener creationClickedItemListener) {
        this.context = context;
        this.mMediaFile = mMediaFile;
        this.creationClickedItemListener = creationClickedItemListener;
    }

    @NonNull
    @Override
    public MyCreationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so layout attributes on the item's root view are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_item, null, false);

        return new MyCreationAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCreationAdapter.MyViewHolder holder, int position) {

        // Glide loads straight from the absolute file path, and the same string is passed to
        // ShareActivity as "path".
        final String imagePath = mMediaFile.get(position).getAbsolutePath();
        Glide.with(context).load(imagePath).into(holder.creationIV);


        holder.creationIV.setOnClickListener(view -> {

            creationClickedItemListener.itemClicked();

            Intent intent = new Intent(context, ShareActivity.class);
            intent.putExtra("path", imagePath);
            intent.putExtra("isCreation", true);
            context.startActivity(intent);
        });

        // The position bound here is used at tap time, so after removing a file the listener must
        // refresh the adapter for indices to match mMediaFile again.
        holder.deleteIV.setOnClickListener(view -> delete(position));
    }

    @Override
    public int getItemCount() {
        return mMediaFile.size();
    }

    void delete(int pos){
        creationClickedItemListener.deleteImage(mMediaFile.get(pos));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView creationIV, deleteIV;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            creationIV = itemView.findViewById(R.id.creationIV);
            deleteIV = itemView.findViewById(R.id.deleteIV);
        }
    }
}
