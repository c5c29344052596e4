package com.brarivel.oglmapper;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;

/**
 * Registered in the OrchardApplication for an API path. OrchardService builds it through its public
 * no-argument constructor after each call of that API that answered a JSON object.
 */
public interface OrchardApiEndListener {

    void onApiInvoked(Context context, JsonObject result, Exception error, Bundle extras);
}
