/*
 * Opens the payment summary screen as two signed-in users against the stub server. One user has
 * three campaigns with totals; the other gets an HTTP error. open stores the user before building
 * the activity, so the user is already signed in when the screen starts.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PaymentDetailsActivityTest extends ServerTest {

    private static PaymentDetailsActivity open(int uid, String username) {
        TestSupport.signedInAs(uid, username);
        return Robolectric.buildActivity(PaymentDetailsActivity.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachCampaignWithTotals() {
        PaymentDetailsActivity activity = open(1, "asha");

        // The payments load in the background, and the list only becomes visible once they have
        // arrived.
        waitFor(() -> activity.paymentList.getVisibility() == View.VISIBLE);
        ListView list = activity.paymentList;
        assertEquals(3, list.getAdapter().getCount());
        // Builds row 2 straight from the adapter, so the check does not depend on the list's
        // layout.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("School Reopening", text(row, R.id.camp_name));
        // Amounts carry the rupee sign and keep the server's decimals as given: 400.25 keeps two
        // places, 800 has none.
        assertEquals("\u20B9400.25", text(row, R.id.pending_amount));
        assertEquals("\u20B9800", text(row, R.id.paid_amount));
        // The header totals cover all three campaigns, not just the row shown.
        assertEquals("\u20B9900.25", activity.pendingAmountView.getText().toString());
        assertEquals("\u20B94500.50", activity.paidAmountView.getText().toString());
        assertEquals(View.GONE, activity.noTransactionLayout.getVisibility());

        // The up button finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsNoTransactionView() {
        PaymentDetailsActivity activity = open(3, "meena");

        // Waits for both the empty view and exactly one toast, so the toast checked next is the
        // error's.
        waitFor(() -> activity.noTransactionLayout.getVisibility() == View.VISIBLE && ShadowToast.shownToastCount() == 1);
        // ErrorListener reports an HTTP error by its status code, not by the body's message.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("404"));
        assertEquals(View.GONE, activity.transactionDetailsLayout.getVisibility());
        assertEquals(View.GONE, activity.paymentList.getVisibility());
    }
}
