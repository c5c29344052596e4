package brarivel.com.turismotorino.ogl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    private DaoSession mSession;

    @Before
    public void openDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "dao-test-db", null);
        mSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void productReadsBackItsGalleryInSortOrderAndItsCategory() {
        mSession.getProdottiDao().insertOrReplace(new Prodotti(1L, "<p>Toma</p>", "Toma piemontese", "Prodotti", null, "html", "T1", "toma", null));
        mSession.getMediaPartDao().insertOrReplace(new MediaPart(10L, "image/png", null, "second.png", "Second", null, null, "Media/second.png", null));
        mSession.getMediaPartDao().insertOrReplace(new MediaPart(11L, "image/png", null, "first.png", "First", null, null, "Media/first.png", null));
        mSession.getProdottiMediaPartGalleryMediaPartsDao().insert(new ProdottiMediaPartGalleryMediaParts(null, 1, 1L, 10L));
        mSession.getProdottiMediaPartGalleryMediaPartsDao().insert(new ProdottiMediaPartGalleryMediaParts(null, 0, 1L, 11L));
        mSession.getTermPartDao().insertOrReplace(new TermPart(20L, null, null, null, "20", "formaggi", null, null, true, null, null, "Formaggi"));
        mSession.getProdottiTermPartCategoriaTermsDao().insert(new ProdottiTermPartCategoriaTerms(null, 0, 1L, 20L));
        mSession.clear();

        Prodotti product = mSession.getProdottiDao().load(1L);
        List<com.brarivel.oglmapper.content.data.MediaPart> gallery = product.getGalleryMedias();
        assertEquals(2, gallery.size());
        assertEquals("Media/first.png", gallery.get(0).getMediaUrl());
        assertEquals("Media/second.png", gallery.get(1).getMediaUrl());
        assertEquals("Media/first.png", product.getFirstPhoto().getMediaUrl());
        assertEquals("Formaggi", product.getCategoriaTerms().get(0).getTermPart().getName());
    }

    @Test
    public void venueReadsBackWhole() {
        mSession.getAddressDao().insertOrReplace(new Address(30L, "Via Roma 1", "Torino", "TO"));
        mSession.getGeocoordinatesDao().insertOrReplace(new Geocoordinates(31L, 45.07, 7.68));
        mSession.getOpeningTimesDao().insertOrReplace(new OpeningTimes(32L));
        Recurrence recurrence = new Recurrence(33L);
        recurrence.setFrequency("Weekly");
        recurrence.setRecurOnDayNr("1,2,3");
        mSession.getRecurrenceDao().insertOrReplace(recurrence);
        mSession.getOpeningTimesRecurrenceRecurrencesDao().insert(new OpeningTimesRecurrenceRecurrences(null, 0, 32L, 33L));
        mSession.getVenueDao().insertOrReplace(new Venue(40L, "Cantina", null, "Cantina Sociale", 32L, null, null, 30L, null, 31L, null, null));
        mSession.clear();

        Venue venue = mSession.getVenueDao().load(40L);
        assertEquals("Via Roma 1", venue.getAddress().getStreet());
        assertEquals(45.07, venue.getGeolocationGeocoordinates().getLatitude(), 1e-9);
        assertEquals(7.68, venue.getGeolocationGeocoordinates().getLongitude(), 1e-9);
        assertEquals("1,2,3", venue.getOpeningTimes().getRecurrences().get(0).getRecurrence().getRecurOnDayNr());
    }
}
