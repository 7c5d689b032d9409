/*
 * Runs the app on the JVM for a look at its start screen. It starts the publisher test server,
 * builds HomeActivity, and pumps the main looper for a while so asynchronous loading can finish.
 * It then walks the decor view tree, printing every non-empty text. The walk also paints a rough
 * picture into an AWT image (solid color backgrounds, gray frames for image views, and texts drawn
 * at their view positions) and saves it as a PNG under target/screenshots.
 */
package ch.woz.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.woz.app.features.home.droid.HomeActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the stand-in server, boots the app under Robolectric, opens the home screen,
 * prints its visible texts and saves a PNG of its views (backgrounds, texts, image frames; Robolectric draws no pixels).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("== Stand-in server: " + TestServer.start().baseUrl());
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fifty rounds of idling the main looper with 100 ms sleeps, about five seconds in total,
        // give background work time to post its results back to the main thread.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // At least 1 by 1, because BufferedImage rejects zero sizes when the window was never laid
        // out.
        BufferedImage image = new BufferedImage(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        System.out.println("== Screen of " + activity.getClass().getSimpleName());
        draw(root, g);
        File file = new File("target/screenshots/home.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("== Screenshot: " + file.getAbsolutePath());
    }

    private static void draw(View view, Graphics2D g) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView) {
            g.setColor(Color.LIGHT_GRAY);
            g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            System.out.println(text.getText());
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(g.getFont().deriveFont(text.getTextSize()));
            // The baseline is approximated as the view's top plus its top padding plus the text
            // size in pixels. For example, with top 100, padding 8 and size 40, text is drawn at y
            // 148.
            g.drawString(text.getText().toString(), at[0] + text.getPaddingLeft(), at[1] + text.getPaddingTop() + (int) text.getTextSize());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                draw(((ViewGroup) view).getChildAt(i), g);
            }
        }
    }
}
