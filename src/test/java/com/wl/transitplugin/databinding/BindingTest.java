/*
 * Inflates each generated view binding and checks one view in each, so a layout that lost a view
 * its binding needs fails here.
 */
package com.wl.transitplugin.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import app.nfc.binding.NfcActivityBinding;

import com.wl.transitplugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each binding inflates its shipped layout; bind throws if a required view is missing. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * A themed context, since the layouts are inflated under AppTheme as they are in the app.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyBindingInflatesAndBindsItsLayout() {
        ActivityNfcBinding activity = ActivityNfcBinding.inflate(inflater);
        assertNotNull(activity.ivGuide);
        assertNotNull(activity.tvTwo);
        NfcActivityBinding other = NfcActivityBinding.inflate(inflater);
        assertNotNull(other.tvQueryDesc);
        FragmentLoadingBinding loading = FragmentLoadingBinding.inflate(inflater);
        assertNotNull(loading.loadingGif);
        // The loading layout starts with its message area hidden; it only appears once a message
        // is shown, as NfcActivityTest checks.
        assertEquals(View.GONE, loading.llMessage.getVisibility());
        assertNotNull(FragmentMessageDialogBinding.inflate(inflater).confirm);
        FragmentBottomPayDialogBinding pay = FragmentBottomPayDialogBinding.inflate(inflater);
        assertNotNull(pay.rlAmount);
        assertNotNull(pay.vDivision);
        assertNotNull(AmountItemBinding.inflate(inflater).tvItem);
    }
}
