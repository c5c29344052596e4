/*
 * Grid of a category's content items. It stays invisible until the first non-empty result, then is
 * revealed with a circular animation on newer platforms. A touch or scroll at the top tells the
 * host activity, through HideHeaderActionBarListener, to hide or show its header. The palette the
 * activity supplies recolours the list background and each cell's title, and SpannableViewDisposer
 * sets how many columns each cell spans.
 */
package brarivel.com.turismotorino;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.brarivel.oglmapper.app.support.ContentItemGridFragment;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import java.util.List;

import org.lucasr.twowayview.widget.SpacingItemDecoration;
import org.lucasr.twowayview.widget.SpannableGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class ProductsFragment extends ContentItemGridFragment {

	private ProductsAdapter mAdapter;
	private HideHeaderActionBarListener mActionBarListener;
	private Palette mPalette;

	@Override
	public ContentItemAdapter createNewAdapter() {
		// Kept so setPalette can force a rebind once colours are known.
		mAdapter = new ProductsAdapter(getActivity(), R.layout.content_item_image_cell, com.brarivel.oglmapper.widget.ImageTextCellHolder.class);
		return mAdapter;
	}

	public class ProductsAdapter extends ContentItemAdapter {

		public ProductsAdapter(Context context, int viewLayoutId, Class<com.brarivel.oglmapper.widget.ImageTextCellHolder> cellHolderRef) {
			super(context, viewLayoutId, cellHolderRef);
		}

		@Override
		public void onBindViewHolder(ImageTextCellHolder holder, int position) {
			// Positions at or beyond the item count are skipped rather than bound.
			if (position < getItemCount()){
				ContentItem prodotto = getItem(position);
				holder.getTitleTextView().setText(prodotto.getTitlePartTitle());
				// Without a vibrant swatch the title keeps its layout colours.
				if (mPalette != null && mPalette.getVibrantSwatch() != null) {
					holder.getTitleTextView().setTextColor(mPalette.getVibrantSwatch().getBodyTextColor());
					// 136 of 255 makes the title background about half opaque over the image.
					holder.getTitleTextView().setBackgroundColor(adjustAlpha(mPalette.getVibrantSwatch().getRgb(), 136));
				}
				MediaPart photo = prodotto.getFirstPhoto();
				if (photo != null) {
					MediaLoader.with(holder.getImageView(), photo);
				}
			}
		}
	}
	/**
	 * Stores the palette and rebinds all cells. The list background uses light muted, then muted,
	 * then light vibrant, and stays as it is without any. Needs the list view and adapter to exist
	 * already.
	 */
	protected void setPalette(Palette palette) {
		mPalette = palette;
		Palette.Swatch defaultBgSwatch = palette.getLightMutedSwatch() != null ? palette.getLightMutedSwatch() : palette.getMutedSwatch();
		if (defaultBgSwatch == null) defaultBgSwatch = palette.getLightVibrantSwatch();
		if (defaultBgSwatch != null) getList().setBackgroundColor(defaultBgSwatch.getRgb());
		mAdapter.notifyDataSetChanged();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Hidden until onDefaultDataLoaded gets a non-empty list.
		getList().setVisibility(View.INVISIBLE);
		view.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A finger down on the fragment view asks the activity to hide the header.
				// Returning false leaves the event to other handlers.
				if (event.getAction() == MotionEvent.ACTION_DOWN && mActionBarListener != null)
					mActionBarListener.changeActionBarVisibility(false, true);
				return false;
			}

		});

		getList().setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Acts only while the first item is the first visible one. The header shows when
				// that item's top is exactly 0 (the list is at its very top) and hides otherwise.
				// Below the first item, no visibility call is made.
				if (((TwoWayView)recyclerView).getFirstVisiblePosition() == 0 && mActionBarListener != null) {
					int scroll = recyclerView.getLayoutManager().findViewByPosition(((TwoWayView)recyclerView).getFirstVisiblePosition()).getTop();
					mActionBarListener.changeActionBarVisibility(scroll == 0, true);
				}
			}
		});

		getList().addItemDecoration(new SpacingItemDecoration(2,2));
		SpannableGridLayoutManager _glm = (SpannableGridLayoutManager) getList().getLayoutManager();
		// Cell spans follow the manager's span count; see SpannableViewDisposer.
		_glm.setSpanSizeLookup(new SpannableViewDisposer(_glm.getSpanCount()));
		return view;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Hosts that do not implement the interface still work; header callbacks are then skipped.
		if (activity instanceof HideHeaderActionBarListener) {
			mActionBarListener = (HideHeaderActionBarListener) activity;
		}
	}
	@Override
	public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
		// The parent's handling runs first. Only a non-empty result reveals the list.
		super.onDefaultDataLoaded(lazyList, cacheValid);
		if (lazyList.size() > 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				View myView = getList();

				// get the center for the clipping circle
				int cx = (myView.getLeft() + myView.getRight()) / 2;
				int cy = (myView.getTop() + myView.getBottom()) / 2;

				// create the animator for this view (the start radius is zero)
				Animator anim =
						ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, Math.max(myView.getWidth(), myView.getHeight()));

				// make the view visible and start the animation
				myView.setVisibility(View.VISIBLE);
				anim.start();
			}else getList().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps the RGB channels and replaces only the alpha: 0xFF3366CC with 136 gives 0x883366CC.
	 */
	public int adjustAlpha(int color, int newAlpha) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return Color.argb(newAlpha, red, green, blue);
	}
}
