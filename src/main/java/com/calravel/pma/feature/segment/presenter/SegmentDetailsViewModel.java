/*
 * Holds the segment shown on a details screen and turns a share action into a chooser intent
 * published through LiveData. The view observes it and starts the intent. onShare reads the
 * segment without a null check, so it relies on init having been called and on
 * isShareMenuAvailable being true.
 */
package com.calravel.pma.feature.segment.presenter;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calravel.commons.lang.LangUtils;
import com.calravel.rbm.data.Segment;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class SegmentDetailsViewModel extends ViewModel {
    private final MutableLiveData<Intent> navigation = new MutableLiveData<>();
    private Segment segment;

    /**
     * Hilt builds it with nothing injected; the segment arrives later through init.
     */
    @Inject
    public SegmentDetailsViewModel() {
    }

    public void init(Segment segment) {
        this.segment = segment;
    }

    public boolean isShareMenuAvailable() {
        // Sharing needs a page URL that is neither null nor empty.
        return segment != null && LangUtils.isNotEmpty(segment.getUrl());
    }

    public void onShare() {
        // The shared text is the title, a space, then the page URL; the title also goes in as the
        // subject.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, segment.getTitle())
                .putExtra(Intent.EXTRA_TEXT, segment.getTitle() + " " + segment.getUrl());
        // setValue must run on the main thread. LiveData keeps the last value, so an observer that
        // attaches later also receives this intent.
        navigation.setValue(Intent.createChooser(send, null));
    }

    public LiveData<Intent> getNavigation() {
        return navigation;
    }
}
