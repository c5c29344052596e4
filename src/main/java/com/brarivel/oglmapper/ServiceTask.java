package com.brarivel.oglmapper;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.koushikdutta.ion.Ion;

/**
 * Background work run by OrchardService on a worker thread. Implementations have a public
 * no-argument constructor; the returned message is sent to the service's clients.
 */
public interface ServiceTask {

    Message execute(Context context, Ion ion, Bundle parameters);
}
