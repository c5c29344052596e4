/*
 * Drives MainActivity and the push receiver under Robolectric to check push opt-in and opt-out,
 * the retry of a token the server could not take, and received pushes. answerYes answers the
 * dialog on screen after checking its message. The opt-in tests then wait for the server to hold
 * or drop the registration id and for the service's API replies, and they check the home menu. The
 * last test sends a receive broadcast, finds each notification by its text, then reads the intent
 * its tap would open and the item preloaded into the database.
 */
package com.brarivel.oglmapper;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.gcm.MessagingTokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;

import brarivel.com.turismotorino.AppHost;
import brarivel.com.turismotorino.MainActivity;
import brarivel.com.turismotorino.TurimoApplication;
import brarivel.com.turismotorino.ogl.DaoSession;
import brarivel.com.turismotorino.ogl.Prodotti;
import orchard.OrchardServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push opt-in, its retry, and a received push. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppHost host;
    private ServiceClient client;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        OrchardServiceTest.clearSessions(host.app);
        client = new ServiceClient(host.app);
        host.pump();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Answers yes to the push dialog on screen, checking that it asks the expected question. */
    private static void answerYes(int expectedMessage) {
        // Fails unless the latest dialog is showing and has the expected message, so a wrong
        // dialog fails before any button is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(expectedMessage), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thePushDialogRegistersTheTokenAndAskedAgainRemovesIt() throws Exception {
        // Setting up the home screen shows the opt-in dialog that answerYes answers next.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        answerYes(R.string.push_enable_message);
        // One token on the server and one API reply, from the registration call.
        host.waitUntil(() -> host.server.getPushTokens().size() == 1 && client.received(OrchardService.Output.MESSAGE_API_INVOKED).size() == 1);
        assertEquals(new MessagingTokenManager(activity).getRegistrationId(), host.server.getPushTokens().get(0));
        // The registration request carries the app's language as a query parameter.
        assertTrue(host.server.getRequestUris().contains("/Api/Push?Language=" + activity.getString(R.string.orchard_language)));

        // The home screen's menu offers to turn push off now, and asks again.
        host.pump();
        // The menu is read from the toolbar after the pump, once it reflects push being on.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_enable_push).isVisible());
        assertTrue(menu.findItem(R.id.action_disable_push).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_disable_push);
        answerYes(R.string.push_disable_message);
        // Opt-out removes the token on the server and produces a second API reply, which is
        // checked for success below.
        host.waitUntil(() -> host.server.getPushTokens().isEmpty() && client.received(OrchardService.Output.MESSAGE_API_INVOKED).size() == 2);
        assertTrue(client.received(OrchardService.Output.MESSAGE_API_INVOKED).get(1).getBoolean(OrchardService.Output.SUCCESS));
        // A fresh MessagingTokenManager reads the stored status as DISABLED.
        assertEquals(MessagingTokenManager.NotificationStatus.DISABLED, new MessagingTokenManager(activity).getPushNotificationsStatus());
        menu = ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_enable_push).isVisible());
        assertFalse(menu.findItem(R.id.action_disable_push).isVisible());
    }

    @Test
    public void aTokenTheServiceCouldNotTakeIsSentAtTheNextStart() throws Exception {
        // With the server stopped, the registration call fails, yet the token is still sent at the
        // next start.
        host.server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        answerYes(R.string.push_enable_message);
        host.waitUntil(() -> client.received(OrchardService.Output.MESSAGE_API_INVOKED).size() == 1);
        assertFalse(client.received(OrchardService.Output.MESSAGE_API_INVOKED).get(0).getBoolean(OrchardService.Output.SUCCESS));

        // A new server serves the data under stubs/orchard/data on port 8765, replacing the
        // stopped one.
        final OrchardServer server = OrchardServer.start(8765, new File("stubs/orchard/data"));
        try {
            // No dialog is answered this time: starting the home screen alone sends the saved
            // token.
            Robolectric.buildActivity(MainActivity.class).setup();
            host.waitUntil(() -> server.getPushTokens().size() == 1);
            assertEquals(new MessagingTokenManager(host.app).getRegistrationId(), server.getPushTokens().get(0));
        } finally {
            // Stopped in finally so the port is freed even when the wait fails.
            server.stop();
        }
    }

    /** The push notification showing this text, or null: the service's progress notification is not one. */
    private static Notification shownPush(NotificationManager notifications, String text) {
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            // String.valueOf turns a missing text into "null", so notifications without text are
            // skipped instead of throwing.
            if (text.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return shown;
            }
        }
        // Null when nothing matches; callers wait until the result is not null.
        return null;
    }

    @Test
    public void eachPushPreloadsItsContentAndItsOwnNotificationOpensIt() throws Exception {
        // The receive action, with Al giving the content alias and Text giving the notification
        // text.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("Al", "prodotti/castelmagno");
        push.putExtra("Text", "Il formaggio del mese");
        host.app.sendOrderedBroadcast(push, null);

        final NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wake lock the receiver takes is released once the notification is up.
        host.waitUntil(() -> shownPush(notifications, "Il formaggio del mese") != null && !ShadowPowerManager.getLatestWakeLock().isHeld());

        Notification notification = shownPush(notifications, "Il formaggio del mese");
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // A tap opens the detail screen for Prodotti, with the alias as its command.
        assertEquals(ContentItemDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Prodotti.class.getName(), open.getStringExtra("dataClass"));
        assertEquals("prodotti/castelmagno", open.getStringExtra("command"));
        // Preloaded: row 102 of the local Prodotti table holds the alias before any tap.
        Prodotti preloaded = ((DaoSession) ((TurimoApplication) host.app).getDaoSession()).getProdottiDao().load(102L);
        assertEquals("prodotti/castelmagno", preloaded.getAutoroutePartDisplayAlias());

        // A second push keeps its own tap action.
        push.putExtra("Al", "news/mercato-di-natale");
        // The same intent is reused with new extras.
        push.putExtra("Text", "Il mercato di Natale");
        host.app.sendOrderedBroadcast(push, null);
        host.waitUntil(() -> shownPush(notifications, "Il mercato di Natale") != null);
        assertEquals("news/mercato-di-natale", shadowOf(shownPush(notifications, "Il mercato di Natale").contentIntent).getSavedIntent().getStringExtra("command"));
        // The first notification is read after the second is shown, so its command must not have
        // been replaced.
        assertEquals("prodotti/castelmagno", shadowOf(shownPush(notifications, "Il formaggio del mese").contentIntent).getSavedIntent().getStringExtra("command"));
    }
}
