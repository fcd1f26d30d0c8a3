/*
 * Lets the user browse device images grouped by folder, pick up to a limit, and open the first
 * pick in DPEditorActivity as a content URI. onCreate reads the limits and starts GetItemAlbum,
 * which turns MediaStore image rows into one album entry per folder. Tapping an album runs
 * GetItemListAlbum on that folder, tapping a photo adds it to the selected strip, and Done checks
 * the minimum count before converting the first path on a background thread. The static
 * listItemSelect and limitImageMax are shared with the callbacks and are reset or reread in each
 * onCreate, and the back callback cancels running loaders before switching grids or leaving.
 */
package com.evmenex.polaroidframes.imagepicker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evmenex.polaroidframes.DPEditorActivity;
import com.evmenex.polaroidframes.MainActivity;
import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.imagepicker.Constants;
import com.evmenex.polaroidframes.imagepicker.adapters.AlbumAdapter;
import com.evmenex.polaroidframes.imagepicker.adapters.ListAlbumAdapter;
import com.evmenex.polaroidframes.imagepicker.model.ImageModel;
import com.evmenex.polaroidframes.imagepicker.myintetface.OnAlbum;
import com.evmenex.polaroidframes.imagepicker.myintetface.OnListAlbum;
import com.evmenex.polaroidframes.utils.GetUriFromImageFileThread;
import com.evmenex.polaroidframes.utils.PhUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImagePickerActivity extends AppCompatActivity
        implements View.OnClickListener, OnAlbum, OnListAlbum {
    public static final int PICKER_REQUEST_CODE = 1001;
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    private static final int READ_STORAGE_CODE = 1001;
    private static final int WRITE_STORAGE_CODE = 1002;

    /**
     * Static, so without an extras bundle it keeps whatever value the last instance set, starting
     * at 1.
     */
    public static int limitImageMax = 1;
    public static ArrayList<String> saveFiles;
    /**
     * Picks in the order they were made; recreated empty in each onCreate.
     */
    public static ArrayList<ImageModel> listItemSelect;
    /**
     * Pixel height of the selected-items strip; pWHBtnDelete below is a quarter of it.
     */
    int pWHItemSelected;
    int pWHBtnDelete;
    /**
     * Album entries, appended from GetItemAlbum's background thread before the adapter is
     * attached.
     */
    ArrayList<ImageModel> dataAlbum = new ArrayList<>();
    /**
     * Shared with ListAlbumAdapter; cleared before each album opens and filled in
     * GetItemListAlbum.onPostExecute.
     */
    ArrayList<ImageModel> dataListPhoto = new ArrayList<>();
    AlbumAdapter albumAdapter;
    /**
     * Folder paths already turned into album entries, used to keep one entry per folder.
     */
    ArrayList<String> pathList;
    ListAlbumAdapter listAlbumAdapter;
    int limitImageMin = 1;
    ProgressBar progress;
    private Handler mHandler;
    GetItemListAlbum getItemListAlbum;
    GetItemAlbum getItemAlbum;
    private int position = 0;
    private ProgressDialog pd;
    private GetUriFromImageFileThread getUriFromImageFileThread = null;
    ImageView btnBack, btnDone;
    RelativeLayout header;
    LinearLayout footer, layoutListItemSelect;
    AlertDialog sortDialog;
    GridView gridViewAlbum, gridViewListAlbum;
    TextView txtTotalImage;
    HorizontalScrollView horizontalScrollView;

    public ImagePickerActivity() {
    }

    @Override
    public void OnItemListAlbumClick(ImageModel pathImage) {
        // Example: with a maximum of 30 and 30 already picked, the tap shows a toast instead of
        // adding.
        if (listItemSelect.size() < limitImageMax) {
            addItemSelect(pathImage);
        } else {
            Toast.makeText(this, getString(R.string.click_on_next), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        progress = findViewById(R.id.loader);
        saveFiles = new ArrayList<>();
        listItemSelect = new ArrayList<>();
        pathList = new ArrayList<>();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Defaults 30 and 2 apply only when extras exist but lack the key; with no extras the
            // static maximum and a minimum of 1 stay.
            limitImageMax = bundle.getInt(KEY_LIMIT_MAX_IMAGE, 30);
            limitImageMin = bundle.getInt(KEY_LIMIT_MIN_IMAGE, 2);
            if (
                limitImageMin > limitImageMax) {
                // finish() does not return from onCreate, so the setup below still runs.
                finish();
            }
            if (limitImageMin < 1) {
                finish();
            }
        }
        // Selected-item strip: 80% of a quarter of the screen height; delete button a quarter of that
        pWHItemSelected = getDisplayInfo(this).heightPixels;
        // Integer division truncates: a 2000-pixel screen gives 500, then 500/100*80 = 400, and
        // the delete size 400/100*25 = 100; 1920 gives 480, then 4*80 = 320.
        pWHItemSelected = (int) ((float) pWHItemSelected / 100.0F * 25.0F);
        pWHItemSelected = pWHItemSelected / 100 * 80;
        pWHBtnDelete = pWHItemSelected / 100;
        pWHBtnDelete *= 25;
        btnBack = findViewById(R.id.back);
        btnBack.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        header = findViewById(R.id.header);
        footer = findViewById(R.id.footer);
        gridViewListAlbum = findViewById(R.id.gridViewListAlbum);
        txtTotalImage = findViewById(R.id.txtTotalImage);
        btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        layoutListItemSelect = findViewById(R.id.layoutListItemSelect);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        horizontalScrollView.getLayoutParams().height = pWHItemSelected;
        gridViewAlbum = findViewById(R.id.gridViewAlbum);

        pd = new ProgressDialog(this);
        pd.setIndeterminate(true);
        pd.setMessage(getString(R.string.loading));
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Any message dismisses the loading dialog if it is showing.
                if (pd != null && pd.isShowing()) pd.dismiss();
            }
        };
        albumAdapter = new AlbumAdapter(this, R.layout.piclist_row_album, dataAlbum);
        albumAdapter.setOnItem(this);

        getItemAlbum = new GetItemAlbum();
        getItemAlbum.execute();

        updateTxtTotalImage();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // cancel(true) interrupts the background loader and hides the spinner. Albums
                // already found stay in their list; a cancelled photo load adds none.
                if (getItemListAlbum != null && getItemListAlbum.getStatus() == AsyncTask.Status.RUNNING) {
                    if (!isFinishing() && progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    getItemListAlbum.cancel(true);
                }
                if (getItemAlbum != null && getItemAlbum.getStatus() == AsyncTask.Status.RUNNING) {
                    if (!isFinishing() && progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    getItemAlbum.cancel(true);
                }

                // Inside an album: go back to the album list; otherwise leave to the main screen
                if (gridViewListAlbum.getVisibility() == View.VISIBLE) {
                    dataListPhoto.clear();
                    if (listAlbumAdapter != null) {
                        listAlbumAdapter.notifyDataSetChanged();
                    }
                    gridViewListAlbum.setVisibility(View.GONE);
                    gridViewAlbum.setVisibility(View.VISIBLE);
                } else {
                    gridViewListAlbum.setVisibility(View.VISIBLE);
                    gridViewAlbum.setVisibility(View.GONE);
                    PhUtils.showInterstitialAdOnNextActivity(ImagePickerActivity.this);
                    startActivity(new Intent(ImagePickerActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
    }

    private boolean isInList(String target, ArrayList<String> list) {
        // False on an empty list; otherwise an equals-based contains.
        return !list.isEmpty() && list.contains(target);
    }

    void addItemSelect(ImageModel pathImage) {
        // The id is the list size before adding, so the first pick gets 0.
        pathImage.setId(listItemSelect.size());
        listItemSelect.add(pathImage);
        updateTxtTotalImage();
        final View viewItemSelected = View.inflate(this, R.layout.piclist_item_selected, null);
        FrameLayout layoutRoot = viewItemSelected.findViewById(R.id.layoutRoot);
        ImageView imageItem = viewItemSelected.findViewById(R.id.imageItem);
        ImageView btnDelete = viewItemSelected.findViewById(R.id.btnDelete);

        imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(pathImage.getPathFile())
                .placeholder(R.drawable.piclist_icon_default).into(imageItem);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The closure holds this view and model, so the matching strip entry is removed;
                // listAlbumAdapter is set by then because picks come only from an open album.
                layoutListItemSelect.removeView(viewItemSelected);
                listItemSelect.remove(pathImage);
                updateTxtTotalImage();
                listAlbumAdapter.notifyDataSetChanged();
            }
        });
        layoutListItemSelect.addView(viewItemSelected);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
        viewItemSelected.startAnimation(anim);
        // Keeps the newest pick visible at the right end of the strip.
        sendScroll();
    }

    void updateTxtTotalImage() {
        txtTotalImage.setText(String.format(this.getResources().getString(R.string.text_images), listItemSelect.size()));
    }

    private void sendScroll() {
        final Handler handle = new Handler();
        // Posting from the worker thread puts the scroll on the main loop after this call returns,
        // once the new child is in the strip.
        new Thread(() -> handle.post(() -> horizontalScrollView.fullScroll(View.FOCUS_RIGHT))).start();
    }

    void showListAlbum(String pathAlbum) {
        // A new adapter is built on each album open, bound to the same dataListPhoto list that the
        // loader fills when it finishes.
        listAlbumAdapter = new ListAlbumAdapter(this, R.layout.piclist_row_list_album, dataListPhoto);
        listAlbumAdapter.setOnListAlbum(this);
        gridViewListAlbum.setAdapter(listAlbumAdapter);
        gridViewListAlbum.setVisibility(View.VISIBLE);
        gridViewAlbum.setVisibility(View.GONE);
        getItemListAlbum = new GetItemListAlbum(pathAlbum);
        getItemListAlbum.execute();
    }

    @Override
    public void onClick(View v) {
        // Example: with a minimum of 2 and one pick, the toast shows and nothing starts.
        if (v.getId() == R.id.btnDone) {
            ArrayList<String> arrayListName = getListString(listItemSelect);
            if (arrayListName.size() >= limitImageMin) {
                done(arrayListName);
            } else {
                Toast.makeText(this, getString(R.string.please_select_one_image), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void done(ArrayList<String> arrayListName) {
        // Only the first selected path is converted and passed on.
        File imageFile = new File(arrayListName.get(0));
        // Interrupts any earlier conversion so only one callback can start the editor.
        stopGetUriFromImageThread();
        getUriFromImageFileThread = new GetUriFromImageFileThread(
                getContentResolver(), imageFile).setCallback(uri -> {
            // The callback arrives off the main thread, so UI work and the activity start are
            // posted to it.
            runOnUiThread(() -> {
                // Skips navigation if the activity closed while the URI was being resolved.
                if (!isDestroyed() && !isFinishing()) {
                    if (uri != null) {
                        Intent intent = new Intent(ImagePickerActivity.this,
                                DPEditorActivity.class);
                        intent.putExtra("cropUri", uri.toString());
                        PhUtils.showInterstitialAdOnNextActivity(ImagePickerActivity.this);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ImagePickerActivity.this, R.string
                                .unable_to_load_image, Toast.LENGTH_LONG).show();
                    }
                }
            });

        });
        getUriFromImageFileThread.start();
    }

    ArrayList<String> getListString(ArrayList<ImageModel> list) {
        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i).getPathFile());
        }

        return arrayList;
    }

    /**
     * Returns true for anything that is not a plain file, such as directories or missing paths, so
     * callers filter those themselves.
     */
    private boolean checkFile(File fileCheck) {
        if (fileCheck == null) {
            return false;
        }
        if (fileCheck.isFile()) {
            String name = fileCheck.getName();
            // Hidden dot-files and empty files are rejected before the extension check.
            if (name.startsWith(".")) {
                return false;
            } else if (fileCheck.length() == 0L) {
                return false;
            }

            for (int i = 0; i < Constants.FORMAT_IMAGE.size(); i++) {

                // The name must end with one of the Constants.FORMAT_IMAGE entries; the match is
                // case-sensitive.
                if (name.endsWith(Constants.FORMAT_IMAGE.get(i))) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public static DisplayMetrics getDisplayInfo(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics of the window's default display, which onCreate uses for the strip
        // height.
        context.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics;
    }

    @Override
    public void OnItemAlbumClick(int position) {
        // Cleared first so the previous album's photos do not show while the new one loads.
        dataListPhoto.clear();
        showListAlbum(dataAlbum.get(position).getPathFolder());
    }

    /**
     * Loads the image files directly inside one folder, skipping subfolders and files rejected by
     * checkFile, then sorts them newest first. They join dataListPhoto and the adapter is refreshed
     * only in onPostExecute, which a cancelled load never reaches.
     */
    private class GetItemListAlbum extends AsyncTask<Void, Void, String> {
        String pathAlbum;
        /**
         * Task-local buffer, so the background thread never touches the adapter's list.
         */
        ArrayList<ImageModel> photos = new ArrayList<>();

        GetItemListAlbum(String pathAlbum) {
            this.pathAlbum = pathAlbum;
        }

        protected void onPreExecute() {
            if (!isFinishing() && progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
        }

        protected String doInBackground(Void... unused) {
            File dir = new File(pathAlbum);
            if (dir.isDirectory()) {
                File[] arrFiles = dir.listFiles();
                // listFiles returns null when the folder cannot be read, which is treated as
                // empty.
                for (File tempFile : arrFiles != null ? arrFiles : new File[0]) {
                    if (tempFile.exists()) {
                        boolean isCheckFile = checkFile(tempFile);
                        if (!tempFile.isDirectory() && isCheckFile) {
                            // The absolute path is passed as both file and folder, so
                            // getPathFolder here yields the file itself, which the sort relies on.
                            photos.add(new ImageModel(tempFile.getName(),
                                    tempFile.getAbsolutePath(), tempFile.getAbsolutePath()));
                            // Triggers onProgressUpdate, which does nothing.
                            publishProgress();
                        }
                    }
                }
            }
            try {
                // Newest files first
                Collections.sort(photos, (first, second) -> {
                    long lastModified = new File(second.getPathFolder()).lastModified();
                    // Comparing second against first puts larger timestamps first: files modified
                    // at 100 and 200 sort as 200, 100.
                    return Long.compare(lastModified, new File(first.getPathFolder()).lastModified());
                });
            } catch (Exception e) {
                // doInBackground runs off the main thread, so the toast is posted to it.
                runOnUiThread(() -> Toast.makeText(ImagePickerActivity.this,
                        ImagePickerActivity.this.getString(R.string.error), Toast.LENGTH_SHORT).show());
            }
            return "";
        }

        protected void onProgressUpdate(Void... unused) {

        }

        protected void onPostExecute(String result) {
            if (!isFinishing() && progress != null) {
                progress.setVisibility(View.GONE);
            }

            // Runs on the main thread, so the shared list and adapter change together.
            dataListPhoto.addAll(photos);
            listAlbumAdapter.notifyDataSetChanged();
        }
    }

    private class GetItemAlbum extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {

        }

        protected String doInBackground(Void... unused) {
            // Only the DATA column is read; the bucket name is requested but not used.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    , new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, null);

            if (cursor != null) {
                final int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String pathFile = cursor.getString(pathColumn);
                    File imgFile = new File(pathFile);
                    // Rows whose file no longer exists are skipped.
                    if (imgFile.exists()) {
                        boolean isCheckFile = checkFile(imgFile);
                        // One album entry per parent folder
                        if (!isInList(imgFile.getParent(), pathList)) {
                            // A folder is recorded only when a file passes checkFile, so a later
                            // valid file can still add a folder whose earlier files failed.
                            if (isCheckFile) {
                                pathList.add(imgFile.getParent());
                                // The first valid file found becomes the album's cover path, with
                                // the folder name as title.
                                dataAlbum.add(new ImageModel(imgFile.getParentFile().getName(),
                                        pathFile, imgFile.getParent()));
                            }
                        }
                    }
                }
                // Closed after the loop; an exception before this line would leave it open.
                cursor.close();
            }
            return "";
        }

        protected void onProgressUpdate(Void... unused) {
        }

        protected void onPostExecute(String result) {
            // The adapter is attached only after loading, so the grid shows the complete album
            // list at once.
            gridViewAlbum.setAdapter(albumAdapter);
            if (!isFinishing() && progress != null) {
                progress.setVisibility(View.GONE);
            }
        }
    }

    private void stopGetUriFromImageThread() {
        if (getUriFromImageFileThread != null) {
            // Interrupts the worker and drops the reference so a new one can replace it.
            getUriFromImageFileThread.interrupt();
            getUriFromImageFileThread = null;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending URI conversion when the activity is torn down.
        stopGetUriFromImageThread();
    }
}
