/*
 * Shows one category's products under a collapsible banner header, with the products grid hosted
 * in ProductsFragment. The launch intent carries two argument sets: the nested bundle configures
 * the fragment, and the top-level extras let OrchardServiceDataConnection load the term itself
 * into onDefaultDataLoaded. Once the term arrives, its icon is fetched into mTarget, and a Palette
 * is then generated from that bitmap. The palette recolours the toolbar and the description text
 * and is passed to the fragment. The fragment reports touches and scrolls back through
 * changeActionBarVisibility, which slides the header and the action bar together.
 */
package brarivel.com.turismotorino;

import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.commons.app.DrawerActivity;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.medias.ImageOptions;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

import brarivel.com.turismotorino.ogl.TermPart;

public class ProductsByCategoryActivity extends DrawerActivity implements
		OnContentItemSelectedListener,
		OrchardServiceDataConnection.DataListener,
		Palette.PaletteAsyncListener,
		HideHeaderActionBarListener {
	private static final String EXTRA_FRAGMENT_BUNDLE = "ExtraFragmentBundle";
	/**
	 * Builds the launch intent. The nested bundle under EXTRA_FRAGMENT_BUNDLE tells the fragment
	 * which data class to list for the term's display alias and which grid and cell layouts to
	 * use. The top-level extras identify the term by its class and id, for the connection created
	 * in onCreate.
	 */
	public static Intent newLaunchIntent(final Context context, final com.brarivel.oglmapper.content.data.TermPart selectedTermpart,
										 @SuppressWarnings("rawtypes") final Class dataClass) {
		final Intent intent = new Intent(context, ProductsByCategoryActivity.class);
		final Bundle fragmentExtraBundle = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(dataClass, selectedTermpart.getAutoroutePartDisplayAlias());

		fragmentExtraBundle.putInt("layout", R.layout.products_by_category_hightlight_grid_view);
		fragmentExtraBundle.putInt("viewLayout", R.layout.content_item_image_cell);

		intent.putExtra(EXTRA_FRAGMENT_BUNDLE, fragmentExtraBundle);
		intent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(selectedTermpart.getClass(), selectedTermpart.getId(), true));

		return intent;
	}
	/**
	 * Set on the first scroll- or touch-driven visibility change and never cleared. From then on,
	 * layout passes stop resizing the header.
	 */
	private boolean scrolled;
	private TermPart mTermPart;
	private Toolbar mActionBar;
	/**
	 * Current header height in pixels: the dimension value, or 0 once a loaded term has no icon.
	 * changeActionBarVisibility uses it as the slide distance.
	 */
	private int mPhotoHeightPixels;
	private int mMaxHeaderElevation;
	private ProductsFragment mProductsFragment;
	private View mView;
	private TextView mHeaderCategoryDescriptionTextView;

	private View mHeaderImageContainer;
	private ImageView mTermPartBannerHeader;
	private View mActionBarContainer;

	/**
	 * Starts false, so the first changeActionBarVisibility(true, ...) call always animates the
	 * action bar down below the header.
	 */
	private boolean mHeaderVisible;
	private View mFragmentContainer;
	private OrchardServiceDataConnection mConnection;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_drawer_without_actionbar);
		setTitle("");
		// The category layout is inflated into the drawer layout's content container, so the
		// findViewById calls below resolve views from both layouts.
		mView = getLayoutInflater().inflate(R.layout.activity_products_by_category, (ViewGroup) findViewById(R.id.activity_content_container));
		mActionBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mActionBar);
		mMaxHeaderElevation = getResources()
				.getDimensionPixelSize(R.dimen.headerbar_elevation);
		mTermPartBannerHeader = (ImageView) findViewById(R.id.category_banner_image_view);
		mActionBarContainer = findViewById(R.id.term_part_action_bar_container);
		mActionBarContainer.setBackgroundColor(Color.RED);
		mHeaderImageContainer = findViewById(R.id.category_banner_container);
		mHeaderCategoryDescriptionTextView = (TextView) findViewById(R.id.category_banner_description_text_view);
		// The layout listener keeps the header height in step with the loaded term on every layout
		// pass until the user scrolls. It is removed again in onDestroy.
		ViewTreeObserver vto = mView.getViewTreeObserver();
		if (vto.isAlive()) {
			vto.addOnGlobalLayoutListener(mGlobalLayoutListener);
		}
		mFragmentContainer = findViewById(R.id.fragment_container);
		mProductsFragment = (ProductsFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		// A fragment restored by the fragment manager (for example after rotation) is reused. Only
		// a fresh start creates one from the nested intent bundle.
		if (mProductsFragment == null) {
			mProductsFragment = new ProductsFragment();
			mProductsFragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_BUNDLE));

			// Add the fragment to the 'fragment_container'
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, mProductsFragment, null).commit();
		}
		ViewCompat.setElevation(mActionBarContainer, mMaxHeaderElevation);
		// The connection calls back into this activity's DataListener methods. It must receive
		// onCreate before onActivityCreated, and it reads the top-level intent extras built by
		// newLaunchIntent.
		mConnection = new OrchardServiceDataConnection(this, ((OrchardApplication)getApplication()).getDaoSession(), this);
		mConnection.onCreate(savedInstanceState, getIntent().getExtras());
		mConnection.onActivityCreated(savedInstanceState);
	}
	@Override
	protected void onStart(){
		super.onStart();
		mConnection.onStart();
	}
	@Override
	protected void onStop(){
		super.onStop();
		mConnection.onStop();
		// Cancels any pending banner download, so onBitmapLoaded does not run after the activity
		// is stopped.
		Picasso.with(this).cancelRequest(mTarget);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mView != null) {
			ViewTreeObserver vto = mView.getViewTreeObserver();
			if (vto.isAlive()) {
				vto.removeGlobalOnLayoutListener(mGlobalLayoutListener);
			}
		}
	}

	/**
	 * Before the term loads, or when it has an icon, the header gets the full dimension height. A
	 * loaded term without an icon collapses it to 0. The call at the end only animates when the
	 * header is currently marked hidden.
	 */
	private void recomputePhotoAndScrollingMetrics() {
		mPhotoHeightPixels = this.getResources().getDimensionPixelSize(R.dimen.content_item_header_image_height);
		ViewGroup.LayoutParams lp = mHeaderImageContainer.getLayoutParams();
		if (mTermPart != null && mTermPart.getIcon() == null) {
			if (lp.height != 0) {
				lp.height = 0;
				mHeaderImageContainer.setLayoutParams(lp);
				// The action bar may sit below the header at its former height.
				mActionBarContainer.animate().translationY(0);
			}
			// With a zero height, later show and hide animations move both views by 0 pixels.
			mPhotoHeightPixels = 0;
		} else if (lp.height != mPhotoHeightPixels) {
			lp.height = mPhotoHeightPixels;
			mHeaderImageContainer.setLayoutParams(lp);
		}
		changeActionBarVisibility(true, false);
	}
	private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener
			= new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if (!scrolled) {
				recomputePhotoAndScrollingMetrics();
			}
		}
	};
	@Override
	public void onContentItemSelected(Object senderFragment, ContentItem contentItem) {
		Bundle arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getAutoroutePartDisplayAlias());

		Intent detailIntent = new Intent(this, ContentItemDetailActivity.class);
		detailIntent.putExtras(arguments);
		this.startActivity(detailIntent);
	}
	@Override
	public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition whereCondition, AbstractDao dao, Bundle bundle) {
		return null;
	}
	@Override
	public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
		// Only the first row is used as the category term. An empty result leaves the title, text
		// and header unchanged.
		if (lazyList.size() > 0) {
			mTermPart = (TermPart) lazyList.get(0);
			setTitle(mTermPart.getName());
			if (!TextUtils.isEmpty(mTermPart.getBrevedescrizioneValue())) {
				mHeaderCategoryDescriptionTextView.setText(mTermPart.getBrevedescrizioneValue());
			}
			if (mTermPart.getIcon() != null) {
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				// Requests the image at the longer screen side by the header height, cropped. On a
				// 1080×1920 display it asks for 1920 wide by the header dimension.
				int maxDisplaySize = Math.max(size.x, size.y);
				MediaLoader.with(this, this.mTarget, mTermPart.getIcon(),new ImageOptions(maxDisplaySize, this.getResources().getDimensionPixelSize(R.dimen.content_item_header_image_height), ImageOptions.Mode.CROP));
			}
		}
	}
	@Override
	public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {

	}
	@Override
	public void onDefaultDataReset() {

	}
	private Target mTarget = new Target() {

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			mTermPartBannerHeader.setImageBitmap(bitmap);
			// Extracts up to 8 colours off the UI thread; onGenerated receives the result on this
			// activity.
			Palette.generateAsync(bitmap, 8, ProductsByCategoryActivity.this);
		}
	};

	@Override
	public void onGenerated(Palette palette) {
		// Toolbar colour fallback order: dark vibrant, vibrant, light vibrant, dark muted, then
		// light muted. With none of them the toolbar keeps its colours.
		Palette.Swatch swatch = palette.getDarkVibrantSwatch();
		if (swatch == null) {
			swatch = palette.getVibrantSwatch();
			if (swatch == null) {
				swatch = palette.getLightVibrantSwatch();
				if (swatch == null) {
					swatch = palette.getDarkMutedSwatch();
					if (swatch == null) {
						swatch = palette.getLightMutedSwatch();
					}
				}
			}
		}

		if (swatch != null) {
			mActionBar.setBackgroundColor(swatch.getRgb());
			mActionBar.setTitleTextColor(swatch.getTitleTextColor());
		}
		// The fragment's list and adapter must exist by now. The palette only arrives after the
		// banner loads, so they normally do.
		mProductsFragment.setPalette(palette);
		// Description colour fallback: light muted (its title text colour), light vibrant,
		// vibrant, dark vibrant (their swatch colours), and dark muted (title text colour). With
		// none of them the colour stays unchanged.
		if (palette.getLightMutedSwatch() != null) mHeaderCategoryDescriptionTextView.setTextColor(palette.getLightMutedSwatch().getTitleTextColor());
		else if (palette.getLightVibrantSwatch() != null) mHeaderCategoryDescriptionTextView.setTextColor(palette.getLightVibrantSwatch().getRgb());
		else if (palette.getVibrantSwatch() != null) mHeaderCategoryDescriptionTextView.setTextColor(palette.getVibrantSwatch().getRgb());
		else if (palette.getDarkVibrantSwatch() != null) mHeaderCategoryDescriptionTextView.setTextColor(palette.getDarkVibrantSwatch().getRgb());
		else if (palette.getDarkMutedSwatch() != null) mHeaderCategoryDescriptionTextView.setTextColor(palette.getDarkMutedSwatch().getTitleTextColor());
	}
	@Override
	public void changeActionBarVisibility(boolean show, boolean fromScrolling){
		if (fromScrolling) {
			scrolled = true;
		}
		// Repeated calls with the same state do nothing, so frequent scroll callbacks do not
		// restart the animations.
		if (mHeaderVisible != show) {
			mHeaderVisible = show;
			// Hiding moves the header up by its own height and the bar to the top. Showing puts
			// the bar just under the header. With a 200 px header, the hidden state puts the
			// header at -200 and the bar at 0, and the shown state puts the header at 0 and the
			// bar at 200.
			if (!show) {
				mActionBarContainer.animate().translationY(0);
				mHeaderImageContainer.animate().translationY(-mPhotoHeightPixels);
			} else {
				mActionBarContainer.animate().translationY(mPhotoHeightPixels);
				mHeaderImageContainer.animate().translationY(0);
			}
		}
	}

}
