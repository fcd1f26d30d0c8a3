/*
 * Builds a photo editor screen that stacks a photo, a frame image, image stickers and text bubbles
 * inside one FrameLayout, then saves that layout as a PNG. The photo URI comes from the "cropUri"
 * extra and Glide loads it into importedImage, while mainBitmap keeps the decoded bitmap as the
 * source for every filter. A background task builds the GPUImage filters and their thumbnails;
 * picking a thumbnail runs a second task that filters mainBitmap and loads the result back into
 * the same ImageView. Frames and stickers are listed per asset folder in tabbed pagers and are
 * applied through the public loadFrame and addSticker methods. Text bubbles are written in a
 * full-screen popup whose views are shared through fields, and the done button draws the layout
 * off the main thread before opening the share screen with the saved path.
 */
package com.evmenex.polaroidframes;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.evmenex.polaroidframes.adapters.ColorAdapter;
import com.evmenex.polaroidframes.adapters.FilterAdapter;
import com.evmenex.polaroidframes.adapters.FontAdapter;
import com.evmenex.polaroidframes.adapters.FramesPagerAdapter;
import com.evmenex.polaroidframes.adapters.StickersPagerAdapter;
import com.evmenex.polaroidframes.filter.IF1977Filter;
import com.evmenex.polaroidframes.filter.IFAmaroFilter;
import com.evmenex.polaroidframes.filter.IFBrannanFilter;
import com.evmenex.polaroidframes.filter.IFEarlybirdFilter;
import com.evmenex.polaroidframes.filter.IFHefeFilter;
import com.evmenex.polaroidframes.filter.IFHudsonFilter;
import com.evmenex.polaroidframes.filter.IFInkwellFilter;
import com.evmenex.polaroidframes.filter.IFLomoFilter;
import com.evmenex.polaroidframes.filter.IFLordKelvinFilter;
import com.evmenex.polaroidframes.filter.IFNashvilleFilter;
import com.evmenex.polaroidframes.filter.IFRiseFilter;
import com.evmenex.polaroidframes.filter.IFSierraFilter;
import com.evmenex.polaroidframes.filter.IFSutroFilter;
import com.evmenex.polaroidframes.filter.IFToasterFilter;
import com.evmenex.polaroidframes.filter.IFValenciaFilter;
import com.evmenex.polaroidframes.filter.IFWaldenFilter;
import com.evmenex.polaroidframes.filter.IFXprollFilter;
import com.evmenex.polaroidframes.imgsticker.StickerViews;
import com.evmenex.polaroidframes.textsticker.BubbleTextView;
import com.evmenex.polaroidframes.utils.DateTimeUtils;
import com.evmenex.polaroidframes.utils.MultiTouchListener;
import com.evmenex.polaroidframes.utils.PhUtils;
import com.evmenex.polaroidframes.utils.SharedPrefs;
import com.evmenex.polaroidframes.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class DPEditorActivity extends AppCompatActivity{
        ImageView back,btnDone, importedImage, setCircleFrame;
    /**
     * mainBitmap is the photo exactly as Glide decoded it and is never replaced by a filtered
     * copy, so each filter starts from the original; bitmapCopy holds only the latest filtered
     * result.
     */
    Bitmap mainBitmap, bitmapCopy;
    /**
     * Positions in allFilters match thumbnail positions in the filter list, with index 0 a plain
     * GPUImageFilter that leaves the image as it is; loadFilterAsync replaces this list with a new
     * one.
     */
    ArrayList<GPUImageFilter> allFilters = new ArrayList<>();
    GPUImage gpuImage;
    /**
     * Points at the EditText of the most recently built text popup; each popupDisplay call
     * reassigns it, and hideKeyboard, setColorList and addBubble all read whichever popup is
     * current.
     */
    EditText txtSticker;
    public  Uri mainImgUri,frameUri;
     Bitmap frameBitmap;
    FrameLayout mainFrameLayout;
    ImageView t_framesIV, t_filterIV, t_stickerIV, t_textIV, flipVerIV, flipHorIV;
    LinearLayout framesLay, filterLay, stickerLay;
    RecyclerView filterRV;
    FilterAdapter filterAdapter;
    FontAdapter fontAdapter;
    ProgressBar progressBar;
    String[] frameFolders, stickerFolders;
    TabLayout framesTab, stickerTab;
    ViewPager framesVP, stickerVP;
    /**
     * Holds the bitmap of the last sticker that finished loading; each load overwrites it.
     */
    Bitmap bit;
    TextView fontTV, colorTV, keyboardTV;
    /**
     * Text bubbles and image stickers in the order they were added; their onTop handlers move an
     * entry to the end, and delete handlers remove it along with its view.
     */
    private ArrayList<View> mViews, stickerViews;
    /**
     * File names found in the fonts asset folder; fontFamily indexes into this array when a
     * typeface is built from "fonts/" plus the name.
     */
    String[] textList;
    /**
     * Index of the last picked font, kept across popups, so a new bubble reuses the previous
     * choice until another font is picked.
     */
    int fontFamily=0;
    /**
     * At most one bubble and one sticker are in edit mode at a time; the two setCurrentEdit
     * overloads switch the old one off before marking the new one.
     */
    private BubbleTextView mCurrentEditTextView;
    private StickerViews mCurrentStickerView;
    /**
     * Colour picked in the grid, black until a pick is made; new bubbles take this colour.
     */
    private int mPickedColor = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpeditor);
        PhUtils.loadRewardedAd(this);
        SharedPrefs.clearPrefs(this);
        mainFrameLayout = findViewById(R.id.stick_frame);

        back = findViewById(R.id.back);
        back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        progressBar = findViewById(R.id.progress);

        // A tap on the empty canvas switches the current bubble and the current sticker out of
        // edit mode.
        mainFrameLayout.setOnClickListener(view -> mainTouch());

        importedImage = findViewById(R.id.importedImage);
        importedImage.setOnClickListener(view -> { });
        importedImage.setOnTouchListener(new MultiTouchListener());

        // Uri.parse needs a non-null string, so this screen must be started with the "cropUri"
        // extra set.
        mainImgUri = Uri.parse(getIntent().getStringExtra("cropUri"));
        loadImageWithGlide();

        t_framesIV = findViewById(R.id.t_framesIV);
        framesLay = findViewById(R.id.framesLay);
        t_filterIV = findViewById(R.id.t_filterIV);
        filterLay = findViewById(R.id.filterLay);
        t_stickerIV = findViewById(R.id.t_stickerIV);
        stickerLay = findViewById(R.id.stickerLay);
        t_textIV = findViewById(R.id.t_textIV);

        // The frames panel is the starting tab, so its button starts out marked selected.
        t_framesIV.setSelected(true);
        // Each tab button first calls setTabUnpressBtns, which hides all three panels, and only
        // then shows its own; in the reverse order the reset would hide the panel just shown.
        t_framesIV.setOnClickListener(view -> {
            setTabUnpressBtns();
            t_framesIV.setBackgroundResource(R.drawable.bg_circle);
            framesLay.setVisibility(View.VISIBLE);
            t_framesIV.setSelected(true);
            PhUtils.showInterstitialAd(this);
        });

        t_filterIV.setOnClickListener(view -> {
            setTabUnpressBtns();
            t_filterIV.setBackgroundResource(R.drawable.bg_circle);
            filterLay.setVisibility(View.VISIBLE);
            t_filterIV.setSelected(true);
            PhUtils.showInterstitialAd(this);
        });

        t_stickerIV.setOnClickListener(view -> {
            setTabUnpressBtns();
            t_stickerIV.setBackgroundResource(R.drawable.bg_circle);
            stickerLay.setVisibility(View.VISIBLE);
            t_stickerIV.setSelected(true);
            PhUtils.showInterstitialAd(this);
        });

        // The text button does not switch panels; it opens the popup with no bubble, so Done
        // creates a new one.
        t_textIV.setOnClickListener(view -> {
            showPopupDisplay().showAtLocation(t_textIV, Gravity.CENTER, 20, 20);
            PhUtils.showInterstitialAd(this);
        });

        setCircleFrame = findViewById(R.id.setCircleFrame);
        // A default frame from the Basic asset folder is shown before the user picks one.
        frameUri = Uri.parse("file:///android_asset/frames/Basic/border_basic_21.png");
        loadFrame(frameUri);

        // Folder names become the tab titles; frameFolders[0] is read below, so the frames asset
        // folder needs at least one subfolder.
        frameFolders = Util.getAssetFolders(this, "frames");
        framesVP = findViewById(R.id.framesVP);
        FramesPagerAdapter framesPagerAdapter = new FramesPagerAdapter(getSupportFragmentManager(), frameFolders);
        framesVP.setAdapter(framesPagerAdapter);
        framesTab = findViewById(R.id.framesTab);
        framesTab.setupWithViewPager(framesVP);

        // Every tab first gets the unselected look, grey text and no background.
        for (int i = 0; i < framesTab.getTabCount(); i++) {
            TabLayout.Tab tab = framesTab.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
        // Tab 0 is given the selected look here, because the selection listener is added
        // afterwards and so never hears that the first tab is already selected.
        View firstTabView = LayoutInflater.from(this).inflate(R.layout.frame_tab, null);
        TextView tv = firstTabView.findViewById(R.id.imgView);
        tv.setText(frameFolders[0]);
        TabLayout.Tab firstTab = framesTab.getTabAt(0);
        firstTab.setCustomView(null);
        firstTab.setCustomView(firstTabView);

        // Each change rebuilds both tab views: the newly selected tab gets getSelectedTabView and
        // the one left gets getTabView again.
        framesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                framesVP.setCurrentItem(tab.getPosition());
                TabLayout.Tab pressedTab = framesTab.getTabAt(tab.getPosition());
                pressedTab.setCustomView(null);
                pressedTab.setCustomView(getSelectedTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayout.Tab unselectedTab = framesTab.getTabAt(tab.getPosition());
                unselectedTab.setCustomView(null);
                unselectedTab.setCustomView(getTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { /* Do nothing */ }
        });
        framesVP.setCurrentItem(0);

        // The sticker tabs repeat the frame tab setup, using the stickerFolders names and the
        // getSTabView and getSelectedSTabView builders.
        stickerViews = new ArrayList<>();
        stickerFolders = Util.getAssetFolders(this, "stickers");
        stickerVP = findViewById(R.id.stickerVP);
        StickersPagerAdapter stickersPagerAdapter = new StickersPagerAdapter(getSupportFragmentManager(), stickerFolders);
        stickerVP.setAdapter(stickersPagerAdapter);
        stickerTab = findViewById(R.id.stickerTab);
        stickerTab.setupWithViewPager(stickerVP);

        for (int i = 0; i < stickerTab.getTabCount(); i++) {
            TabLayout.Tab tab = stickerTab.getTabAt(i);
            tab.setCustomView(getSTabView(i));
        }

        View firstStickerTabView = LayoutInflater.from(this).inflate(R.layout.frame_tab, null);
        TextView stv = firstStickerTabView.findViewById(R.id.imgView);
        stv.setText(stickerFolders[0]);
        TabLayout.Tab firstStickerTab = stickerTab.getTabAt(0);
        firstStickerTab.setCustomView(null);
        firstStickerTab.setCustomView(firstStickerTabView);

        stickerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                stickerVP.setCurrentItem(tab.getPosition());
                TabLayout.Tab pressedTab = stickerTab.getTabAt(tab.getPosition());
                pressedTab.setCustomView(null);
                pressedTab.setCustomView(getSelectedSTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayout.Tab unselectedTab = stickerTab.getTabAt(tab.getPosition());
                unselectedTab.setCustomView(null);
                unselectedTab.setCustomView(getSTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { /* Do nothing */ }
        });
        stickerVP.setCurrentItem(0);

        // One GPUImage serves both thumbnail rendering and full-photo filtering; whichever filter
        // was set last stays on it.
        gpuImage = new GPUImage(getApplicationContext());
        // The filter list only gets its adapter when this task finishes, so filterAdapter stays
        // null until then.
        new loadFilterAsync().execute();

        btnDone = findViewById(R.id.btnDone);
        // The white background is drawn into the saved bitmap, so areas not covered by photo or
        // frame come out white, not transparent.
        btnDone.setOnClickListener(view -> {
            mainFrameLayout.setBackgroundColor(Color.WHITE);
            saveImage();
        });

        mViews = new ArrayList<>();
        textList = Util.getAssetFoldersFiles(this, "fonts");

        // Back always hides the keyboard, starts MainActivity and finishes this screen, so the
        // editor is not left below MainActivity in the back stack.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                hideKeyboard();
                PhUtils.showInterstitialAdOnNextActivity(DPEditorActivity.this);
                startActivity(new Intent(DPEditorActivity.this, MainActivity.class));
                DPEditorActivity.this.finish();
            }
        });
    }

    /**
     * Loads a frame into setCircleFrame with Glide's memory and disk caches off; both listener
     * methods return false, so Glide still hands the bitmap to the target. On success the frame's
     * rotation is reset to 0 and frameBitmap is replaced; on failure the old frame stays.
     */
    public void loadFrame(Uri frameUri) {
        Glide.with(this).asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {

                        return false;
                    }
                })
                .load(frameUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        setCircleFrame.setRotation(0f);
                        frameBitmap = resource;
                        setCircleFrame.setImageBitmap(frameBitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }


    /**
     * Builds the unselected frame tab: the background is cleared and the text turned grey, while
     * getSelectedTabView keeps the layout's own background and text colour.
     */
    public View getTabView(int pos){
        View v = LayoutInflater.from(this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setText(frameFolders[pos]);
        tv.setBackgroundResource(0);
        tv.setTextColor(getResources().getColor(R.color.medium_grey));
        return v;
    }

    public View getSelectedTabView(int pos){
        View v = LayoutInflater.from(this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setText(frameFolders[pos]);
        return v;
    }


    /**
     * Sticker tab counterpart of getTabView, reading titles from stickerFolders.
     */
    public View getSTabView(int pos){
        View v = LayoutInflater.from(this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setText(stickerFolders[pos]);
        tv.setBackgroundResource(0);
        tv.setTextColor(getResources().getColor(R.color.medium_grey));
        return v;
    }

    /**
     * Sticker tab counterpart of getSelectedTabView.
     */
    public View getSelectedSTabView(int pos){
        View v = LayoutInflater.from(this).inflate(R.layout.frame_tab, null);
        TextView tv = v.findViewById(R.id.imgView);
        tv.setText(stickerFolders[pos]);
        return v;
    }

    /**
     * Sets filter pos on the shared gpuImage and renders bitmap through it, so pos must be below
     * allFilters.size(), and the filter stays set on gpuImage after the call.
     */
    public Bitmap filterBitmaps(Bitmap bitmap, int pos){
        gpuImage.setFilter(allFilters.get(pos));
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * Hides all three bottom panels and clears the selected look of their buttons; the tab
     * handlers then show one again.
     */
    void setTabUnpressBtns(){
        t_framesIV.setBackgroundResource(R.drawable.bg_transparent);
        framesLay.setVisibility(View.GONE);
        t_framesIV.setSelected(false);
        t_filterIV.setBackgroundResource(R.drawable.bg_transparent);
        filterLay.setVisibility(View.GONE);
        t_filterIV.setSelected(false);
        t_stickerIV.setBackgroundResource(R.drawable.bg_transparent);
        stickerLay.setVisibility(View.GONE);
        t_stickerIV.setSelected(false);
    }

    /**
     * The sticker view is added to the layout, listed and made current at once, while its bitmap,
     * requested at 350 by 350 pixels with caching off, is set whenever Glide finishes.
     */
    public void addSticker(Uri uri){
        StickerViews stickerView = new StickerViews(this);

        Glide.with(this).asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .load(uri)
                .override(350, 350)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        bit = resource;
                        stickerView.setImageBitmap(bit);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(stickerView);
                mainFrameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerViews stickerView) {
                // mCurrentStickerView is already set here, because addSticker made a sticker
                // current before this listener could fire.
                mCurrentStickerView.setInEdit(false);
                mCurrentStickerView = stickerView;
                mCurrentStickerView.setInEdit(true);
            }

            // Moves the sticker to the end of stickerViews, for example [a, b, c] with a on top
            // becomes [b, c, a]; this code changes only the list, not the child order in
            // mainFrameLayout.
            @Override
            public void onTop(StickerViews stickerView) {
                int position = stickerViews.indexOf(stickerView);
                if (position == stickerViews.size() - 1) {
                    return;
                }
                stickerViews.add(stickerViews.remove(position));
            }
        });
        mainFrameLayout.addView(stickerView);
        stickerViews.add(stickerView);
        setCurrentEdit(stickerView);
        // Returning false leaves every touch unconsumed, so the sticker view's own touch handling
        // still runs.
        stickerView.setOnTouchListener((view, motionEvent) -> false);
    }

    /**
     * Turns off edit mode on the previous sticker before marking the new one, keeping a single
     * sticker in edit mode.
     */
    private void setCurrentEdit(StickerViews stickerView) {
        if (mCurrentStickerView != null) {
            mCurrentStickerView.setInEdit(false);
        }
        mCurrentStickerView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Opens the text popup for a new bubble.
     */
    public PopupWindow showPopupDisplay(){
        return popupDisplay(null);
    }

    /**
     * Every call inflates a new popup and reassigns the txtSticker, keyboardTV, colorTV, fontTV
     * and fontAdapter fields, so later code always acts on the latest popup. When a bubble is
     * passed its text, colour and typeface are copied into the EditText, and Done edits that
     * bubble in place.
     */
    public PopupWindow popupDisplay(final BubbleTextView bubbleTextView){

        final PopupWindow popupWindow = new PopupWindow(this);

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.popup_add_text, null);

        ImageView popClose = view.findViewById(R.id.popClose);
        popClose.setOnClickListener(v -> {
            hideKeyboard();
            popupWindow.dismiss();
        });

        ImageView btnDone = view.findViewById(R.id.btnDone);
        txtSticker = view.findViewById(R.id.txtSticker);

        if (bubbleTextView != null) {
            txtSticker.setTextColor(bubbleTextView.getTextColor());
            txtSticker.setTypeface(bubbleTextView.getFontTypeFace());
            txtSticker.setText(bubbleTextView.getmStr());
        }



        // Empty text is refused with a toast; otherwise the popup closes and addBubble reads
        // colour and typeface from txtSticker, which is still this popup's EditText.
        btnDone.setOnClickListener(v -> {
            if(txtSticker.getText().toString().length() == 0){
                Toast.makeText(DPEditorActivity.this, R.string.enter_text, Toast.LENGTH_SHORT).show();
            }
            else {
                hideKeyboard();
                popupWindow.dismiss();
                addBubble(txtSticker.getText().toString(), bubbleTextView);
            }
        });

        GridView colorPicker = view.findViewById(R.id.gridViewColor);
        setColorList(colorPicker);

        String[] fontLabels = new String[textList.length];
        for(int i=0; i<textList.length; i++)
            fontLabels[i] = "Aa";

        RecyclerView fontRV = view.findViewById(R.id.recyclerviewFont);
        fontRV.setLayoutManager(new GridLayoutManager(this,5));
        // The picked typeface goes onto the popup text only when a purchase is active or the index
        // is below 10; any other index opens the premium offering instead.
        fontAdapter = new FontAdapter(this, textList, font -> {
            this.fontFamily = font;
            if(PhUtils.hasActivePurchase()) {
                fontFamily = font;
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + textList[font]);
                txtSticker.setTypeface(typeface);
                Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
            }
            else if (font<10) {
                fontFamily = font;
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + textList[font]);
                txtSticker.setTypeface(typeface);
                Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
            }else{
                if(PhUtils.hasActivePurchase()) {
                    fontFamily = font;
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + textList[font]);
                    txtSticker.setTypeface(typeface);
                    Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
                }
                else {
                    PhUtils.showPremiumOffering(this, DPEditorActivity.class.getName());
                }
            }

        });
        fontRV.setAdapter(fontAdapter);
        fontRV.setVisibility(View.VISIBLE);
        keyboardTV  = view.findViewById(R.id.keyboardTV);
        // The EditText gets focus and the soft keyboard is forced open as soon as the popup is
        // built.
        txtSticker.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        colorTV = view.findViewById(R.id.colorTV);
        fontTV = view.findViewById(R.id.fontTV);

        // The three popup tabs each call hidePopMenu, which turns all their labels white, and then
        // turn their own label black; the colour and font tabs also show one panel and hide the
        // other.
        keyboardTV.setOnClickListener(v -> {
            hidePopMenu();
            keyboardTV.setTextColor(getResources().getColor(R.color.black));
            txtSticker.requestFocus();
            inputMethodManager.showSoftInput(txtSticker, InputMethodManager.SHOW_FORCED);
        });

        colorTV.setOnClickListener(v -> {
            hideKeyboard();
            hidePopMenu();
            colorTV.setTextColor(getResources().getColor(R.color.black));
            fontRV.setVisibility(View.GONE);
            colorPicker.setVisibility(View.VISIBLE);
        });

        fontTV.setOnClickListener(v -> {
            hideKeyboard();
            hidePopMenu();
            fontTV.setTextColor(getResources().getColor(R.color.black));
            fontRV.setVisibility(View.VISIBLE);
            colorPicker.setVisibility(View.GONE);
        });


        // The popup fills the whole display; making it focusable lets the EditText take keyboard
        // input, and the transparent drawable keeps a default background from showing.
        Context context = getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        popupWindow.setFocusable(true);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(view);

        return popupWindow;
    }

    /**
     * Does nothing until a popup has been built, because txtSticker stays null before that.
     */
    public void hideKeyboard() {
        if(this.txtSticker != null) {
            this.txtSticker.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.txtSticker.getWindowToken(), 0);
        }
    }


    /**
     * Reads fontTV, colorTV and keyboardTV, which are set only once a popup is built, so it is
     * called from popup listeners only.
     */
    public void hidePopMenu(){
        fontTV.setBackgroundResource(0);
        fontTV.setTextColor(getResources().getColor(R.color.white));
        colorTV.setBackgroundResource(0);
        colorTV.setTextColor(getResources().getColor(R.color.white));
        keyboardTV.setBackgroundResource(0);
        keyboardTV.setTextColor(getResources().getColor(R.color.white));
    }

    public void mainTouch(){
        if(mCurrentEditTextView!=null)
            mCurrentEditTextView.setInEdit(false);
        if(mCurrentStickerView!=null)
            mCurrentStickerView.setInEdit(false);
    }

    /**
     * With null a new bubble is built and registered; otherwise the given bubble gets the popup's
     * text, colour and font, and only its bitmap is replaced.
     */
    private void addBubble(String text, final BubbleTextView txtStickers) {
        final BubbleTextView textSticker;
        // True only when a new bubble is built; it selects the first-time setup below in place of
        // a bitmap update.
        boolean newText = false;

        if(txtStickers==null) {
            textSticker = new BubbleTextView(this, -1, 0);
            newText = true;
        }
        else
            textSticker = txtStickers;

        textSticker.setText(text);
        // A new bubble takes mPickedColor; an edited one takes the popup text colour, which is its
        // own colour unless a grid pick changed it.
        textSticker.setTextColor(newText ? mPickedColor : txtSticker.getCurrentTextColor());

        txtSticker.setTextColor(mPickedColor);
        // fontFamily defaults to 0, so the fonts asset folder must hold at least one file. An edited
        // bubble keeps the popup's typeface, which is its own unless a font was picked.
        Typeface typeface = newText ? Typeface.createFromAsset(getAssets(), "fonts/" + textList[fontFamily]) : txtSticker.getTypeface();
        Log.e("addBubble: ", "fonts/" + textList[fontFamily]);
        txtSticker.setTypeface(typeface);

        textSticker.setTextTypeface(typeface);

        // Convert the default text size from dp to pixels
        int textSize = Util.dpToPx(this, (int) textSticker.getDefaultSize());
// Calculate the width and height of the text
        int textWidth = getTextWidth(text, typeface, textSize);
        // Both sizes come from the glyph bounds of the text at the bubble's default size in the
        // chosen typeface.
        int textHeight = getTextHeight(text, typeface, textSize);

// Create the bitmap with a margin
        Bitmap bitmap = Bitmap.createBitmap(
                textWidth + Util.dpToPx(this, 150),
                textHeight + Util.dpToPx(this, 60),
                Bitmap.Config.ARGB_8888
        );

        // Only the size of this bitmap matters here; nothing is drawn into it in this method.
        bitmap.eraseColor(Color.TRANSPARENT); // Fill the bitmap with transparency

        // A new bubble gets its listener, is added to the layout and mViews and becomes current;
        // an edited bubble only has its bitmap swapped through updateImageBitmap.
        if (newText) {

            textSticker.setImageBitmap(bitmap);
            textSticker.setOperationListener(new BubbleTextView.OperationListener() {
                @Override
                public void onDeleteClick(BubbleTextView bubbleTextView) {
                    mViews.remove(bubbleTextView);
                    mainFrameLayout.removeView(bubbleTextView);
                }

                @Override
                public void onEdit(BubbleTextView bubbleTextView) {
                    // Editing opens a new popup tied to this bubble, so its Done button changes
                    // the bubble in place.
                    popupDisplay(bubbleTextView).showAtLocation(t_textIV, Gravity.CENTER, 20, 20);
                }

                @Override
                public void onClick(BubbleTextView bubbleTextView) {
                    setCurrentEdit(bubbleTextView);
                }

                @Override
                public void onTop(BubbleTextView bubbleTextView) {
                    // Same reordering as for stickers: the bubble moves to the end of mViews, and
                    // nothing happens if it is already last.
                    int position = mViews.indexOf(bubbleTextView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    mViews.add(mViews.remove(position));

                }
            });

            mainFrameLayout.addView(textSticker);
            mViews.add(textSticker);
            setCurrentEdit(textSticker);
        }else {
            textSticker.updateImageBitmap(bitmap);
        }

    }

    /**
     * Measures the tight glyph bounds with a new Paint set to the typeface and size; an empty
     * string gives 0, though addBubble never gets one.
     */
    private int getTextWidth(String text, Typeface typeface, int textSize) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    /**
     * Height counterpart of getTextWidth, also from the glyph bounds, not from font line metrics.
     */
    private int getTextHeight(String text, Typeface typeface, int textSize) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /**
     * Bubble version of setCurrentEdit; bubbles and stickers are tracked apart, so one of each can
     * be in edit mode at once.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentEditTextView = bubbleTextView;
        bubbleTextView.setInEdit(true);
    }

    /**
     * A pick stores the colour in mPickedColor and shows it at once on the popup text; the cast
     * needs ColorAdapter items to be Integers.
     */
    public void setColorList(GridView colorGrid) {
        final ArrayList<Integer> colorPickerColors = HSVColors();
        ColorAdapter adapter = new ColorAdapter(DPEditorActivity.this, colorPickerColors);
        colorGrid.setAdapter(adapter);
        colorGrid.setOnItemClickListener((parent, view, position, id) -> {
            int color = (int) parent.getItemAtPosition(position);
            mPickedColor = color;
            txtSticker.setTextColor(color);
        });
    }
    /**
     * Each loop walks hues 0 to 360 in steps of 20, 19 hues per row: 19 full colours, 57 pastels
     * at saturation 0.25, 0.5 and 0.75, and 38 darker shades at value 0.5 and 0.75. A grey ramp
     * from black upward in steps of 0.1 comes last.
     */
    static public ArrayList<Integer> HSVColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for(int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, 1));
        }
        for(int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 0.25f, 1));
            colors.add(HSVColor(i, 0.5f, 1));
            colors.add(HSVColor(i, 0.75f, 1));
        }
        for(int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, 0.5f));
            colors.add(HSVColor(i, 1, 0.75f));
        }
        for(float v = 0f; v <= 1f; v += 0.1f) {
            colors.add(HSVColor(0, 0, v));
        }
        return colors;
    }

    /**
     * Converts hue, saturation and value to a colour int with alpha fixed at 255, so every palette
     * entry is opaque.
     */
    static public int HSVColor(float h, float s, float v) {
        float[] hsv = new float[]{h, s, v};
        return Color.HSVToColor(255, hsv);
    }



    /**
     * Both current items leave edit mode before the layout is drawn, so neither is drawn in its
     * edit state.
     */
    public void saveImage() {
        if(mCurrentEditTextView!=null)
        mCurrentEditTextView.setInEdit(false);
        if(mCurrentStickerView!=null)
        mCurrentStickerView.setInEdit(false);
        class SaveAsync extends AsyncTask<Void, Void, File> {

            Dialog dialog;
            String errMsg;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = ProgressDialog.show(DPEditorActivity.this, getString(R.string.saving_image), getString(R.string.loading));
            }

            @Override
            protected File doInBackground(Void... voids) {
                // The bitmap is as large as the layout is now, so the layout must already be
                // measured, with width and height above 0.
                Bitmap bmp = mainIVDraw(mainFrameLayout, mainFrameLayout.getWidth(), mainFrameLayout.getHeight());

                try {
                    // Colons in the timestamp become hyphens so the text can serve as a file name,
                    // for example 12:30:05 becomes 12-30-05.
                    String timeStamp = DateTimeUtils.getCurrentDateTime().replaceAll(":", "-");
                    String imageName = timeStamp.concat(".png");
                    // Files go into Pictures/ plus the app name on external storage; a failure to
                    // create the folder shows up as an exception when the stream opens.
                    String dirPath = Environment.getExternalStorageDirectory().toString().concat("/Pictures/").concat(getResources().getString(R.string.app_name));
                    File dirFile = new File(dirPath);
                    if (!dirFile.exists())
                        dirFile.mkdirs();
                    File file = new File(dirFile, imageName);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    String filePath = dirPath+"/";
                    Util.mediaScanner(DPEditorActivity.this, filePath, imageName);
                    return file;
                } catch (Exception x){
                    x.printStackTrace();
                    errMsg = x.getMessage();
                } catch (OutOfMemoryError x){
                    x.printStackTrace();
                    errMsg = x.getMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                // The dialog is dismissed only while the activity is not finishing.
                if(!isFinishing() && dialog!=null && dialog.isShowing())
                    dialog.dismiss();

                // On success the share screen gets the absolute path and isCreation false; on
                // failure a toast shows errMsg, and nothing is shown when the error had no
                // message.
                if(file!=null){
                    Intent intent = new Intent(DPEditorActivity.this, ShareActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("isCreation", false);
                    PhUtils.showHappyMomentOnNextActivity(DPEditorActivity.this,700);
                    startActivity(intent);
                    Toast.makeText(DPEditorActivity.this, getString(R.string.saved_successfully), Toast.LENGTH_LONG).show();
                }
                else if(errMsg!=null)
                    Toast.makeText(DPEditorActivity.this, errMsg, Toast.LENGTH_LONG).show();
            }
        }

        // THREAD_POOL_EXECUTOR runs the save in parallel, not on the serial executor used by
        // execute(), so it never waits behind a filter task.
        new SaveAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Draws the view and all of its children into a new ARGB_8888 bitmap; width or height of 0
     * makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap mainIVDraw(View view, int width, int height) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Shows the photo with caching off; both listener methods return false, so Glide still sets
     * the bitmap into importedImage, and on success mainBitmap is that same bitmap. A failed load
     * leaves the progress bar showing.
     */
    private void loadImageWithGlide() {
        Glide.with(this).asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        mainBitmap = resource;
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .load(mainImgUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(importedImage);
    }

    /**
     * If the source bitmap has been recycled, the filter selection returns to position 0 and the
     * original photo is loaded again, since any filtered version is lost with it.
     */
    private void handleRecycledBitmaps() {
        if (mainBitmap != null && mainBitmap.isRecycled()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (filterAdapter != null) {
                filterAdapter.setSelected(0);
                filterAdapter.notifyDataSetChanged();
            }
            loadImageWithGlide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Handle recycled bitmaps if needed
        handleRecycledBitmaps();

        // Update font adapter if there are active purchases
        if (PhUtils.hasActivePurchase() && fontAdapter != null) {
            // Redraws the font list once a purchase is active, so fonts at index 10 and above can
            // show as unlocked after returning from the premium offering.
            fontAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds 18 filters, the plain one plus 17 styled ones, then renders each onto the same
     * thumbnail, so thumbList lines up with allFilters by index.
     */
    class loadFilterAsync extends AsyncTask<Void, Void, Void> {

         Bitmap thumbBitmap;
         ArrayList<Bitmap> thumbList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            allFilters = new ArrayList<>();
            allFilters.add(new GPUImageFilter());
            allFilters.add(new IF1977Filter(DPEditorActivity.this));
            allFilters.add(new IFAmaroFilter(DPEditorActivity.this));
            allFilters.add(new IFBrannanFilter(DPEditorActivity.this));
            allFilters.add(new IFEarlybirdFilter(DPEditorActivity.this));
            allFilters.add(new IFHefeFilter(DPEditorActivity.this));
            allFilters.add(new IFHudsonFilter(DPEditorActivity.this));
            allFilters.add(new IFInkwellFilter(DPEditorActivity.this));
            allFilters.add(new IFLomoFilter(DPEditorActivity.this));
            allFilters.add(new IFLordKelvinFilter(DPEditorActivity.this));
            allFilters.add(new IFNashvilleFilter(DPEditorActivity.this));
            allFilters.add(new IFRiseFilter(DPEditorActivity.this));
            allFilters.add(new IFSierraFilter(DPEditorActivity.this));
            allFilters.add(new IFSutroFilter(DPEditorActivity.this));
            allFilters.add(new IFToasterFilter(DPEditorActivity.this));
            allFilters.add(new IFValenciaFilter(DPEditorActivity.this));
            allFilters.add(new IFWaldenFilter(DPEditorActivity.this));
            allFilters.add(new IFXprollFilter(DPEditorActivity.this));


            // The filter drawable must be a BitmapDrawable, otherwise this cast throws.
            thumbBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.filter)).getBitmap();

            thumbList = new ArrayList<>();

            for (int i = 0 ; i < allFilters.size() ; i++){
                Bitmap bitmap = filterBitmaps(thumbBitmap, i);
                thumbList.add(bitmap);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            filterRV = findViewById(R.id.filterRV);
            filterRV.setLayoutManager(new LinearLayoutManager(DPEditorActivity.this, RecyclerView.HORIZONTAL, false));
            // Each click starts a filterClick task with the clicked position, which is also the
            // index into allFilters.
            filterAdapter = new FilterAdapter(DPEditorActivity.this, thumbList, pos -> new filterClick().execute(pos));
            filterRV.setAdapter(filterAdapter);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Always filters mainBitmap, not the last result, so picking one filter after another replaces
     * the effect instead of stacking it.
     */
    class filterClick extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Integer... ints) {
            gpuImage.setFilter(allFilters.get(ints[0]));
            // With no usable source bitmapCopy is left as it was, so the previous filtered image,
            // if any, is shown again.
            if (mainBitmap != null && !mainBitmap.isRecycled()){
                bitmapCopy = gpuImage.getBitmapWithFilterApplied(mainBitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no photo yet nothing is loaded, so a photo load still under way is not cancelled.
            if (bitmapCopy != null) {
                // This load has no listener, so mainBitmap stays the unfiltered source while
                // importedImage shows the filtered copy.
                Glide.with(DPEditorActivity.this).asBitmap()
                        .load(bitmapCopy)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(importedImage);
            }
            progressBar.setVisibility(View.GONE);
            // Refreshes the thumbnail list once the filter has been applied.
            filterAdapter.notifyDataSetChanged();
        }
    }
}
