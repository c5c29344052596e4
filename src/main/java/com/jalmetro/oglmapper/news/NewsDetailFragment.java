package com.jalmetro.oglmapper.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarivel.commons.view.SwipeGestureListener;
import com.brarivel.oglmapper.app.ContentItemDetailFragment;
import com.brarivel.oglmapper.content.data.ContentItem;

import java.text.DateFormat;

public class NewsDetailFragment extends ContentItemDetailFragment implements SwipeGestureListener.SwipeGestureEventHandler {
	/**
	 * In order to respond to swipe events, the fragment needs to report the swipe actions to an implementation of the interface.
	 */
	public static interface NewsSwipePager {
		public void showNextNews(ContentItem item);
		public void showPreviousNews(ContentItem item);
	}
	
	/**
	 * Stays null when the host activity does not implement NewsSwipePager, and then swipe handling
	 * is never installed.
	 */
	private NewsSwipePager mSwipeListener;
	private GestureDetectorCompat mGestureCompat;
	private BlogPost mPost;
	private TextView mDatePublishedTextView;
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // Activities containing this fragment may implement the NewsSwipePager interface
        try {
        	// A failed cast leaves the listener null, which turns off swipe navigation instead of
        	// failing the attach.
        	mSwipeListener = (NewsSwipePager) activity;
        } catch (ClassCastException e) {
        	// nop, will disable the swipe gestures
        }
    }
    
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View result = inflater.inflate(R.layout.fragment_news_detail, container, false);
        mDatePublishedTextView = (TextView) result.findViewById(R.id.newsDatePublishedTextView);
        
        // If we have a swipe listener, adds the swipe gesture and allows the user to browse the different news
        if (mSwipeListener != null) {
        	mGestureCompat = new GestureDetectorCompat(getActivity(), new SwipeGestureListener(getActivity(), this));
        	// The touch listener is installed only when a listener exists, so the swipe callbacks
        	// below only run with a listener set.
        	result.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View dview, MotionEvent event) {
					mGestureCompat.onTouchEvent(event);
					// Consuming every touch on the content root lets the detector receive the
					// whole gesture sequence.
					return true;
				}
			});
        }
        
        
        return result;
	}
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is no longer referenced.
        mSwipeListener = null;
    }

	@Override
	public void loadDataInUI(ContentItem contentItem) {
		super.loadDataInUI(contentItem);
		// Only BlogPost items are accepted here; mPost is the item handed back in the swipe
		// callbacks.
		mPost = (BlogPost) contentItem;
		
		// Date-only format in the default locale; the time of day is dropped.
		mDatePublishedTextView.setText(DateFormat.getDateInstance().format(mPost.getBlogPostPartPublishedUtc()));
	}

    @Override
    public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {
    	// Do nothing
    }
	
	
    /**
     * A left-to-right swipe goes back to the previous post, and a right-to-left swipe moves to the
     * next one.
     */
    @Override
    public void onSwipeLeftToRight() {
    	mSwipeListener.showPreviousNews(mPost);
    }

    @Override
    public void onSwipeRightToLeft() {
    	mSwipeListener.showNextNews(mPost);
    }


}
