/*
 * Callback a host implements to learn which identified record a fragment selected.
 */
package com.brarivel.oglmapper.app;

import android.app.Fragment;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

public interface RecordSelectedListener {
	public void onRecordSelected(Fragment fragment, IdentifiedRecord contentItem);
}
