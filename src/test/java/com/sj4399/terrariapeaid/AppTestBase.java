/*
 * Base for the Robolectric UI tests. Before each test it clears the RxBus and UserSessionManager
 * singletons and starts the local ApiServer; tests then open an activity into the shared activity
 * field and drive it with the helpers. Server replies are handed to the main looper by posted
 * messages, so tests poll with waitUntil, which both sleeps and advances the main looper.
 */
package com.sj4399.terrariapeaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.a4399.axe.framework.rx.bus.RxBus;
import com.sj4399.terrariapeaid.data.service.user.UserSessionManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    Activity activity;

    @Before
    public void startServer() throws Exception {
        // Nulling the static instance makes the next getInstance build a fresh object, so bus
        // subscribers and a signed-in session do not carry over from an earlier test.
        reset(RxBus.class);
        reset(UserSessionManager.class);
        // Listens on the port of the api_base_url resource, so the app's requests reach this
        // server.
        ApiServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    static void reset(Class<?> type) throws Exception {
        // The class must declare a static field named instance, or NoSuchFieldException fails the
        // test.
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    void open(Class<? extends Activity> type) {
        activity = Robolectric.buildActivity(type).setup().get();
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds, each a 10 ms sleep plus 10 ms of looper time. The final assert then
        // fails the test if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started intent not yet read, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clickDialogOk(String input) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null leaves the dialog's view alone, for dialogs that have no text field.
        if (input != null) {
            ((EditText) shadowOf(dialog).getView()).setText(input);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted to the main thread before returning.
        shadowOf(getMainLooper()).idle();
    }
}
