/*
 * An immutable drawer entry: a name that the adapter renders as HTML, a drawable resource id where
 * 0 means no icon, and an intent started when the entry is tapped, or null for none. toString
 * returns the name.
 */
package com.brarivel.commons.drawer;

import android.content.Intent;

public class MenuItem {

    private final Intent intent;
    private final int drawable;
    private final String name;
    private MenuItem[] subElements;

    public MenuItem(String name, int drawable, Intent intent) {
        this.name = name;
        this.drawable = drawable;
        this.intent = intent;
    }


    @Override
    public String toString() {
        return name;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }
}
