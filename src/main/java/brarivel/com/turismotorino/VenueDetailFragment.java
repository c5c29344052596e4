/*
 * Shows one venue's details. onCreateView finds the field views and prepares a contacts toolbar
 * that starts hidden. onDefaultDataLoaded takes the first loaded item as the venue and fills
 * products, today's schedule, address, category and services, hiding a row's parent whenever its
 * data is missing; it also records the phone, mail and web strings. Taps on the toolbar read those
 * strings to open a dialer, mail app or browser. The share intent adds the venue title once a
 * venue is loaded.
 */
package brarivel.com.turismotorino;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import brarivel.com.turismotorino.ogl.BreakTime;
import brarivel.com.turismotorino.ogl.Contact;
import brarivel.com.turismotorino.ogl.Venue;
import brarivel.com.turismotorino.ogl.VenueContactContacts;

public class VenueDetailFragment extends LocationContentItemDetailFragment
		implements Toolbar.OnMenuItemClickListener {
	
    /**
     * Null until onDefaultDataLoaded receives a non-empty list; getDefaultShareIntent checks for
     * that.
     */
    private Venue mVenue;

	private TextView mCategoryTextView;
	private TextView mProdottiTextView;
	private TextView mAddressTextView;
	private TextView mScheduleTextView;
	private TextView mServicesTextView;

    private Toolbar mContactsToolbar;
    /**
     * Written by onDefaultDataLoaded and read by onMenuItemClick; each toolbar item is visible
     * only when its string is non-empty.
     */
    private String mTelephone;
    private String mMail;
    private String mWeb;

    /**
     * Formats start times as day/month/year plus time, so the formatted text contains today's
     * dd/MM/yyyy string exactly when the start falls on today.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		if (rootView != null) {
			// Find detail action views
			mCategoryTextView = (TextView) rootView.findViewById(R.id.categoryTextView);
			mProdottiTextView = (TextView) rootView.findViewById(R.id.prodottiTextView);
            mAddressTextView = (TextView) rootView.findViewById(R.id.addressTextView);
			mScheduleTextView = (TextView) rootView.findViewById(R.id.scheduleTextView);
			mServicesTextView = (TextView) rootView.findViewById(R.id.servicesTextView);
            mContactsToolbar = (Toolbar) rootView.findViewById(R.id.contactsToolbar);
		}

        // The menu supplies the telephone, mail and web items that onDefaultDataLoaded shows or
        // hides one by one.
        mContactsToolbar.inflateMenu(R.menu.venue_contacts);
        mContactsToolbar.setContentInsetsAbsolute(0, 0);
        mContactsToolbar.setOnMenuItemClickListener(this);
        // Shown by onDefaultDataLoaded once the venue's contacts are known.
        mContactsToolbar.setVisibility(View.GONE);
		
		return rootView;
	}
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_venue_detail, container,
                false);
	}

	@Override
	public void onDefaultDataLoaded(List lazyList, boolean expired) {
		super.onDefaultDataLoaded(lazyList, expired);

		// An empty list leaves every view and mVenue as they were.
		if (lazyList.size() > 0) {

            mVenue = (Venue) lazyList.get(0);

            // Same day pattern as the first part of dateFormat, used below to test whether the
            // first occurrence starts today.
            String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());


			// The products row is hidden only when the tag is empty and no linked products exist;
			// when both are present, the tag is the one displayed.
			if (TextUtils.isEmpty(mVenue.getTag()) && (mVenue.getProdottiVenueElencoProduttori_expList()==null || mVenue.getProdottiVenueElencoProduttori_expList().size()<=0)) {
				((ViewGroup) mProdottiTextView.getParent()).setVisibility(View.GONE);
			} else {
                ((ViewGroup) mProdottiTextView.getParent()).setVisibility(View.VISIBLE);
                String prodottiString="";
                String prodotti=mVenue.getTag();
                if (prodotti == null || prodotti.equals("")) {
                    // Joins linked product titles with ", " and no trailing separator; titles A
                    // and B give "A, B".
                    for (int i = 0; i < mVenue.getProdottiVenueElencoProduttori_expList().size(); i++) {
                        if (i == mVenue.getProdottiVenueElencoProduttori_expList().size() - 1) {
                            prodottiString = prodottiString + mVenue.getProdottiVenueElencoProduttori_expList().get(i).getProdotti().getTitlePartTitle();
                        } else {
                            prodottiString = prodottiString + mVenue.getProdottiVenueElencoProduttori_expList().get(i).getProdotti().getTitlePartTitle() + ", ";
                        }
                    }
                }
                else{
                    // Drops pieces that are empty or a single space and rejoins with bare commas;
                    // "wine, ,cheese," gives "wine,cheese", while "a, b" keeps its space as "a,
                    // b".
                    String[] prodottiSplitted = prodotti.split(",");
                for (int i = 0; i < prodottiSplitted.length; i++) {
                    if (!prodottiSplitted[i].equals("") && !prodottiSplitted[i].equals(" ")) {
                        if (prodottiString.length() > 0) {
                            prodottiString = prodottiString.concat(",");
                        }
                        prodottiString = prodottiString.concat(prodottiSplitted[i]);
                    }
                }
                }
                    mProdottiTextView.setText(prodottiString);


            }

            ((ViewGroup) mScheduleTextView.getParent()).setVisibility(View.VISIBLE);
            if(mVenue.getOpeningTimes()!=null) {
                // Only the first occurrence is used, and only if it starts today; otherwise the
                // first recurrence decides.
                if (mVenue.getOpeningTimes().getOccurrencesStartEnd() != null && mVenue.getOpeningTimes().getOccurrencesStartEnd().size()>0 &&
                        dateFormat.format(mVenue.getOpeningTimes().getOccurrencesStartEnd().get(0).getStartEnd().getStartDateTime()).contains(currentDate)) {
                    // Passes the occurrence's start/end, no break time, the schedule view and
                    // dateFormat to AroundMeActivity.arrotondaOra, which fills the schedule text.
                    AroundMeActivity.arrotondaOra(getActivity(), mVenue.getOpeningTimes().getOccurrencesStartEnd().get(0).getStartEnd(), null, mScheduleTextView, dateFormat);
                }
                else if (mVenue.getOpeningTimes().getRecurrences() != null && mVenue.getOpeningTimes().getRecurrences().size()>0) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(new Date());
                        // Calendar counts Sunday as 1 through Saturday as 7, so this gives "0" for
                        // Sunday up to "6"; Wednesday is 4, giving "3".
                        String dayOfWeek = String.valueOf((c.get(Calendar.DAY_OF_WEEK)-1));
                        String recurOnDayNr = mVenue.getOpeningTimes().getRecurrences().get(0).getRecurrence().getRecurOnDayNr();
                        BreakTime breakTime = mVenue.getOpeningTimes().getRecurrences().get(0).getRecurrence().getBreakTime();
                        // A substring test: a day list such as "1,3,5" matches on Wednesday ("3").
                        // A venue whose first recurrence misses today is shown as closed.
                        if (recurOnDayNr.contains(dayOfWeek) ) {
                            breakTime = mVenue.getOpeningTimes().getRecurrences().get(0).getRecurrence().getBreakTime();
                            AroundMeActivity.arrotondaOra(getActivity(), mVenue.getOpeningTimes().getRecurrences().get(0).getRecurrence().getStartEnd(), breakTime, mScheduleTextView, dateFormat);
                        } else {
                            mScheduleTextView.setText(getString(R.string.schedule_closed));
                        }
                }
                else{
                        ((ViewGroup) mScheduleTextView.getParent()).setVisibility(View.GONE);
                }
            }
            else{
                    ((ViewGroup) mScheduleTextView.getParent()).setVisibility(View.GONE);
            }


            if (mVenue.getAddress() != null) {
                ((ViewGroup) mAddressTextView.getParent()).setVisibility(View.VISIBLE);
                // Displays as "street, city (province)".
                mAddressTextView.setText(mVenue.getAddress().getStreet() + ", " + mVenue.getAddress().getCity() + " (" + mVenue.getAddress().getProvince() + ")");
            } else {
                ((ViewGroup) mAddressTextView.getParent()).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mVenue.getCategory())) {
                ((ViewGroup) mCategoryTextView.getParent()).setVisibility(View.VISIBLE);
                mCategoryTextView.setText(mVenue.getCategory());
            } else {
                ((ViewGroup) mCategoryTextView.getParent()).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mVenue.getAvailableService())) {
                ((ViewGroup) mServicesTextView.getParent()).setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                // StringTokenizer merges consecutive commas, so "wifi,,parking" becomes wifi and
                // parking on separate lines.
                StringTokenizer tokens = new StringTokenizer(mVenue.getAvailableService(), ",");
                while (tokens.hasMoreTokens()) {
                    String token = tokens.nextToken();
                    if (!TextUtils.isEmpty(token)) {
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }
                        sb.append(token);
                    }
                }
                mServicesTextView.setText(sb.toString());
            } else {
                ((ViewGroup) mServicesTextView.getParent()).setVisibility(View.GONE);
            }

            // Reset before the scan so contacts from a previously shown venue don't linger; if
            // several contacts share a type, the last one wins, and other types are ignored.
            mTelephone = mMail = mWeb = null;
            for (final VenueContactContacts contacts : mVenue.getContacts()) {
                Contact contact = contacts.getContact();
                String type = contact.getType();
                if (type.equals("phone")) {
                    mTelephone = contact.getString();
                }
                else if (type.equals("email")) {
                    mMail = contact.getString();
                }
                else if (type.equals("web")) {
                    mWeb = contact.getString();
                }
            }


            // The toolbar shows only if at least one contact is non-empty, and each action item
            // appears only for its own contact.
            if (TextUtils.isEmpty(mWeb) && TextUtils.isEmpty(mMail) && TextUtils.isEmpty(mTelephone)) {
                mContactsToolbar.setVisibility(View.GONE);
            }
            else {
                mContactsToolbar.setVisibility(View.VISIBLE);
                mContactsToolbar.getMenu().findItem(R.id.action_telephone).setVisible(!TextUtils.isEmpty(mTelephone));
                mContactsToolbar.getMenu().findItem(R.id.action_mail).setVisible(!TextUtils.isEmpty(mMail));
                mContactsToolbar.getMenu().findItem(R.id.action_web).setVisible(!TextUtils.isEmpty(mWeb));
            }
		}
	}

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        final int id = menuItem.getItemId();

        try {
            if (id == R.id.action_web) {
                if(!(mWeb.indexOf("http")==0)){
                    mWeb = "http://" + mWeb;
                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mWeb));
                startActivity(i);
            }
            else if (id == R.id.action_mail) {
                String uri = "mailto:" + mMail;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(i);
            }
            else if (id == R.id.action_telephone) {
                String uri = "tel:" + mTelephone;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(i);
            }
        } catch (ActivityNotFoundException e) {
            // No app on the device opens this contact.
        }

        // Returns false for every item, handled or not, so the click is never reported as
        // consumed.
        return false;
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Rebuilt each time the menu is prepared, so the share intent picks up mVenue and
		// mSocialImageUri once they are set.
		mShareActionProvider.setShareIntent(getDefaultShareIntent());
	}

	/** Builds the share intent with the social image, if any, and the venue title. */
	private Intent getDefaultShareIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (mSocialImageUri != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, mSocialImageUri);
		} else {
			intent.setType("text/plain");
		}
		if (mVenue != null) {
			// Venue title followed by a fixed site link on its own line; without a loaded venue
			// the intent carries no text.
			intent.putExtra(Intent.EXTRA_TEXT, mVenue.getTitlePartTitle()+"\nhttp://www.tourist-board.example");
		}
		return intent;
	}
}
