package brarivel.com.turismotorino;

/**
 * Interface for the classes that implements the behavior to hide and see the header/action bar
 */
public interface HideHeaderActionBarListener {

    /**
     * Changes the visibility of the app action bar/header
     * @param visible if the visibility would be VISIBLE, else GONE
     * @param fromScrolling if the change comes from the user touching or scrolling the content
     */
    void changeActionBarVisibility(boolean visible, boolean fromScrolling);

}
