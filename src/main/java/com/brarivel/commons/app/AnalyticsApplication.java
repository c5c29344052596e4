package com.brarivel.commons.app;

import com.google.android.gms.analytics.Tracker;

/**
 * This application enables analytics tracking
 */
public interface AnalyticsApplication {
	
    /**
     * Gets a tracker object to use for this app.
     * @return The tracker to use for this application
     */
	public Tracker getDefaultTracker();
    
	
    /**
     * Sends an event hit to Analytics.
     * @param category The event category
     * @param action The event action, for example "Authenticate"
     * @param label The event label
     * @param value Measures a value associated with an event. For example, if you were tracking "buy" button clicks, this might be the item's price.
     */
	public void sendEvent(String category, String action, String label, Long value);

    /**
    * Sends a social interaction hit to Analytics.
    * @param network Specifies the social network or platform.  Example, Google+
    * @param action Specifies the social interaction action. For example on Google+ when a user clicks the +1 button, the action parameter is +1
    * @param target Specifies the target of the interaction
    */
	public void sendSocial(String network, String action, String target);

    /**
    * Sends a screen view hit to Analytics.
    * @param screenName Specifies the screen name or the last world of the class name "MainActivity"
    */
	public void sendScreenView(String screenName);
	
}
