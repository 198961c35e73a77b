/*
 * Runs the launch screen once and reports what it shows. It prints the backend address and every
 * visible text of the splash window and of any dialog it opened. It also saves a PNG of the screen
 * with that dialog drawn on top.
 */
package com.selraren.woyo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selraren.woyo.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the replacement backend on 127.0.0.1, then the launcher screen under
 * Robolectric; prints the texts on screen and saves a screenshot. Not a test (surefire skips it
 * unless asked for by name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppFixture {

    @Test
    public void start() throws IOException {
        System.out.println("backend: " + backend.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View screen = splash.getWindow().getDecorView();
        // The dialog is taken right after setup, so only a dialog shown during start-up is found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + splash.getClass().getSimpleName());
        printTexts(screen);
        // Native graphics mode makes draw() produce real pixels, and the bitmap takes the decor
        // view's laid-out size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            printTexts(dialogView);
            // Half-transparent black goes over the screen, then the dialog is centred. For a
            // 1080×1920 screen and a 900×600 dialog, the offset is (90, 660).
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory. PNG is lossless, so the quality of 100 is
        // ignored.
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children. Buttons and edit fields
        // are TextViews too, so their text prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
