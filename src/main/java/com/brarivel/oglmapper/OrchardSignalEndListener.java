package com.brarivel.oglmapper;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;

/**
 * Registered in the OrchardApplication for a signal name. OrchardService builds it through its
 * public no-argument constructor after each send of that signal.
 */
public interface OrchardSignalEndListener {

    void onSignalSent(Context context, JsonObject result, Exception error, Bundle extras);
}
