/*
 * Base for an IntentService that also accepts bound clients through a Messenger. onBind hands out
 * the binder of mMessenger, and its IncomingHandler keeps the list of registered client
 * Messengers. Any other message code goes to the subclass. The subclass supplies the status sent
 * to each new client and can push updates to all clients through sendMessageToClients. Helpers
 * below build ongoing progress notifications.
 */
package com.brarivel.services;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class MessengerAndWorkerService extends IntentService {
    /**
     * Holds each client's replyTo Messenger. Registering the same Messenger twice makes it receive
     * every broadcast twice, and one UNREGISTER_UPDATE removes only one entry.
     */
    private List<Messenger> mClients = new ArrayList<Messenger>(); // Keeps track of all current registered clients.

    /**
     * Handler of incoming messages from clients.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case InputMessageCodes.REGISTER_UPDATE:
                    mClients.add(msg.replyTo);
                    try {
                        // A new client is sent the current status at once; if that send fails, the
                        // client still stays registered.
                        msg.replyTo.send(getStatusMessage());
                    } catch (RemoteException e) {
                    }
                    break;
                case InputMessageCodes.UNREGISTER_UPDATE:
                    mClients.remove(msg.replyTo);
                    break;
                default:
                    // Codes the subclass doesn't handle (it returns false) fall back to Handler's
                    // default handling.
                    if(!handleClientMessage(msg)) {
                        super.handleMessage(msg);
                    }
            }
        }
    }

    // Target we publish for clients to send messages to IncomingHandler.
    final Messenger mMessenger = new Messenger(new IncomingHandler());

    public MessengerAndWorkerService() {
        // The name is given to the IntentService worker thread.
        super("WorkerService");
    }

    public static class InputMessageCodes {
        public static final int REGISTER_UPDATE = 1102;
        public static final int UNREGISTER_UPDATE = 1101;
    }

    /**
     * Wraps the code, reply Messenger and Bundle in a new Message. A RemoteException is dropped,
     * so the caller gets no sign that the message was lost.
     */
    public static void sendMessageToService(Messenger svc, int messageCode, Messenger client, Bundle data) {
        Message msg = new Message();
        msg.what = messageCode;
        msg.replyTo = client;
        msg.setData(data);
        try {
            svc.send(msg);
        } catch (RemoteException ex) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    /**
     * Methods to be implemented by derived classes
     */

    protected abstract boolean handleClientMessage(Message msg);
    protected abstract Message getStatusMessage();


    public void sendMessageToClients(Message msg) {
        for (int i = 0; i < mClients.size(); i++) {
            Messenger client = mClients.get(i);
            // Each client gets its own copy, since a Message that has been sent is in use and
            // can't be sent again.
            Message copy = new Message();
            copy.copyFrom(msg);
            try {
                client.send(copy);
            } catch (RemoteException e) {
                // Clients that can no longer be reached are ignored
            }
        }
    }


    protected Notification getOnGoingStatusNotification(String applicationName, String notificationMessage, int refreshAnimResourceID) {
        // Zero current and zero maximum make the progress bar indeterminate.
        return getOnGoingStatusNotification(applicationName, notificationMessage, refreshAnimResourceID, 0, 0);
    }

    protected Notification getOnGoingStatusNotification(String applicationName, String notificationMessage, int refreshAnimResourceID, long progressCurrent, long progressMax) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());

        // For 30 of 120 this gives 25.0, rounded to 25. For 0 of 0 it is NaN, which Math.round
        // turns into 0 while the bar shows as indeterminate.
        float floatingPointStatus = 100.0F * progressCurrent / progressMax;
        int status = Math.round(floatingPointStatus);

        mBuilder.setAutoCancel(false).setOngoing(true).setSmallIcon(refreshAnimResourceID)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(applicationName)
                .setProgress(100, status, progressCurrent == 0 && progressMax == 0)
                .setContentText(notificationMessage);
        return mBuilder.build();
    }

    public int getConnectedClientsCount() {
        return mClients.size();
    }
}
