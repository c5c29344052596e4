/*
 * Exercises OrchardService end to end under Robolectric with the AppHost server. It covers a login
 * followed by signals, API calls carrying a photo, uploads and counts run as service tasks, a
 * failing task, and the analytics hit of a detail screen. Each test starts the service through its
 * static start methods, waits until the ServiceClient has collected the matching replies, and
 * compares them with what the server recorded. ServiceClient copies every message it gets, and the
 * ServiceTask classes at the end are what startServiceForTask runs inside the service with an Ion
 * instance. clearSessions is shared with the other test classes.
 */
package com.brarivel.oglmapper;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.koushikdutta.ion.Ion;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.services.MessengerAndWorkerServiceConnection;
import com.brarivel.services.UploadFileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.HttpCookie;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import brarivel.com.turismotorino.AppHost;
import brarivel.com.turismotorino.ogl.Prodotti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Signals, API calls, upload, tasks and messages of OrchardService, and a detail screen's analytics. */
@RunWith(RobolectricTestRunner.class)
public class OrchardServiceTest {

    private AppHost host;
    private ServiceClient client;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        clearSessions(host.app);
        client = new ServiceClient(host.app);
        host.pump();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The service's Ion instances outlive a test: no session or privacy answer leaks into the next one. */
    static void clearSessions(Context context) {
        // Each name is built as "Instance" plus the language plus an index from 0 to 2; index 2,
        // for example, is the instance sessionCookies reads.
        for (int i = 0; i < 3; i++)
            Ion.getInstance(context, "Instance" + context.getString(R.string.orchard_language) + i).getCookieMiddleware().clear();
    }

    /** The values of the session cookies of the logged connection. */
    private static List<String> sessionCookies(Context context) {
        List<String> values = new ArrayList<String>();
        // Reads instance 2 only and keeps the .ASPXAUTH values; the list is empty before any
        // login.
        for (HttpCookie cookie : Ion.getInstance(context, "Instance" + context.getString(R.string.orchard_language) + "2")
                .getCookieMiddleware().getCookieStore().getCookies())
            if (cookie.getName().equals(".ASPXAUTH"))
                values.add(cookie.getValue());
        return values;
    }

    @Test
    public void twoSignalsInARowWhileLoggedInBothSucceed() throws Exception {
        // Only a successful login that leaves one session cookie is needed before the signals.
        OrchardService.startServiceToLogin(host.app, "token-segnali", "Facebook", null);
        host.waitUntil(() -> client.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED).size() == 1);
        assertTrue(client.received(OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED).get(0).getBoolean(OrchardService.Output.SUCCESS));
        List<String> session = sessionCookies(host.app);
        assertEquals(1, session.size());

        for (int i = 1; i <= 2; i++) {
            Map<String, String> parameters = new HashMap<String, String>();
            // ContentIds "101" then "102", from "10" + i for i = 1 and 2.
            parameters.put("ContentId", "10" + i);
            OrchardService.startServiceToSendSignal(host.app, "Preferito", parameters, true);
        }
        // Both sends are started before waiting, so the second is queued while the first may still
        // be running.
        host.waitUntil(() -> client.received(OrchardService.Output.MESSAGE_SIGNAL_SENT).size() == 2);

        // Each reply's ERROR text serves as the assertion message on failure.
        for (Bundle sent : client.received(OrchardService.Output.MESSAGE_SIGNAL_SENT))
            assertTrue(sent.getString(OrchardService.Output.ERROR), sent.getBoolean(OrchardService.Output.SUCCESS));
        List<Map<String, String>> signals = host.server.getSignals();
        // The server keeps signals in arrival order, so index 1 is the second send, with ContentId
        // 102.
        assertEquals(2, signals.size());
        assertEquals("Preferito", signals.get(1).get("SignalName"));
        assertEquals("102", signals.get(1).get("ContentId"));
        // The security header leaves the session the login got as it was.
        assertEquals(session, sessionCookies(host.app));
    }

    @Test
    public void anApiCallSendsItsPhotoAsAttachment() throws Exception {
        // A 40×30 ARGB bitmap saved as PNG in the cache dir gives a real file whose exact bytes
        // can be compared later.
        File photo = new File(host.app.getCacheDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Title", "Una foto");

        // The photo's Uri is passed apart from the JSON; the decode below expects it in the body
        // under the attachement_parameter key.
        OrchardService.startServiceToInvokeAPI(host.app, "POST", "Upload", data, Uri.fromFile(photo), null, false);
        host.waitUntil(() -> client.received(OrchardService.Output.MESSAGE_API_INVOKED).size() == 1);

        Bundle invoked = client.received(OrchardService.Output.MESSAGE_API_INVOKED).get(0);
        assertTrue(invoked.getString(OrchardService.Output.ERROR), invoked.getBoolean(OrchardService.Output.SUCCESS));
        // The reply names the local file that was sent, so a client can tell which upload
        // finished.
        assertEquals(Uri.fromFile(photo).toString(), invoked.getString(OrchardService.Output.API_LOCAL_FILE));
        JsonObject received = host.server.getUploads().get(0);
        assertEquals("Una foto", received.get("Title").getAsString());
        // The MIME decoder accepts line breaks in the Base64 text; the decoded bytes must equal
        // the file exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Base64.getMimeDecoder().decode(received.get(host.app.getString(R.string.attachement_parameter)).getAsString()));

        // A call with a photo and no other data still sends the photo.
        OrchardService.startServiceToInvokeAPI(host.app, "POST", "Upload", null, Uri.fromFile(photo), null, false);
        // A count of 2 means the second reply has arrived; it is read at index 1.
        host.waitUntil(() -> client.received(OrchardService.Output.MESSAGE_API_INVOKED).size() == 2);
        assertTrue(client.received(OrchardService.Output.MESSAGE_API_INVOKED).get(1).getBoolean(OrchardService.Output.SUCCESS));
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Base64.getMimeDecoder().decode(host.server.getUploads().get(1).get(host.app.getString(R.string.attachement_parameter)).getAsString()));
    }

    @Test
    public void aTaskStreamsAFileToTheSite() throws Exception {
        File media = new File(host.app.getCacheDir(), "video.bin");
        // 10,000 bytes from the fixed seed 7, so the content is the same on every run.
        byte[] bytes = new byte[10000];
        new Random(7).nextBytes(bytes);
        Files.write(media.toPath(), bytes);
        Bundle parameters = new Bundle();
        parameters.putString("file", Uri.fromFile(media).toString());

        // No "site" entry yet, so UploadTask targets the base service URL plus Api/Upload.
        OrchardService.startServiceForTask(host.app, UploadTask.class, parameters, false);
        host.waitUntil(() -> client.received(UploadTask.MESSAGE_UPLOADED).size() == 1);

        Bundle uploaded = client.received(UploadTask.MESSAGE_UPLOADED).get(0);
        assertTrue(uploaded.getString("Error"), uploaded.getBoolean("Success"));
        JsonObject received = host.server.getUploads().get(0);
        assertEquals("Un video", received.get("Title").getAsString());
        // Media was sent as the placeholder string, so receiving the file's Base64 in its place
        // shows the upload substituted the content.
        assertArrayEquals(bytes, Base64.getMimeDecoder().decode(received.get("Media").getAsString()));

        // A site that answers the upload with another 2xx status ("201 Created") took it too.
        HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        site.createContext("/", exchange -> {
            // Drains the upload, then answers 201 with a JSON body whose length is declared in the
            // headers.
            exchange.getRequestBody().readAllBytes();
            byte[] answer = "{\"Success\": true}".getBytes();
            exchange.sendResponseHeaders(201, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        site.start();
        try {
            // The port the system picked for port 0 is read back here; the bundle still holds the
            // file, so only the target changes.
            parameters.putString("site", "http://localhost:" + site.getAddress().getPort() + "/Api/Upload");
            OrchardService.startServiceForTask(host.app, UploadTask.class, parameters, false);
            host.waitUntil(() -> client.received(UploadTask.MESSAGE_UPLOADED).size() == 2);
            assertTrue(client.received(UploadTask.MESSAGE_UPLOADED).get(1).getString("Error"),
                    client.received(UploadTask.MESSAGE_UPLOADED).get(1).getBoolean("Success"));
        } finally {
            // stop(0) closes the server at once, also when an assertion failed.
            site.stop(0);
        }
    }

    @Test
    public void aTaskRunsInTheServiceAndItsMessageReachesTheClients() throws Exception {
        Bundle parameters = new Bundle();
        // Alias "news", for which the server's data gives 3 items, as asserted below.
        parameters.putString("alias", "news");

        OrchardService.startServiceForTask(host.app, CountTask.class, parameters, false);
        host.waitUntil(() -> client.received(CountTask.MESSAGE_COUNTED).size() == 1);

        assertEquals(3, client.received(CountTask.MESSAGE_COUNTED).get(0).getInt("Count"));
        List<String> tasks = new ArrayList<String>();
        for (Bundle status : client.received(OrchardService.Output.MESSAGE_STATUS))
            tasks.add(status.getString(OrchardService.Output.ADDITIONAL_TASK_IN_EXECUTION));
        // Index 1 is the status after the start and names the running task; the last status names
        // none once the task has ended.
        assertEquals(CountTask.class.getName(), tasks.get(1));
        assertEquals(null, tasks.get(tasks.size() - 1));

        // A task that fails ends too: the last status names no task and carries the error.
        OrchardService.startServiceForTask(host.app, FailingTask.class, null, false);
        // The failure shows up as an ERROR key on the newest status, since FailingTask returns no
        // message of its own.
        host.waitUntil(() -> {
            List<Bundle> statuses = client.received(OrchardService.Output.MESSAGE_STATUS);
            return statuses.get(statuses.size() - 1).containsKey(OrchardService.Output.ERROR);
        });
        List<Bundle> statuses = client.received(OrchardService.Output.MESSAGE_STATUS);
        assertEquals(null, statuses.get(statuses.size() - 1).getString(OrchardService.Output.ADDITIONAL_TASK_IN_EXECUTION));
        // The error text carries the exception message thrown by FailingTask.
        assertTrue(statuses.get(statuses.size() - 1).getString(OrchardService.Output.ERROR).contains("Nessun contenuto"));
    }

    @Test
    public void aDetailScreenSendsItsScreenView() throws Exception {
        // The launch intent carries Prodotti and the alias as the data connection's arguments for
        // a fragment or activity.
        Robolectric.buildActivity(ContentItemDetailActivity.class, ContentItemDetailActivity.newLaunchIntent(host.app,
                OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Prodotti.class, "prodotti/castelmagno"))).setup();
        host.pump();

        // Exactly one hit: opening the screen sends one screen view, with the label and the alias
        // under the keys asserted.
        List<Map<String, String>> hits = ((OrchardApplication) host.app).getDefaultTracker().getHits();
        assertEquals(1, hits.size());
        assertEquals("Dettaglio - Prodotti", hits.get(0).get("&cd"));
        assertEquals("prodotti/castelmagno", hits.get(0).get("&cd1"));
    }
}

/** A client of the service as the screens are: registered through the connection, keeps what it gets. */
class ServiceClient implements Handler.Callback {

    /**
     * CopyOnWriteArrayList because a client on a HandlerThread adds messages while the test thread
     * reads them.
     */
    private final List<Message> mMessages = new CopyOnWriteArrayList<Message>();

    ServiceClient(Context context) {
        // The main looper is the one the screens use; Robolectric runs it when the test pumps.
        this(context, Looper.getMainLooper());
    }

    ServiceClient(Context context, Looper looper) {
        // The connection object is not kept; after onStart, messages the service sends arrive at
        // handleMessage on the given looper.
        new MessengerAndWorkerServiceConnection(context, OrchardService.class, new Handler(looper, this)).onStart();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The looper recycles a Message after handleMessage returns, so what and a new Bundle of
        // its data are copied before storing.
        Message copy = new Message();
        copy.what = msg.what;
        copy.setData(new Bundle(msg.getData()));
        mMessages.add(copy);
        return true;
    }

    /**
     * Returns a new list on each call, in arrival order and filtered by what; the bundles are the
     * stored copies.
     */
    List<Bundle> received(int what) {
        List<Bundle> data = new ArrayList<Bundle>();
        for (Message message : mMessages)
            if (message.what == what)
                data.add(message.getData());
        return data;
    }
}

/** Streams the file of its bundle to the stand-in's upload API, as a service task would. */
class UploadTask implements ServiceTask {

    /**
     * The what code the tests match with ServiceClient.received.
     */
    static final int MESSAGE_UPLOADED = 9001;

    @Override
    public Message execute(Context context, Ion ion, Bundle parameters) {
        JsonObject body = new JsonObject();
        body.addProperty("Title", "Un video");
        body.addProperty("Media", "MEDIA_PLACEHOLDER");
        // The context is cast to Service, so this works only when the service runs the task.
        // Without a "site" entry the upload goes to the base service URL plus Api/Upload, and the
        // test expects the placeholder in Media to arrive as the file's Base64.
        Object result = new UploadFileManager((Service) context, 0, true).upload(
                Uri.parse(parameters.getString("site", context.getString(R.string.orchard_base_service_url) + "Api/Upload")), body,
                Uri.parse(parameters.getString("file")), "MEDIA_PLACEHOLDER");
        Message message = new Message();
        message.what = MESSAGE_UPLOADED;
        // Only a JsonObject result counts as success; anything else, null included, is a failure,
        // and its String.valueOf text goes into Error, e.g. "null".
        message.getData().putBoolean("Success", result instanceof JsonObject);
        message.getData().putString("Error", String.valueOf(result));
        return message;
    }
}

/** A task whose work fails. */
class FailingTask implements ServiceTask {

    @Override
    public Message execute(Context context, Ion ion, Bundle parameters) {
        // Returns nothing; the test expects the service to report this exception in the ERROR
        // entry of a status.
        throw new IllegalStateException("Nessun contenuto da elaborare");
    }
}

/** Counts the items of an alias with the Ion instance the service hands it. */
class CountTask implements ServiceTask {

    static final int MESSAGE_COUNTED = 9002;

    @Override
    public Message execute(Context context, Ion ion, Bundle parameters) {
        Message message = new Message();
        message.what = MESSAGE_COUNTED;
        try {
            // Uses the Ion instance the service passes in, and get() blocks the task until the
            // JSON arrives.
            JsonObject result = ion.build(context).load(context.getString(R.string.orchard_base_service_url) + "WebServices/Alias")
                    .addQuery("displayAlias", parameters.getString("alias")).asJsonObject().get();
            // A reply without ContentItems throws here and ends in the catch below.
            message.getData().putInt("Count", result.getAsJsonArray("ContentItems").size());
        } catch (Exception e) {
            // On any failure Count is absent, so getInt on the receiving side gives 0 and the
            // count assertion fails.
            message.getData().putString("Error", String.valueOf(e));
        }
        return message;
    }
}
