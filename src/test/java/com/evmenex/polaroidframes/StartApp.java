/*
 * A single Robolectric run that boots the app to its launcher screen and saves a picture of it.
 * The launcher class comes from the package manager's launch intent, so it follows the manifest
 * rather than a name in the code. Robolectric creates the Application before the activity is
 * built. setup then takes the activity through create, start and resume so its window is laid out
 * before being drawn into a bitmap and written as a PNG.
 */
package com.evmenex.polaroidframes;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): boots the app in Robolectric as a device would, Application first,
 * then the manifest's launcher activity, and writes its screen to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A null launch intent means the manifest declares no launcher activity, so the run stops
        // here with that message.
        assertNotNull("no launcher activity in the manifest", launch);
        // asSubclass fails if the manifest names a class that is not an Activity, and it gives the
        // typed class that buildActivity needs.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view still has zero width or height after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there; it is made absolute so that the printed path is complete.
        File png = new File("target/launcher.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + app.getClass().getSimpleName() + " and " + launcher.getSimpleName()
                + "; screen written to " + png);
    }
}
