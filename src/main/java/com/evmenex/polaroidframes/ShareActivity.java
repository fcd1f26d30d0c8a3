/*
 * Loads the picture at the "path" extra into mainIV with Glide. The share button wraps the file in
 * a FileProvider content URI and opens a chooser for an image/png send. The toolbar back and the
 * system back both go through the dispatcher callback, so the "isCreation" extra alone decides the
 * exit: finish back to the list, or goHome.
 */
package com.evmenex.polaroidframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.evmenex.polaroidframes.utils.PhUtils;

import java.io.File;

/**
 * Shows a saved picture ("path") and shares it. Opened from My Album ("isCreation" true), back
 * returns to the list; opened right after saving, back goes home.
 */
public class ShareActivity extends AppCompatActivity {
    private String path;
    private boolean isCreation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The caller must supply this extra; the share click builds a File from it.
        path = getIntent().getStringExtra("path");
        isCreation = getIntent().getBooleanExtra("isCreation", false);

        ImageView mainIV = findViewById(R.id.mainIV);
        Glide.with(this).load(path).into(mainIV);

        findViewById(R.id.btnShareMore).setOnClickListener(v -> {
            // The authority is the package name plus ".provider". FileProvider throws
            // IllegalArgumentException for a file outside the paths its provider is configured
            // for.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the app chosen in the chooser read the content URI it receives.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        });
        findViewById(R.id.btnHome).setOnClickListener(v -> goHome());
        // Goes through the dispatcher rather than calling finish, so the toolbar button follows
        // the same isCreation rule.
        findViewById(R.id.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isCreation) {
                    finish();
                } else {
                    goHome();
                }
            }
        });
    }

    private void goHome() {
        PhUtils.showInterstitialAdOnNextActivity(this);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the screens
        // above it are cleared. finish also closes this screen.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
