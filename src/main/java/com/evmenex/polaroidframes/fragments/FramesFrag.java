/*
 * Shows a horizontal strip of frame images read from an asset subfolder and, on tap, loads the
 * chosen frame into the hosting DPEditorActivity. newInstance puts the folder name into the
 * arguments, onCreateView reads it and binds the views, and onViewCreated lists the asset files
 * and builds the adapter whose click callback decides whether a frame is free. Folders whose name
 * contains "Basic" are entirely free. In other folders the upper half of the list needs an active
 * purchase or an earned rewarded ad. Applying a frame also saves its file name through SharedPrefs
 * and rebinds the adapter.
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
import com.evmenex.polaroidframes.adapters.FramesAdapter;
import com.evmenex.polaroidframes.utils.PhUtils;
import com.evmenex.polaroidframes.utils.SharedPrefs;
import com.evmenex.polaroidframes.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FramesFrag extends Fragment {

    /**
     * Assigned in onAttach, which the framework calls before onCreateView and onViewCreated, so
     * those callbacks can use it.
     */
    private Context context;

    String folderName;
    List<String> framesList;

    RecyclerView framesRV;
    RecyclerView.LayoutManager mLayoutManager;
    FramesAdapter framesAdapter;
    ProgressBar progress;
    LottieAnimationView loader;

    /**
     * Passing the folder through the arguments Bundle lets it survive when the framework
     * re-creates the fragment, which a constructor parameter would not.
     */
    public static FramesFrag newInstance(String folderName) {
        FramesFrag fragment = new FramesFrag();
        Bundle args = new Bundle();
        args.putString("folderName", folderName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frames, container, false);

        // Arguments are missing only when the fragment was not built through newInstance;
        // folderName then stays null.
        if (getArguments() != null) {
            folderName = getArguments().getString("folderName");
        }

        loader = view.findViewById(R.id.animationView);
        progress = view.findViewById(R.id.progress);
        framesRV = view.findViewById(R.id.framesRV);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progress.setVisibility(View.VISIBLE);
        framesRV.setVisibility(View.GONE);

        // Each adapter position indexes this list of asset file names, and the click handler
        // rebuilds the full asset path from folderName plus the name at that position.
        framesList = new ArrayList<>(Arrays.asList(Util.getAssetFoldersFiles(context, "frames/" + folderName)));

        framesRV.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        framesRV.setLayoutManager(mLayoutManager);
        // The lambda receives the tapped adapter position, used directly as an index into
        // framesList.
        framesAdapter = new FramesAdapter(context, "frames/" + folderName, framesList, position -> {
            DPEditorActivity photoEditingActivity = (DPEditorActivity) getActivity();
            // Ignores the tap when there is no host or it is finishing or destroyed, since
            // loadFrame and the dialog need a live activity.
            if (photoEditingActivity != null && !photoEditingActivity.isDestroyed() && !photoEditingActivity.isFinishing()) {
                // A substring test, so any folder name that includes "Basic" makes every frame in
                // it free.
                if (folderName.contains("Basic")) {
                    Uri frameUri = Uri.parse("file:///android_asset/" + "frames/" + folderName + "/" + framesList.get(position));
                    photoEditingActivity.loadFrame(frameUri);
                    // Persist the chosen frame name, then rebind every item so the list redraws
                    // with the new choice.
                    SharedPrefs.setFrameName(context, framesList.get(position));
                    if (framesAdapter != null) {
                        framesAdapter.notifyDataSetChanged();
                    }
                } else {
                    loader.setVisibility(View.VISIBLE);

                    // Frames in the second half are locked unless purchased or unlocked by a rewarded ad
                    if (position >= (framesList.size() / 2)) {
                        if (!PhUtils.hasActivePurchase()) {
                            // The positive button opens the premium offering; the negative button
                            // starts a rewarded ad that applies the frame only after the reward is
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
                            Uri frameUri = Uri.parse("file:///android_asset/" + "frames/" + folderName + "/" + framesList.get(position));
                            photoEditingActivity.loadFrame(frameUri);
                            SharedPrefs.setFrameName(context, framesList.get(position));
                            if (framesAdapter != null) {
                                framesAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Uri frameUri = Uri.parse("file:///android_asset/" + "frames/" + folderName + "/" + framesList.get(position));
                        photoEditingActivity.loadFrame(frameUri);
                        SharedPrefs.setFrameName(context, framesList.get(position));
                        if (framesAdapter != null) {
                            framesAdapter.notifyDataSetChanged();
                        }
                    }

                    loader.setVisibility(View.GONE);
                }
            }
        });
        framesRV.setAdapter(framesAdapter);

        progress.setVisibility(View.GONE);
        framesRV.setVisibility(View.VISIBLE);
    }

    /**
     * The frame at position is applied only from onEarnedReward. If the ad cannot be shown, a
     * toast appears and the selection is left unchanged.
     */
    private void showRewardedAd(DPEditorActivity photoEditingActivity, int position) {
        PhUtils.showRewardedAd(photoEditingActivity, new PhUtils.RewardedCallback() {
            @Override
            public void onEarnedReward(int rewardAmount) {
                // folderName and framesList are read when the reward arrives, not when the ad was
                // requested.
                Uri frameUri = Uri.parse("file:///android_asset/" + "frames/" + folderName + "/" + framesList.get(position));
                photoEditingActivity.loadFrame(frameUri);
                SharedPrefs.setFrameName(context, framesList.get(position));
                framesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailedToShow() {
                Toast.makeText(context, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        // This is the context used for asset listing, the dialog, SharedPrefs and toasts
        // throughout the fragment.
        this.context = mContext;
    }
}
