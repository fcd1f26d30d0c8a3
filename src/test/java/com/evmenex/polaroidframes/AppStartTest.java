package com.evmenex.polaroidframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evmenex.polaroidframes.imagepicker.activity.ImagePickerActivity;
import com.evmenex.polaroidframes.utils.PhUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** J1: the manifest's Application ran PhUtils.initialize, and the launcher's two buttons open their screens. */
    @Test
    public void launcherOpensPickerAndMyAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // getInstance() throws unless PhUtils.initialize ran.
        assertFalse(PhUtils.isConsentAvailable());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Without the photo permission the picker waits for the user's answer.
        home.findViewById(R.id.galleryBtn).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        home.findViewById(R.id.galleryBtn).performClick();
        assertEquals(ImagePickerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.creationBtn).performClick();
        assertEquals(CreationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
