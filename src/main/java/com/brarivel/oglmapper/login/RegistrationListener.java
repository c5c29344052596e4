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
     * @param privacyJsonArray Il json array con le informazioni sul testo legale e policy utente approvato
     * @param errorMessage Contiente il messaggio di errore nel caso la registrazione dell'utente sia fallita
     */
    public void userRegistered(Context context, JsonArray privacyJsonArray, String errorMessage);

}
