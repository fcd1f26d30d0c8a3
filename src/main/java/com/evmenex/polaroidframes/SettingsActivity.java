package com.evmenex.polaroidframes;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evmenex.polaroidframes.utils.PhUtils;

/**
 * Settings: remove ads (hidden once paid), support, privacy policy and terms, each handed to PhUtils.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // This row's visibility is not set here; onResume sets it each time the screen shows.
        findViewById(R.id.removeAdsBtn).setOnClickListener(v -> PhUtils.showPremiumOffering(this, "settings"));
        findViewById(R.id.supportBtn).setOnClickListener(v -> PhUtils.sendEmail(this));
        findViewById(R.id.privacyBtn).setOnClickListener(v -> PhUtils.showPrivacyPolicy(this));
        findViewById(R.id.termsBtn).setOnClickListener(v -> PhUtils.showTermsAndConditions(this));
    }

    /** Runs again on return from the premium offering, so a purchase made there hides the row. */
    @Override
    protected void onResume() {
        super.onResume();
        // GONE, not INVISIBLE, so the row also gives up its space in the layout.
        findViewById(R.id.removeAdsBtn).setVisibility(PhUtils.hasActivePurchase() ? View.GONE : View.VISIBLE);
    }
}
