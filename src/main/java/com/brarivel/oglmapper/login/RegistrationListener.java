package com.brarivel.oglmapper.login;

import android.content.Context;

import com.google.gson.JsonArray;

/**
 * Interfaccia implementata dall'eventuale listener che verrà informato della registrazione dell'utente.
 */
public interface RegistrationListener {
    /**
     * Questo evento viene chiamato per informare l'eventuale listener dell'esito della registrazione richiesta.
     * @param context Il contesto dell'application.
     * @param registeredServices Il json array "registeredServices" della risposta del login
     * @param provider Il provider con cui l'utente ha effettuato il login
     */
    public void userRegistered(Context context, JsonArray registeredServices, String provider);

}
