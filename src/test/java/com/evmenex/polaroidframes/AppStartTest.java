/*
 * Robolectric checks that the app starts through its manifest Application, that the launcher's
 * gallery and album buttons open their screens, with gallery asking for the photo permission
 * first, and that the home and settings buttons reach PhUtils. Calls into the premium helper are
 * observed as messages it logs under Premium.TAG, compared as whole ordered lists. The test
 * purchase flag is reset after each test.
 */
package com.evmenex.polaroidframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evmenex.polaroidframes.imagepicker.activity.ImagePickerActivity;
import com.evmenex.polaroidframes.utils.PhUtils;
import com.zipoapps.premiumhelper.Premium;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's Application ran PhUtils.initialize, and the launcher's two buttons open their screens. */
    @Test
    public void launcherOpensPickerAndMyAlbum() throws Exception {
        // The Application built from the manifest, so its class and its startup work are the ones
        // the app really uses.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // getInstance() throws unless PhUtils.initialize ran.
        assertFalse(PhUtils.isConsentAvailable());

        // The launcher activity is resolved from the package manager, so the test follows the
        // manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Without the photo permission the picker waits for the user's answer.
        home.findViewById(R.id.galleryBtn).performClick();
        // The intent started by the first click names no component, so no screen of the app
        // opened.
        assertEquals(null, shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // With the permission granted, the next click goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        home.findViewById(R.id.galleryBtn).performClick();
        assertEquals(ImagePickerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.creationBtn).performClick();
        assertEquals(CreationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Resets the paid state so a purchase set in one test does not carry into the next.
     */
    @After
    public void unpaid() {
        Premium.setActivePurchaseForTest(false);
    }

    /**
     * Messages logged under Premium.TAG, in order; the assertions compare whole lists, so count
     * and order both matter.
     */
    private static List<String> premiumCalls() {
        return ShadowLog.getLogsForTag(Premium.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Rate and share reach PhUtils, Settings opens its screen, whose rows do too; paid users see no remove-ads row. */
    @Test
    public void homeExtrasAndSettingsReachPhUtils() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rateBtn).performClick();
        home.findViewById(R.id.shareUsBtn).performClick();
        // Rate and share each log exactly one line, in click order.
        assertEquals(List.of("showRateDialog", "shareMyApp"), premiumCalls());

        home.findViewById(R.id.settingsBtn).performClick();
        Intent settingsIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        // Drops the lines logged so far so only the settings rows are counted.
        ShadowLog.clear();
        for (int row : new int[]{R.id.removeAdsBtn, R.id.supportBtn, R.id.privacyBtn, R.id.termsBtn}) {
            // performClick returns true only when a click listener ran.
            assertTrue(settings.findViewById(row).performClick());
        }
        assertEquals(List.of("showPremiumOffering: settings (nothing is sold here)",
                "sendEmail: " + settings.getString(R.string.ph_support_email),
                "showPrivacyPolicy", "showTermsAndConditions"), premiumCalls());
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());

        // The paid flag is set before the new screen is built, so the remove-ads row is hidden
        // when it is created.
        Premium.setActivePurchaseForTest(true);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.removeAdsBtn).getVisibility());
    }
}
