/*
 * Wires up the home screen buttons. Gallery first checks every permission imagePermissions
 * returns. If any is missing, it requests the whole set under code 1001 and stops;
 * onRequestPermissionsResult then opens the picker once the first result is granted. openPicker
 * and My Album call PhUtils.showInterstitialAdOnNextActivity just before startActivity. Back is
 * routed to PhUtils.onMainActivityBackPressed, and the activity finishes only when that call
 * returns false.
 */
package com.evmenex.polaroidframes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evmenex.polaroidframes.imagepicker.activity.ImagePickerActivity;
import com.evmenex.polaroidframes.utils.PhUtils;

/**
 * Home screen: Gallery opens the photo picker once the photos may be read, My Album lists the
 * saved pictures, Rate us and Share with friends go to PhUtils, Settings opens the settings screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult to tell this request apart from any other.
     */
    private static final int READ_IMAGES_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.galleryBtn).setOnClickListener(v -> {
            String[] permissions = imagePermissions();
            // One missing permission is enough to ask for the full set. The return stops
            // openPicker, so the picker opens only from the permission result.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, READ_IMAGES_CODE);
                    return;
                }
            }
            openPicker();
        });
        findViewById(R.id.creationBtn).setOnClickListener(v -> {
            PhUtils.showInterstitialAdOnNextActivity(this);
            startActivity(new Intent(this, CreationActivity.class));
        });
        findViewById(R.id.rateBtn).setOnClickListener(v -> PhUtils.showRateDialog(getSupportFragmentManager()));
        findViewById(R.id.shareUsBtn).setOnClickListener(v -> PhUtils.shareMyApp(this));
        findViewById(R.id.settingsBtn).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));

        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // replaces the default back behaviour.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A true result means PhUtils took the back press, and the activity stays open.
                if (!PhUtils.onMainActivityBackPressed(MainActivity.this)) {
                    finish();
                }
            }
        });
    }

    /** Reading other apps' photos needs READ_MEDIA_IMAGES from Android 13 on; saving below 10 needs write access. */
    private static String[] imagePermissions() {
        // API 33 and up ask for READ_MEDIA_IMAGES only, below API 29 for read and write, and API
        // 29 to 32 fall through to read only. On API 30, for example, the array is just
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private void openPicker() {
        PhUtils.showInterstitialAdOnNextActivity(this);
        startActivity(new Intent(this, ImagePickerActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. Below API 29 that is READ_EXTERNAL_STORAGE, so the
        // picker opens even if write access was denied. An empty result array, from a cancelled
        // request, opens nothing.
        if (requestCode == READ_IMAGES_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        }
    }
}
