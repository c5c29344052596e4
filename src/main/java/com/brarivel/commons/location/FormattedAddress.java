package com.brarivel.commons.location;

import android.location.Address;

/**
 * An Address with its lines joined into one display string.
 */
public class FormattedAddress {

    private final String mFormattedAddress;

    public FormattedAddress(Address address) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) == null) continue;
            if (builder.length() > 0) builder.append(", ");
            builder.append(address.getAddressLine(i));
        }
        // The web fallback of AddressSearchLoader fills only the feature name.
        if (builder.length() == 0 && address.getFeatureName() != null)
            builder.append(address.getFeatureName());
        mFormattedAddress = builder.toString();
    }

    @Override
    public String toString() {
        return mFormattedAddress;
    }
}
