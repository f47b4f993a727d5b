/*
 * Renders one screen to an image rather than checking it. It picks the activity from the screen
 * system property, runs the main looper for about 100 rounds of 20 ms so data from the local
 * ApiServer can arrive, then draws the window into a bitmap and writes it as
 * target/screen-<name>.png. Native graphics mode makes the drawing produce real pixels.
 */
package com.sj4399.terrariapeaid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sj4399.terrariapeaid.app.ui.messagecenter.praise.PraiseActivity;
import com.sj4399.terrariapeaid.app.ui.mine.MineHomeActivity;
import com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.lastprize.LastPrizeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The start (see README). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "mine");
        // Any value other than praise or lastprize, including the default "mine", opens
        // MineHomeActivity.
        open(screen.equals("praise") ? PraiseActivity.class : screen.equals("lastprize") ? LastPrizeActivity.class : MineHomeActivity.class);
        // About two seconds of sleep in all, with each pass running the work posted to the main
        // looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException. PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen-" + screen + ".png"));
    }
}
