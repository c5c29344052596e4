/*
 * Drives LoginAndPrivacyActivity under Robolectric against the AppHost server and checks the
 * outcome three ways: through messages a ServiceClient collects, through the requests the server
 * saw, and through the providers a registration listener recorded. setUp wipes the service's
 * cookies, the current access token and the recorded providers before each test, so nothing from
 * an earlier login changes the flow. startNeedingLogin opens the screen in its login-required mode
 * and waits for the login fragment's view. The privacy tests call the service directly and read
 * the statuses and the server's stored answers.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.google.gson.JsonArray;
import com.koushikdutta.ion.Ion;
import com.brarivel.oglmapper.app.LoginAndPrivacyActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.login.LoginFragment;
import com.brarivel.oglmapper.login.RegistrationListener;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import brarivel.com.turismotorino.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social login in LoginAndPrivacyActivity, privacy answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndPrivacyTest {

    private AppHost host;
    private ServiceClient client;

    /** Keeps the providers it is told of, as a registration listener of the application. */
    public static class Registrations implements RegistrationListener {
        /**
         * Static because the application is given only the class, not an instance, so the test can
         * read what any instance recorded.
         */
        static final List<String> sProviders = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void userRegistered(Context context, JsonArray services, String provider) {
            // Each entry joins the provider argument and the Provider of the first service, e.g.
            // "Twitter:Twitter" after a Twitter login; an empty services array would throw here.
            sProviders.add(provider + ":" + services.get(0).getAsJsonObject().get("Provider").getAsString());
        }
    }

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        OrchardServiceTest.clearSessions(host.app);
        // With a current token set, the activity starts a login by itself, as
        // anEmptyTokenEndsWithTheServiceMessage shows; clearing it keeps the other tests driven by
        // clicks.
        AccessToken.setCurrentAccessToken(null);
        Registrations.sProviders.clear();
        ((OrchardApplication) host.app).registerRegistrationListener(Registrations.class);
        // Created after the listener is registered, then pumped once, so the client's connection
        // has been set up before a test acts.
        client = new ServiceClient(host.app);
        host.pump();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private LoginAndPrivacyActivity startNeedingLogin() throws Exception {
        final LoginAndPrivacyActivity activity = Robolectric.buildActivity(LoginAndPrivacyActivity.class,
                new Intent(host.app, LoginAndPrivacyActivity.class).putExtra(LoginAndPrivacyActivity.EXTRA_LOGIN_REQUIRED, true)).setup().get();
        // The fragment and its view are polled rather than read right after setup, since both must
        // exist before a button can be clicked.
        host.waitUntil(() -> loginFragment(activity) != null && loginFragment(activity).getView() != null);
        return activity;
    }

    private static LoginFragment loginFragment(LoginAndPrivacyActivity activity) {
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
    }

    private Bundle lastLoginResult() {
        List<Bundle> results = client.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED);
        // Assumes at least one completion message; callers reach it only after waiting for one,
        // otherwise get would throw.
        return results.get(results.size() - 1);
    }

    @Test
    public void eachProviderLogsInAndRunsTheRegistrationListeners() throws Exception {
        for (final String provider : new String[]{"Facebook", "Twitter"}) {
            // Reset on every round, or the session from the Facebook round would make the Twitter
            // round start logged in.
            OrchardServiceTest.clearSessions(host.app);
            AccessToken.setCurrentAccessToken(null);
            // Messages from earlier rounds stay in the client, so the wait looks for one more than
            // this baseline instead of a non-empty list.
            final int before = client.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED).size();
            final LoginAndPrivacyActivity activity = startNeedingLogin();

            View view = loginFragment(activity).getView();
            View button = view.findViewById(R.id.facebookAuthButton);
            if (provider.equals("Twitter")) {
                // The Twitter button is taken as the sibling just before the cancel button, and
                // the instanceof check guards that layout assumption.
                ViewGroup buttons = (ViewGroup) view.findViewById(R.id.cancelLoginButton).getParent();
                button = buttons.getChildAt(buttons.indexOfChild(view.findViewById(R.id.cancelLoginButton)) - 1);
                assertTrue(button instanceof TwitterLoginButton);
            }
            button.performClick();
            // The fragment going away shows the screen reacted to the answer, not just that the
            // service sent it.
            host.waitUntil(() -> client.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED).size() == before + 1
                    && loginFragment(activity) == null);

            // The ERROR string is the assertion message, so a failed login shows the service's
            // reason.
            assertTrue(lastLoginResult().getString(OrchardService.Output.ERROR), lastLoginResult().getBoolean(OrchardService.Output.SUCCESS));
            List<Bundle> statuses = client.received(OrchardService.Output.MESSAGE_STATUS);
            assertTrue(statuses.get(statuses.size() - 1).getBoolean(OrchardService.Output.USER_LOGGED_KEY));
            assertEquals(provider + ":" + provider, Registrations.sProviders.get(Registrations.sProviders.size() - 1));
            // The login must be the last request the server saw; a secret parameter is expected
            // for Twitter and must be absent for Facebook.
            String login = host.server.getRequestUris().get(host.server.getRequestUris().size() - 1);
            assertTrue(login, login.startsWith("/WebServices/Login?") && login.contains("provider=" + provider));
            assertEquals(provider.equals("Twitter"), login.contains("secret="));
        }
        // One listener call per login: two rounds give exactly two entries.
        assertEquals(2, Registrations.sProviders.size());
    }

    @Test
    public void aLoginAnswerThatArrivesAfterTheDialogWentAwayIsDropped() throws Exception {
        // A client off the main thread, registered before the dialog's, gets each answer first.
        HandlerThread thread = new HandlerThread("client");
        thread.start();
        ServiceClient answers = new ServiceClient(host.app, thread.getLooper());
        LoginAndPrivacyActivity activity = startNeedingLogin();
        LoginFragment login = loginFragment(activity);
        login.getView().findViewById(R.id.facebookAuthButton).performClick();
        host.pump();
        // The main thread runs one task at a time until the answer is out: the dialog's copy waits.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Bounded at 20 seconds so a missing answer fails the assertions instead of hanging; the
        // client is polled every 50 ms.
        long end = System.currentTimeMillis() + 20000;
        while (answers.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED).isEmpty() && System.currentTimeMillis() < end) {
            if (!main.isIdle())
                main.runOneTask();
            Thread.sleep(50);
        }
        // Stops the background client's looper; its list already holds the answer.
        thread.quit();

        // commitNow removes the fragment synchronously, before the pump below lets the queued
        // answer run on the main thread.
        activity.getSupportFragmentManager().beginTransaction().remove(login).commitNow();
        host.pump();
        // The login itself succeeded; what is checked is that its late answer neither brings the
        // login fragment back nor throws during the pump.
        assertTrue(answers.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED).get(0).getBoolean(OrchardService.Output.SUCCESS));
        assertNull(loginFragment(activity));
    }

    @Test
    public void anEmptyTokenEndsWithTheServiceMessage() throws Exception {
        // An empty token is set before start, so the screen tries a login without a click and the
        // service rejects it.
        AccessToken.setCurrentAccessToken(new AccessToken(""));
        LoginAndPrivacyActivity activity = startNeedingLogin();
        host.waitUntil(() -> !client.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED).isEmpty());

        assertFalse(lastLoginResult().getBoolean(OrchardService.Output.SUCCESS));
        // The service's error text reaches the user as a toast.
        assertEquals("Token di accesso mancante", ShadowToast.getTextOfLatestToast());
        // On failure the login fragment stays, the first status still reports no user and no
        // registration listener runs.
        assertNotNull(loginFragment(activity));
        assertFalse(client.received(OrchardService.Output.MESSAGE_STATUS).get(0).getBoolean(OrchardService.Output.USER_LOGGED_KEY));
        assertTrue(Registrations.sProviders.isEmpty());
    }

    @Test
    public void acceptedPoliciesAreStoredAndReachEveryConnection() throws Exception {
        // Two policy ids, one accepted and one refused; the server must store both answers exactly
        // as given.
        Map<Long, Boolean> answers = new LinkedHashMap<Long, Boolean>();
        answers.put(801L, true);
        answers.put(802L, false);

        OrchardService.startServiceToAcceptPrivacy(host.app, answers, false);
        // Index 1 below is the status sent after the acceptance.
        host.waitUntil(() -> client.received(OrchardService.Output.MESSAGE_STATUS).size() == 2);

        assertEquals(answers, host.server.getPrivacyAnswers());
        assertEquals(OrchardService.PrivacyStatus.ACCEPTED.toString(),
                client.received(OrchardService.Output.MESSAGE_STATUS).get(1).getString(OrchardService.Output.PRIVACY_STATUS));
        // The loads' own Ion instance sends the answers from now on.
        boolean copied = false;
        // Scans the cookies stored for the base service URL on the instance with index 0; the |=
        // keeps true once a PoliciesAnswers cookie is seen.
        for (HttpCookie cookie : Ion.getInstance(host.app, "Instance" + host.app.getString(R.string.orchard_language) + "0")
                .getCookieMiddleware().getCookieStore().get(URI.create(host.app.getString(R.string.orchard_base_service_url))))
            copied |= cookie.getName().equals("PoliciesAnswers");
        assertTrue(copied);
    }

    @Test
    public void refusingThePoliciesClosesTheScreen() throws Exception {
        // Started without extras, so the login-required mode is off.
        LoginAndPrivacyActivity activity = Robolectric.buildActivity(LoginAndPrivacyActivity.class).setup().get();
        host.pump();

        // Refusal goes through the service with the activity as context; the screen reacts to
        // MESSAGE_PRIVACY_REFUSED.
        OrchardService.startServiceToCancelPrivacyAcceptance(activity);
        host.waitUntil(() -> !client.received(OrchardService.Output.MESSAGE_PRIVACY_REFUSED).isEmpty());

        // The refused screen finishes, no answer reaches the server and no login fragment was ever
        // added.
        assertTrue(activity.isFinishing());
        assertTrue(host.server.getPrivacyAnswers().isEmpty());
        assertNull(loginFragment(activity));
    }
}
