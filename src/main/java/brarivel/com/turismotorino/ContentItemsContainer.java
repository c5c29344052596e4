package brarivel.com.turismotorino;

import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import java.util.List;

/**
 * Interface implemented by classes that are containers of {@link com.brarivel.oglmapper.content.data.ContentItem}s, i. e.
 * that have a getter method for the displayed list of {@link com.brarivel.oglmapper.content.data.ContentItem}s
 */
public interface ContentItemsContainer extends LocationContentItem {

    /**
     * Obtain the list of displayed {@link com.brarivel.oglmapper.content.data.ContentItem}s
     * @return a list of {@link com.brarivel.oglmapper.content.data.ContentItem}s curently displayed
     */
    List<ContentItem> getItems();

}
