package brarivel.com.turismotorino;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Runs the app in its host (Robolectric), with the Orchard stand-in in-process. Prints
 * the home screen's texts once its loads are done and saves target/screens/MainActivity.png.
 * Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * The exit status is 0 only when JUnitCore reports that the test passed. Going through
     * JUnitCore keeps RobolectricTestRunner in charge of the run.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        final AppHost host = new AppHost();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            final View root = controller.get().getWindow().getDecorView();
            host.waitUntil(() -> host.server.getRequestUris().size() >= 2);
            List<String> texts = AppHost.texts(root);
            // A change resets the counter to 0, and the loop's increment then makes it 1. So after
            // the last change, 24 unchanged rounds end the loop, each with at least 40 ms of sleep
            // plus 50 ms of looper time.
            for (int stable = 0; stable < 25; stable++) {
                Thread.sleep(40);
                host.pump();
                // The receiver is evaluated before the assignment inside the argument. So the old
                // list is compared with the new one, and texts holds the newest list afterwards.
                if (!texts.equals(texts = AppHost.texts(root)))
                    stable = 0;
            }
            System.out.println("Home screen:");
            for (String text : texts)
                System.out.println("  " + text);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                for (String text : AppHost.texts(dialog.getWindow().getDecorView()))
                    System.out.println("  " + text);
            }
            // The drawer opens by itself on a first start: closed here so that the screenshot shows the home screen.
            ((DrawerLayout) controller.get().findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
            host.pump();
            File screens = new File("target/screens");
            screens.mkdirs();
            // createBitmap throws if the decor view has not been laid out and its width or height
            // is still 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, "MainActivity.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + new File(screens, "MainActivity.png").getAbsolutePath());
        } finally {
            host.close();
        }
    }
}
