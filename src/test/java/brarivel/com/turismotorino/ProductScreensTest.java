/*
 * Checks the product screens: ProductsByCategoryActivity for a category term,
 * ContentItemDetailActivity hosting a ProductDetailFragment, and ContentItemListMapActivity for a
 * product's producers. startCategory loads the category terms through OrchardService into the DAO
 * session before launching. startProduct launches from a product alias and waits until the detail
 * shows its category name. The tests run with native graphics, so bitmaps and Palette work on real
 * pixels. They hand palettes straight to the activity's onGenerated, read the share intent through
 * the support library's chooser model, and count the host server's requests to show what a screen
 * fetches.
 */
package brarivel.com.turismotorino;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.OpenWebContentFragment;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.medias.MediaPartFullscreenActivity;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.widget.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brarivel.com.turismotorino.ogl.DaoSession;
import brarivel.com.turismotorino.ogl.Prodotti;
import brarivel.com.turismotorino.ogl.TermPart;
import brarivel.com.turismotorino.ogl.TermPartMediaPartIconMediaPartsDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Products of a category, product detail (share, full-screen photos, links) and the producers of
 * a product, from their entries with the content of the Orchard stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductScreensTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void categoryShowsBannerDescriptionAndItsProducts() throws Exception {
        // Term 13 is launched once it exists in the database; the wait then needs three products
        // and the banner image decoded into a BitmapDrawable.
        final ProductsByCategoryActivity activity = startCategory(13L);
        final ProductsFragment fragment = (ProductsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        host.waitUntil(() -> fragment.getList().getAdapter().getItemCount() == 3
                && ((ImageView) activity.findViewById(R.id.category_banner_image_view)).getDrawable() instanceof BitmapDrawable);

        // The grid rests at its top, so the banner stays in place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0f, activity.findViewById(R.id.category_banner_container).getTranslationY(), 0f);
        assertEquals("Vini", activity.getTitle().toString());
        assertEquals("Rossi e bianchi delle colline del Piemonte.",
                ((TextView) activity.findViewById(R.id.category_banner_description_text_view)).getText().toString());
        assertEquals(View.VISIBLE, fragment.getList().getVisibility());
        assertEquals(Arrays.asList("Barbera d'Asti", "Barolo", "Freisa di Chieri"), AppHost.titles(fragment.getList()));
        // The request URIs are URL-decoded before the search because the alias's slash is encoded
        // in the query; the match shows the products were requested by the term's display alias.
        assertTrue(java.net.URLDecoder.decode(host.server.getRequestUris().toString(), "UTF-8").contains("displayAlias=categorie-prodotti/vini"));
    }

    @Test
    public void bannerPaletteTintsToolbarAndGrid() throws Exception {
        final ProductsByCategoryActivity activity = startCategory(12L);
        final ProductsFragment fragment = (ProductsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        host.waitUntil(() -> fragment.getList().getAdapter().getItemCount() == 4);
        // A banner like the placeholders: a purple shape on a cream ground. The palette is handed
        // over as the screen's own generateAsync would.
        Palette palette = Palette.from(twoTone(0xff9030a8, 0xfff3e9d2)).maximumColorCount(8).generate();
        // Calling onGenerated directly skips the asynchronous palette generation, so the colours
        // come from this palette alone.
        activity.onGenerated(palette);
        // Expected toolbar colour: the dark vibrant swatch, or the vibrant one when the palette
        // has no dark vibrant swatch.
        Palette.Swatch toolbar = palette.getDarkVibrantSwatch() != null ? palette.getDarkVibrantSwatch() : palette.getVibrantSwatch();
        assertEquals(toolbar.getRgb(), ((ColorDrawable) activity.findViewById(R.id.toolbar_actionbar).getBackground()).getColor());
        // Only the type of the grid's background is checked, not its colour.
        assertTrue(fragment.getList().getBackground() instanceof ColorDrawable);
    }

    @Test
    public void bannerWithFewSwatchesTintsWhatItCan() throws Exception {
        final ProductsByCategoryActivity activity = startCategory(12L);
        final ProductsFragment fragment = (ProductsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        host.waitUntil(() -> fragment.getList().getAdapter().getItemCount() == 4);
        // A near-monochrome dark red banner has a swatch for the toolbar, none for the grid.
        Palette dark = Palette.from(twoTone(0xff8b0000, 0xff800000)).maximumColorCount(8).generate();
        activity.onGenerated(dark);
        int toolbar = ((ColorDrawable) activity.findViewById(R.id.toolbar_actionbar).getBackground()).getColor();
        // The toolbar takes the dark vibrant swatch's colour; the value is kept to compare after
        // the next palette.
        assertEquals(dark.getDarkVibrantSwatch().getRgb(), toolbar);
        // A white banner has no swatch at all: the colours stay as they are.
        activity.onGenerated(Palette.from(twoTone(0xffffffff, 0xfffefefe)).maximumColorCount(8).generate());
        // After a palette with no swatches, the toolbar still has the colour it got from the dark
        // red one.
        assertEquals(toolbar, ((ColorDrawable) activity.findViewById(R.id.toolbar_actionbar).getBackground()).getColor());
    }

    @Test
    public void categoryWithoutIconLeavesNoGapAboveTheGrid() throws Exception {
        final DaoSession session = (DaoSession) ((OrchardApplication) host.app).getDaoSession();
        // Loads the category terms and waits until term 13 has icon rows, so the later deletion
        // removes rows that really exist.
        OrchardService.startServiceToLoad(host.app, "categorie-prodotti", false);
        host.waitUntil(() -> session.getTermPartMediaPartIconMediaPartsDao().queryBuilder()
                .where(TermPartMediaPartIconMediaPartsDao.Properties.TermPartRefId.eq(13L)).count() > 0);
        // This entity is the one passed to the launch intent; its cached icon list is reset below
        // once the rows are deleted.
        TermPart vini = session.getTermPartDao().load(13L);
        // The screen is laid out once while its term is loading; the term then comes without an
        // icon, ahead of the products.
        List<Runnable> termLoads = new ArrayList<Runnable>();
        // From here on AsyncTasks are not run but queued into termLoads, so the activity's term
        // load stays pending while the screen is laid out.
        ShadowPausedAsyncTask.overrideExecutor(termLoads::add);
        final ProductsByCategoryActivity activity = Robolectric.buildActivity(ProductsByCategoryActivity.class,
                ProductsByCategoryActivity.newLaunchIntent(host.app, vini, Prodotti.class)).setup().get();
        // 100 ms of main-looper time lets the first layout happen while the term is still loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With the loads still held, the icon rows are deleted from the database and the entity's
        // cached list is cleared, so the term then loads with no icon.
        session.getTermPartMediaPartIconMediaPartsDao().deleteInTx(vini.getIconMediaParts());
        vini.resetIconMediaParts();
        // Resetting the AsyncTask shadow stops the capture before the held loads go to the real
        // thread pool.
        ShadowPausedAsyncTask.reset();
        for (Runnable load : termLoads)
            AsyncTask.THREAD_POOL_EXECUTOR.execute(load);
        // Bounded polling: up to 100 rounds of 50 ms looper time plus a 20 ms sleep, so at least 2
        // s of wall time while the background loads post their results. The loop stops early once
        // the title shows the term's name; if that never happens, the assertions below fail rather
        // than the test hanging.
        for (int i = 0; i < 100 && !"Vini".equals(activity.getTitle().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        final ProductsFragment fragment = (ProductsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        host.waitUntil(() -> fragment.getList().getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no icon, the banner container has height 0 and the action bar container no offset,
        // so no empty band sits above the grid.
        assertEquals(0, activity.findViewById(R.id.category_banner_container).getHeight());
        assertEquals(0f, activity.findViewById(R.id.term_part_action_bar_container).getTranslationY(), 0f);
    }

    private static Bitmap twoTone(int shape, int ground) {
        // A 40 by 20 bitmap of the ground colour holds a 20 by 10 block of the shape colour at x
        // 10–29 and y 5–14. That is 200 of the 800 pixels, one quarter.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ground);
        for (int x = 10; x < 30; x++)
            for (int y = 5; y < 15; y++)
                bitmap.setPixel(x, y, shape);
        return bitmap;
    }

    @Test
    public void productDetailShowsGalleryBodyAndCategoryButton() throws Exception {
        final Activity activity = startProduct("prodotti/toma-piemontese");
        ProductDetailFragment fragment = detailFragment(activity);
        View root = fragment.getView();

        // The first photo goes to the header, the other one stays in the gallery.
        TwoWayView gallery = (TwoWayView) root.findViewById(R.id.content_item_details_non_header_gallery);
        assertEquals(1, gallery.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals("Toma Piemontese", ((TextView) root.findViewById(R.id.content_item_details_non_header_title)).getText().toString());
        WebView body = (WebView) root.findViewById(R.id.content_description_web_view);
        // The body is read from the HTML the WebView shadow recorded for loadDataWithBaseURL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Formaggio a pasta semidura"));
        assertEquals("Formaggi", ((TextView) root.findViewById(R.id.detailsCategoryName)).getText().toString());

        // The category button starts ProductsByCategoryActivity with the same identifier and
        // command that the home screen's category row uses.
        root.findViewById(R.id.detailsCategoryFAB).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsByCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("categorie-prodotti/formaggi", category.getBundleExtra("ExtraFragmentBundle").getString("command"));
        assertEquals(12L, category.getLongExtra("identifier", 0));
    }

    @Test
    public void productWithoutCategoryHasNoCategoryButton() throws Exception {
        DaoSession session = (DaoSession) ((OrchardApplication) host.app).getDaoSession();
        // Product 199 exists only in the local database and has only a title, so it has no
        // category; it opens from arguments built with a third argument of true.
        Prodotti product = new Prodotti(199L);
        product.setTitlePartTitle("Tartufo bianco");
        session.getProdottiDao().insert(product);
        final Activity activity = Robolectric.buildActivity(ContentItemDetailActivity.class, ContentItemDetailActivity.newLaunchIntent(host.app,
                OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Prodotti.class, 199L, true))).setup().get();
        // The wait uses the title, not the category name that startProduct waits on, because this
        // product has no category.
        host.waitUntil(() -> detailFragment(activity) != null && detailFragment(activity).getView() != null
                && ((TextView) activity.findViewById(R.id.content_item_details_non_header_title)).length() > 0);
        assertEquals("Tartufo bianco", ((TextView) activity.findViewById(R.id.content_item_details_non_header_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.detailsCategoryFAB).getVisibility());
    }

    @Test
    public void shareCarriesTitleAndSiteThenThePhoto() throws Exception {
        final Activity activity = startProduct("prodotti/castelmagno");
        host.waitUntil(() -> sharedIntent(activity) != null && "image/*".equals(sharedIntent(activity).getType()));
        Intent share = sharedIntent(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Castelmagno\nhttp://www.city-tourism.example", share.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void tappingTheGalleryOpensThePhotosFullScreen() throws Exception {
        final Activity activity = startProduct("prodotti/murazzano");
        final TwoWayView gallery = (TwoWayView) activity.findViewById(R.id.content_item_details_non_header_gallery);
        // Both gallery cells must be attached before the second one is tapped.
        host.waitUntil(() -> gallery.getChildCount() == 2);
        gallery.getChildAt(1).performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPartFullscreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        // Tapping cell 1 selects media 913, while mediaIds lists three photos, 911 to 913, one
        // more than the gallery's two cells, so the header photo is included.
        assertEquals(913L, fullScreen.getLongExtra("selectedMediaId", 0));
        assertTrue(Arrays.equals(new long[]{911L, 912L, 913L}, fullScreen.getLongArrayExtra("mediaIds")));
    }

    @Test
    public void descriptionLinkOpensInADialog() throws Exception {
        final Activity activity = startProduct("prodotti/barolo");
        WebView body = (WebView) activity.findViewById(R.id.content_description_web_view);
        // Calls the WebView client as a link tap would; returning true means the client handles
        // the URL and the WebView does not load it.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://www.city-tourism.example/prodotti"));
        host.pump();
        // The dialog is a platform fragment found by its tag once host.pump() has let the screen
        // react.
        OpenWebContentFragment dialog = (OpenWebContentFragment) activity.getFragmentManager().findFragmentByTag("alert");
        assertEquals("http://www.city-tourism.example/prodotti", dialog.getUrl());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void producersMenuListsAndMapsTheProductsVenues() throws Exception {
        final Activity activity = startProduct("prodotti/toma-piemontese");
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        // The producers item must be visible for this product, and it starts
        // ContentItemListMapActivity with a command naming that product's producers.
        assertTrue(toolbar.getMenu().findItem(R.id.action_producers).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_producers, 0);
        Intent producers = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentItemListMapActivity.class.getName(), producers.getComponent().getClassName());
        assertEquals("ProduttoriByProdottoTOMA01", producers.getStringExtra("command"));

        // Snapshot of the server's request count, taken before the list activity exists.
        final int requests = host.server.getRequestUris().size();
        final ContentItemListMapActivity list = Robolectric.buildActivity(ContentItemListMapActivity.class, producers).setup().get();
        // The list counts as ready only when the grid fragment exists, its adapter holds both
        // producers and the map holds both markers.
        host.waitUntil(() -> list.getGridFragment() != null && list.getGridFragment().getList().getAdapter().getItemCount() == 2
                && list.getMapFragment().getMapView().getMap().getMarkers().size() == 2);
        assertEquals(Arrays.asList("Caseificio Torinese", "Caseificio Val Sangone"), AppHost.titles(list.getGridFragment().getList()));
        List<String> markers = new ArrayList<String>();
        for (Marker marker : list.getMapFragment().getMapView().getMap().getMarkers())
            markers.add(marker.getOptions().getTitle());
        // Markers are compared with containsAll, so their order is not checked, unlike the grid
        // titles above.
        assertTrue(markers.containsAll(Arrays.asList("Caseificio Torinese", "Caseificio Val Sangone")));
        // The producers come from the product's load: the list asks the service for nothing.
        assertEquals(requests, host.server.getRequestUris().size());
    }

    /**
     * Loads the category terms through OrchardService and waits until the requested term is
     * stored; the term is then loaded again for the launch intent.
     */
    private ProductsByCategoryActivity startCategory(final long termId) throws Exception {
        final DaoSession session = (DaoSession) ((OrchardApplication) host.app).getDaoSession();
        OrchardService.startServiceToLoad(host.app, "categorie-prodotti", false);
        host.waitUntil(() -> session.getTermPartDao().load(termId) != null);
        return Robolectric.buildActivity(ProductsByCategoryActivity.class,
                ProductsByCategoryActivity.newLaunchIntent(host.app, session.getTermPartDao().load(termId), Prodotti.class)).setup().get();
    }

    private Activity startProduct(String alias) throws Exception {
        // The alias selects the product; waiting for a non-empty category name means the detail
        // has bound the loaded product, so this helper only suits products that have a category.
        Bundle arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Prodotti.class, alias);
        final Activity activity = Robolectric.buildActivity(ContentItemDetailActivity.class,
                ContentItemDetailActivity.newLaunchIntent(host.app, arguments)).setup().get();
        host.waitUntil(() -> detailFragment(activity) != null && detailFragment(activity).getView() != null
                && ((TextView) detailFragment(activity).getView().findViewById(R.id.detailsCategoryName)).length() > 0);
        return activity;
    }

    /** What the ShareActionProvider hands to its chooser (kept by the support library's package-private model). */
    private static Intent sharedIntent(Activity activity) throws Exception {
        // ActivityChooserModel is package-private in the support library, so its static
        // get(Context, String) and its getIntent are both reached by reflection and made
        // accessible.
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        java.lang.reflect.Method get = model.getDeclaredMethod("get", android.content.Context.class, String.class);
        get.setAccessible(true);
        java.lang.reflect.Method getIntent = model.getDeclaredMethod("getIntent");
        getIntent.setAccessible(true);
        // Looks the model up under the default share history file name, the one a
        // ShareActionProvider with default settings feeds.
        return (Intent) getIntent.invoke(get.invoke(null, activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
    }

    private static ProductDetailFragment detailFragment(Activity activity) {
        // Detail fragments live in the platform fragment manager, unlike ProductsFragment, which
        // the category screen keeps in the support manager.
        return (ProductDetailFragment) activity.getFragmentManager().findFragmentById(R.id.activity_content_container);
    }

}
