package brarivel.com.turismotorino;

/**
 * Interface for the classes that implements the behavior to hide and see the header/action bar
 */
public interface HideHeaderActionBarListener {

    /**
     * Changes the visibility of the app action bar/header
     * @param visible if the visibility would be VISIBLE, else GONE
     * @param animate if the header should be animated or not
     */
    void changeActionBarVisibility(boolean visible, boolean animate);

}
