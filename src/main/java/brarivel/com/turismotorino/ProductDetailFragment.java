/*
 * Shows a product's details plus a category button, a share action and a producers menu entry.
 * loadDataInUI stores the Prodotti and fills the button from its first category term. Tapping the
 * button opens that category's products. The producers action stores a RequestsCache row listing
 * the product's producer venue ids under a path built from the SKU, then opens a list map activity
 * for Venue with that same path. The share intent is rebuilt whenever the menu is prepared. A load
 * failure closes the activity only if no product was ever shown.
 */
package brarivel.com.turismotorino;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.app.ContentItemDetailFragment;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.TermPart;
import com.brarivel.oglmapper.medias.ImageOptions;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import brarivel.com.turismotorino.ogl.Prodotti;
import brarivel.com.turismotorino.ogl.ProdottiVenueElencoProduttori_exp;
import brarivel.com.turismotorino.ogl.RequestsCache;
import brarivel.com.turismotorino.ogl.Venue;

/**
 * A fragment representing a single Product detail screen.
 */
@SuppressWarnings("unused")
public class ProductDetailFragment extends ContentItemDetailFragment implements View.OnClickListener {

    private View mCategoryButton;
    private ImageView mCategoryImageView;
    private TextView mCategoryNameTextView;
    /**
     * Null until loadDataInUI runs. Sharing, the producers action and the failure dialog all check
     * it.
     */
    private Prodotti mProduct;
    private ScrollView mScrollView;

    /**
     * Set in loadDataInUI. The button's click listener is attached only after this is assigned, so
     * onClick always sees a value.
     */
    private TermPart mCategory;

    public ProductDetailFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        mCategoryButton = rootView.findViewById(R.id.detailsCategoryFAB);
        // Image and name views live inside the category button view, not directly in the root.
        mCategoryImageView = (ImageView) mCategoryButton.findViewById(R.id.detailsCategoryImage);
        mCategoryNameTextView = (TextView) mCategoryButton.findViewById(R.id.detailsCategoryName);

        mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        return rootView;
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail, containerView, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // mShareActionProvider is inherited. Rebuilding the intent on each prepare keeps it
        // current with the latest image uri and product.
        mShareActionProvider.setShareIntent(getDefaultShareIntent());
    }

    private Intent getDefaultShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (mSocialImageUri != null) {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, mSocialImageUri);
        } else
            shareIntent.setType("text/plain");
        if (mProduct != null)
            shareIntent.putExtra(Intent.EXTRA_TEXT, mProduct.getTitlePartTitle() + "\nhttp://www.city-tourism.example");
        return shareIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_producers && mProduct != null) {
            // The path is a fixed prefix plus the SKU. For example, SKU 42 gives
            // ProduttoriByProdotto42. The same string becomes the display path passed to the list
            // activity below, so the two match.
            String pseudoPath = "ProduttoriByProdotto" + mProduct.getSkuValue();
            // Created through ClassUtils from the class's simple name rather than by calling its
            // constructor directly.
            RequestsCache producersCache = (RequestsCache) ClassUtils.instantiateObjectOfClass(getActivity(), RequestsCache.class.getSimpleName());

            producersCache.setDisplayName(pseudoPath);
            // The execution time is set to the largest representable Date, later than any real
            // request time.
            producersCache.setDateExecuted(new Date(Long.MAX_VALUE));

            // Ids follow the order of the product's producer list. Duplicates are kept.
            List<Long> producerIds = new LinkedList<>();
            for (ProdottiVenueElencoProduttori_exp pc : mProduct.getElencoProduttori_exp()) {
                producerIds.add(pc.getVenueRefId());
            }
            producersCache.setIDs(producerIds.toArray(new Long[0]));
            // insertOrReplace overwrites any existing row with the same key, so repeating the
            // action does not add duplicates.
            RequestsCache.getCacheDao(getActivity(),
                    ((OrchardApplication) getActivity().getApplication()).getDaoSession()).insertOrReplace(producersCache);
            Intent intent = ContentItemListMapActivity.createStartIntent(getActivity(),
                    mProduct.getTitlePartTitle(),
                    Venue.class, pseudoPath, R.layout.fragment_content_items_selection_grid);
            // The list activity gets a sort column named name. The extra key is used exactly as
            // spelled.
            intent.putExtra("itemsSortOriderCOlumn", "name");
            startActivity(intent);

        }
        // Super is called even after the producers action runs, so the return value is always the
        // base class's.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void loadDataInUI(ContentItem contentItem) {
        super.loadDataInUI(contentItem);
        // The cast requires the loaded item to be a Prodotti.
        mProduct = (Prodotti) contentItem;

        // Only the first category term is used. A product with no category terms has no button.
        mCategoryButton.setVisibility(mProduct.getCategoriaTerms().isEmpty() ? View.GONE : View.VISIBLE);
        if (mProduct.getCategoriaTerms().isEmpty())
            return;
        // Only the first category term drives the icon, the name and the click target.
        mCategory = mProduct.getCategoriaTerms().get(0).getTermPart();
        // The icon is requested at 200 by 200 with cropping. It arrives through
        // mCategoryLoadingTarget, which sets it on the image view. A failed load leaves the image
        // unchanged.
        MediaLoader.with(getActivity(),
                mCategoryLoadingTarget, mCategory.getIcon(),
                new ImageOptions(200, 200, ImageOptions.Mode.CROP));
        mCategoryNameTextView.setText(mCategory.getName());
        mCategoryButton.setOnClickListener(this);
    }

    @Override
    public void onDefaultDataLoadFailed(String message, int errroCode) {
        // Once a product has been shown, later failures are ignored. Otherwise the OK button
        // finishes the activity.
        if (mProduct == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message).setTitle(
                    getString(R.string.error_impossible_to_load_string)).setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getActivity().finish();
                }
            }).show();
        }
    }

    /**
     * Kept in a field because Picasso holds targets only weakly. A local target could be collected
     * before the bitmap arrives.
     */
    private Target mCategoryLoadingTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            mCategoryImageView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    public void onClick(View view) {
        // Only the category button is handled. Any other view is ignored.
        if (view == mCategoryButton) {
            // Opens the products of the stored category, listed with the product's own class.
            getActivity().startActivity(ProductsByCategoryActivity.newLaunchIntent(getActivity(), mCategory, mProduct.getClass()));
        }
    }


}
