package com.brarivel.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Multi-thread twin of MessengerAndWorkerService: clients talk to it with the same messages, but
 * the started intents are spread over a fixed number of worker threads. Intents given to the same
 * thread run one after the other; different threads run side by side. The service stops itself
 * when every thread has run out of work.
 */
public abstract class MessengerAndWorkerMultithreadService extends Service {
    private List<Messenger> mClients = new CopyOnWriteArrayList<Messenger>(); // Keeps track of all current registered clients.

    /**
     * Handler of incoming messages from clients.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessengerAndWorkerService.InputMessageCodes.REGISTER_UPDATE:
                    mClients.add(msg.replyTo);
                    try {
                        msg.replyTo.send(getStatusMessage());
                    } catch (RemoteException e) {
                    }
                    break;
                case MessengerAndWorkerService.InputMessageCodes.UNREGISTER_UPDATE:
                    mClients.remove(msg.replyTo);
                    break;
                default:
                    if (!handleClientMessage(msg)) {
                        super.handleMessage(msg);
                    }
            }
        }
    }

    /**
     * Runs the intents of one worker thread.
     */
    private final class WorkerHandler extends Handler {
        WorkerHandler(HandlerThread thread) {
            super(thread.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                onHandleIntent((Intent) msg.obj, this);
            } finally {
                intentHandled();
            }
        }
    }

    // Target we publish for clients to send messages to IncomingHandler.
    final Messenger mMessenger = new Messenger(new IncomingHandler());

    private final int mThreadsCount;
    private HandlerThread[] mThreads;
    private WorkerHandler[] mWorkers;
    private int mPendingIntents;
    private int mLastStartId;

    public MessengerAndWorkerMultithreadService(int threadsCount) {
        mThreadsCount = threadsCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mThreads = new HandlerThread[mThreadsCount];
        mWorkers = new WorkerHandler[mThreadsCount];
        for (int i = 0; i < mThreadsCount; i++) {
            mThreads[i] = new HandlerThread("WorkerService" + i);
            mThreads[i].start();
            mWorkers[i] = new WorkerHandler(mThreads[i]);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null)
            return START_NOT_STICKY;
        synchronized (this) {
            mPendingIntents++;
            mLastStartId = startId;
        }
        WorkerHandler worker = mWorkers[threadIndexToHandleIntent(intent, mThreadsCount)];
        worker.sendMessage(worker.obtainMessage(0, intent));
        return START_NOT_STICKY;
    }

    private synchronized void intentHandled() {
        mPendingIntents--;
        if (mPendingIntents == 0)
            stopSelf(mLastStartId);
    }

    @Override
    public void onDestroy() {
        for (HandlerThread thread : mThreads)
            thread.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    /**
     * Methods to be implemented by derived classes
     */

    /**
     * The index, from 0 to threadsCount - 1, of the worker thread that runs the intent.
     */
    public abstract int threadIndexToHandleIntent(Intent intent, int threadsCount);

    /**
     * Runs on the worker thread chosen for the intent; worker is that thread's handler.
     */
    protected abstract void onHandleIntent(Intent intent, Handler worker);

    protected abstract boolean handleClientMessage(Message msg);

    protected abstract Message getStatusMessage();

    /**
     * Each client gets its own copy because a Message instance can be sent only once. Safe to call
     * from any thread.
     */
    public void sendMessageToClients(Message msg) {
        for (Messenger client : mClients) {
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
        return getOnGoingStatusNotification(applicationName, notificationMessage, refreshAnimResourceID, 0, 0);
    }

    protected Notification getOnGoingStatusNotification(String applicationName, String notificationMessage, int refreshAnimResourceID, long progressCurrent, long progressMax) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());

        float floatingPointStatus = 100.0F * progressCurrent / progressMax;
        int status = Math.round(floatingPointStatus);

        mBuilder.setAutoCancel(false).setOngoing(true).setSmallIcon(refreshAnimResourceID)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(applicationName)
                .setProgress(100, status, progressCurrent == 0 && progressMax == 0)
                .setContentText(notificationMessage);
        return mBuilder.build();
    }
}
