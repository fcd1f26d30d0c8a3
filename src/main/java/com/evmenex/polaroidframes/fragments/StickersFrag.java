/*
 * Shows a horizontal strip of sticker images read from an asset subfolder and, on tap, adds the
 * chosen sticker to the hosting DPEditorActivity. newInstance puts the folder name into the
 * arguments, onCreateView reads it and binds the views, and onViewCreated lists the asset files
 * and builds the adapter whose click callback decides whether a sticker is free. Folders whose
 * name contains "Basic" are entirely free. In other folders the upper half of the list needs an
 * active purchase or an earned rewarded ad. Adding a sticker also saves its file name through
 * SharedPrefs and rebinds the adapter. onResume rebinds the list whenever a purchase is active.
 */
package com.evmenex.polaroidframes.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evmenex.polaroidframes.DPEditorActivity;
import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.adapters.StickersAdapter;
import com.evmenex.polaroidframes.utils.PhUtils;
import com.evmenex.polaroidframes.utils.SharedPrefs;
import com.evmenex.polaroidframes.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickersFrag extends Fragment {

    /**
     * Assigned in onAttach, which runs before onCreateView and onViewCreated, so those callbacks
     * can use it.
     */
    private Context context;

    String folderName;
    List<String> stickersList;

    RecyclerView stickersRV;
    RecyclerView.LayoutManager mLayoutManager;
    StickersAdapter stickersAdapter;
    ProgressBar progress;
    LottieAnimationView loader;

    /**
     * The folder name goes into the arguments Bundle so it survives when the framework re-creates
     * the fragment.
     */
    public static StickersFrag newInstance(String folderName) {
        StickersFrag fragment = new StickersFrag();
        Bundle args = new Bundle();
        args.putString("folderName", folderName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stickers, container, false);

        // Arguments are missing only when the fragment was not built through newInstance;
        // folderName then stays null.
        if (getArguments() != null) {
            folderName = getArguments().getString("folderName");
        }

        loader = view.findViewById(R.id.animationView);
        progress = view.findViewById(R.id.progress);
        stickersRV = view.findViewById(R.id.stickersRV);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress.setVisibility(View.VISIBLE);
        stickersRV.setVisibility(View.GONE);

        // Each adapter position indexes this list of asset file names. The click handler joins
        // folderName and the name at that position to rebuild the asset path.
        stickersList = new ArrayList<>(Arrays.asList(
                Util.getAssetFoldersFiles(context, "stickers/" + folderName)));

        stickersRV.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        stickersRV.setLayoutManager(mLayoutManager);
        stickersAdapter = new StickersAdapter(
                context, "stickers/" + folderName, stickersList, position -> {
            DPEditorActivity photoEditingActivity = (DPEditorActivity) getActivity();
            // Ignores the tap when there is no host or it is finishing or destroyed, since
            // addSticker and the dialog need a live activity.
            if (photoEditingActivity != null && !photoEditingActivity.isDestroyed() && !photoEditingActivity.isFinishing()) {
                // A substring test, so any folder name that includes "Basic" makes every sticker
                // in it free.
                if (folderName.contains("Basic")) {
                    Uri stickerUri = Uri.parse("file:///android_asset/" +
                            "stickers/" + folderName + "/" + stickersList.get(position));
                    photoEditingActivity.addSticker(stickerUri);
                    // Persist the chosen sticker name, then rebind every item so the list redraws
                    // with the new choice.
                    SharedPrefs.setStickerName(context, stickersList.get(position));
                    if (stickersAdapter != null) {
                        stickersAdapter.notifyDataSetChanged();
                    }
                } else {
                    loader.setVisibility(View.VISIBLE);

                    // Stickers in the second half are locked unless purchased or unlocked by a rewarded ad
                    if (position >= (stickersList.size() / 2)) {
                        if (!PhUtils.hasActivePurchase()) {
                            // The positive button opens the premium offering; the negative button
                            // starts a rewarded ad that adds the sticker only after the reward is
                            // earned.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(R.string.ads_message)
                                    .setPositiveButton(R.string.buy_subscription, (dialog, id) -> {
                                        PhUtils.showPremiumOffering(photoEditingActivity, "FramesFrag");
                                        dialog.dismiss();
                                    })
                                    .setNegativeButton(R.string.watch_ad, (dialog, id) -> showRewardedAd(photoEditingActivity, position));

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            Uri stickerUri = Uri.parse("file:///android_asset/" +
                                    "stickers/" + folderName + "/" + stickersList.get(position));
                            photoEditingActivity.addSticker(stickerUri);
                            SharedPrefs.setStickerName(context, stickersList.get(position));
                            if (stickersAdapter != null) {
                                stickersAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Uri stickerUri = Uri.parse("file:///android_asset/" +
                                "stickers/" + folderName + "/" + stickersList.get(position));
                        photoEditingActivity.addSticker(stickerUri);
                        SharedPrefs.setStickerName(context, stickersList.get(position));
                        if (stickersAdapter != null) {
                            stickersAdapter.notifyDataSetChanged();
                        }
                    }

                    loader.setVisibility(View.GONE);
                }
            }
        });
        stickersRV.setAdapter(stickersAdapter);

        progress.setVisibility(View.GONE);
        stickersRV.setVisibility(View.VISIBLE);
    }

    /**
     * The sticker at position is added only from onEarnedReward. If the ad cannot be shown, a
     * toast appears and nothing is added.
     */
    private void showRewardedAd(DPEditorActivity photoEditingActivity, int position) {
        PhUtils.showRewardedAd(photoEditingActivity, new PhUtils.RewardedCallback() {
            @Override
            public void onEarnedReward(int rewardAmount) {
                // folderName and stickersList are read when the reward arrives, not when the ad
                // was requested.
                Uri stickerUri = Uri.parse("file:///android_asset/" +
                        "stickers/" + folderName + "/" + stickersList.get(position));
                photoEditingActivity.addSticker(stickerUri);
                SharedPrefs.setStickerName(context, stickersList.get(position));
                if (stickersAdapter != null) {
                    stickersAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailedToShow() {
                // requireContext throws if the fragment is no longer attached when this callback
                // runs.
                Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * After returning from elsewhere, an active purchase triggers a full rebind so the items
     * redraw against the current purchase state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(PhUtils.hasActivePurchase()){
            // The adapter is null until onViewCreated has run.
            if (stickersAdapter != null) {
                stickersAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        // This is the context used for asset listing, the dialog, SharedPrefs and the click
        // handling throughout the fragment.
        this.context = mContext;
    }
}
