/*
 * Opens the identity-check screen with no extras. It checks that tapping next starts
 * CertificateOneActivity and that the screen then finishes itself.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShenFen_Activity2Test extends AppTest {

    /** Host only: its one starter (C2CListAdapter.WoDeShow) is never called. */
    @Test
    public void nextOpensTheFirstVerificationStep() {
        ShenFen_Activity2 check = Robolectric.buildActivity(ShenFen_Activity2.class).setup().get();
        check.findViewById(R.id.next).performClick();
        assertEquals(CertificateOneActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }
}
