/*
 * Shows the PNG files saved in Pictures/<app_name> on external storage as a two-column grid,
 * newest first. MyCreationAdapter reports taps and delete requests back through the
 * CreationClickedItemListener methods. A delete goes through AppUtil.showMultipleDeleteDialog. The
 * list is rebuilt either from that dialog's callback or from onActivityResult with code 102 and
 * RESULT_OK, so both routes refresh it.
 */
package com.evmenex.polaroidframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.polaroidframes.adapters.MyCreationAdapter;
import com.evmenex.polaroidframes.imagepicker.adapters.AppUtil;
import com.evmenex.polaroidframes.utils.PhUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My Album: the PNGs the editor saved under Pictures/<app_name>, newest first. A tap opens the
 * share screen; the delete icon asks before the file goes.
 */
public class CreationActivity extends AppCompatActivity implements MyCreationAdapter.CreationClickedItemListener {
    /** Request code AppUtil.showMultipleDeleteDialog gives the system's delete request. */
    private static final int DELETE_REQUEST_CODE = 102;

    /**
     * Set in onCreate before the first loadCreations; every reload swaps in a new adapter.
     */
    private RecyclerView albumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        albumList = findViewById(R.id.albumList);
        albumList.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        loadCreations();
    }

    private void loadCreations() {
        // The folder path is the external storage root, then "/Pictures/", then the app_name
        // string.
        File dir = new File(Environment.getExternalStorageDirectory().toString()
                .concat("/Pictures/").concat(getString(R.string.app_name)));
        // listFiles returns null when the folder is missing or can't be listed. endsWith is
        // case-sensitive, so a file ending in ".PNG" is left out.
        File[] files = dir.listFiles((folder, name) -> name.endsWith(".png"));
        // A null listing becomes an empty list, so the adapter always gets a list, even when there
        // are no files.
        ArrayList<File> creations = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        // Compares second to first, which sorts by descending last-modified time: files stamped
        // 200 and 100 come out as 200, then 100.
        creations.sort((first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        albumList.setAdapter(new MyCreationAdapter(this, creations, this));
    }

    @Override
    public void itemClicked() {
        // Only calls PhUtils; no screen is started from here.
        PhUtils.showInterstitialAdOnNextActivity(this);
    }

    @Override
    public void deleteImage(File file) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(file));
        // The list is reloaded only when the callback reports true; a refused or failed delete
        // leaves it as it was.
        AppUtil.INSTANCE.showMultipleDeleteDialog(this, uris, isDeleted -> {
            if (isDeleted) loadCreations();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the grid untouched.
        if (requestCode == DELETE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadCreations();
        }
    }
}
