package com.brarivel.oglmapper.login;

import java.util.List;

/**
 * Eccezione lanciata quando l'utente tenta di effettuare un'azione, ma deve prima prendere visione di uno o più contenuti privacy dell'applicazione.
 */
public class PrivacyException extends Exception {
    /**
     * One entry per privacy text the user must view before the action; kept as passed, not copied.
     */
    private List<PrivacyText> privacyTexts;

    public PrivacyException(List<PrivacyText> privacyTexts) {
        this.privacyTexts = privacyTexts;
    }

    /**
     * I recordd dei contentiti privacy da far leggere all'utente (tanti quanti sono quelli richiesti).
     */
    public List<PrivacyText> getPrivacyTexts() {
        return privacyTexts;
    }
}
