/*
 * Lists font files from the assets fonts folder as tappable previews, each row drawing its sample
 * text in its own typeface. Rows at index 10 or more are gated on PhUtils.hasActivePurchase():
 * without a purchase a lock icon shows and taps open the premium offering instead of selecting.
 * Permitted taps record the position in selected and pass it to OnTextClick. The context must be
 * an Activity, because both offering calls cast it.
 */
package com.evmenex.polaroidframes.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.utils.PhUtils;

/**
 * Font picker: fontList holds file names under the assets "fonts/" folder, each previewed in its
 * own typeface.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {


    public interface OnTextClick {
        void onClickFont(int pos);
    }

    Context context;
    String[] fontList;
    OnTextClick onTextClick;
    int selected = 0;

    public FontAdapter(Context context, String[] fontList, OnTextClick onTextClick) {
        this.context = context;
        this.fontList = fontList;
        this.onTextClick = onTextClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fontgrid_lay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.textview.setTextColor(context.getResources().getColor(R.color.black));
        holder.textview.setGravity(Gravity.CENTER);
        // The asset path is "fonts/" plus the list entry, e.g. "a.ttf" becomes "fonts/a.ttf"; a
        // new Typeface is created from assets on every bind.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontList[position]);

        holder.textview.setTypeface(customFont);
        holder.textview.setTextSize(22);

        // The first 10 fonts are free; the rest require a purchase
        if (PhUtils.hasActivePurchase()) {
            holder.lockIV.setVisibility(View.GONE);
        } else {
            if (position < 10) holder.lockIV.setVisibility(View.GONE);
            else holder.lockIV.setVisibility(View.VISIBLE);
        }

        holder.textview.setOnClickListener(view -> {

            // Purchase state is checked again at tap time, so a purchase made after this row was
            // bound lets the tap select even while the lock icon is still shown.
            if (position >= 10 && !PhUtils.hasActivePurchase()) {
                PhUtils.showPremiumOffering((Activity) context, "FontAdapter");
            } else {
                selected = position;
                onTextClick.onClickFont(position);
            }
        });

        // The lock icon always opens the offering, whatever the purchase state; it only stays
        // reachable while visible, i.e. for locked rows.
        holder.lockIV.setOnClickListener(view -> PhUtils.showPremiumOffering((Activity) context, "FontAdapter"));
    }


    @Override
    public int getItemCount() {
        return fontList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView lockIV;
        TextView textview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lockIV = itemView.findViewById(R.id.lockIV);
            textview = itemView.findViewById(R.id.tv);
        }
    }
}
