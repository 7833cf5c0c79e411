/*
 * Exercises the registration form against the stub server. It covers loading states and cities
 * into the spinners, requesting an OTP, submitting, and the refusals along the way. The local
 * dialog, message and pressOk helpers read the latest dialog. message returns an empty string
 * while no dialog exists, so click can poll from the first moment. The spinner property is set
 * before each test and cleared after, so it does not leak into other tests in the same JVM.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static com.cyrenex.stringer.TestSupport.idle;
import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RegistrationActivityTest extends ServerTest {

    @Before
    public void useRealSpinnerSelection() {
        // Spinner selection fires the listener once, from layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void clearSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        // Returning "" when no dialog has been shown keeps the startsWith polling in click from
        // failing on null.
        return dialog() == null ? "" : shadowOf(dialog()).getMessage().toString();
    }

    private static void pressOk() {
        // Runs the looper after the click so a follow-up dialog or the finish has happened before
        // the next step.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the form, picks Maharashtra and Pune and fills the contact fields. */
    private RegistrationActivity openAndFill(String email) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        Spinner states = activity.findViewById(R.id.states);
        Spinner cities = activity.findViewById(R.id.city);
        // The state list loads in the background, and the test expects three entries. Picking
        // index 1 starts the city load for that state, which is awaited at four entries before
        // index 2 is picked.
        waitFor(() -> states.getCount() == 3);
        states.setSelection(1);
        waitFor(() -> cities.getCount() == 4);
        cities.setSelection(2);
        idle();
        activity.fullNameField.setText("Nina Rao");
        activity.addressField.setText("12 Lake Road");
        activity.pincodeField.setText("411001");
        activity.emailField.setText(email);
        activity.mobileField.setText("9811111111");
        return activity;
    }

    /**
     * Waits on the latest dialog's message, so the expected text must differ from the one already
     * shown or the wait passes at once.
     */
    private static void click(RegistrationActivity activity, int id, String expectedStart) {
        activity.findViewById(id).performClick();
        idle();
        waitFor(() -> message().startsWith(expectedStart));
    }

    @Test
    public void newUserGetsOtpAndRegisters() {
        RegistrationActivity activity = openAndFill("nina@example.com");
        click(activity, R.id.otp_btn, "Please enter the OTP");
        pressOk();

        // The OTP is read from the server's record for the email, so the test never hard-codes it.
        activity.otpField.setText(server.otpFor("nina@example.com"));
        activity.workStatusCheckBox.setChecked(true);
        click(activity, R.id.submit_btn, "Thank you for registering");
        // The user exists on the server before the thank-you dialog is dismissed; pressing OK then
        // closes the screen.
        assertTrue(server.hasUser("nina@example.com"));
        pressOk();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otpNeedsEmailAndMobileAndANewUser() {
        RegistrationActivity activity = openAndFill("");
        // An empty email gets both a dialog and an error on the field.
        click(activity, R.id.otp_btn, "Please fill Email Id and Mobile No");
        assertNotNull(activity.emailField.getError());
        pressOk();

        activity.emailField.setText("asha@example.com");
        // An already registered email is refused before any OTP is issued, so the server holds
        // none for it.
        click(activity, R.id.otp_btn, "You are already a registered user");
        assertNull(server.otpFor("asha@example.com"));
    }

    @Test
    public void wrongOtpShowsServerMessageAndKeepsScreen() {
        RegistrationActivity activity = openAndFill("nina@example.com");
        click(activity, R.id.otp_btn, "Please enter the OTP");
        pressOk();
        // Prefixing a zero keeps the OTP numeric but makes it wrong.
        activity.otpField.setText("0" + server.otpFor("nina@example.com"));
        click(activity, R.id.submit_btn, "Invalid OTP");
        pressOk();
        // A wrong OTP leaves the screen open and creates no user.
        assertFalse(activity.isFinishing());
        assertFalse(server.hasUser("nina@example.com"));
    }

    @Test
    public void statesComeFromStoreNextTimeAndBackCloses() {
        // The first screen loads the states from the server and saves them in the settings store
        // under states_list.
        Spinner first = Robolectric.buildActivity(RegistrationActivity.class).setup().get().findViewById(R.id.states);
        waitFor(() -> first.getCount() == 3);
        assertTrue(app().getDatabase().getSettingsStore().getSetting("states_list").contains("Karnataka"));
        server.stop();

        // With the server stopped, this second screen can only fill the spinner from the stored
        // list, and idle suffices because no network call is awaited.
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        idle();
        assertEquals("Karnataka", ((Spinner) activity.findViewById(R.id.states)).getItemAtPosition(2));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
