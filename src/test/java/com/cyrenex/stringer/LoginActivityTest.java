/*
 * Tests sign-in on LoginActivity against the test server. signIn builds the screen, fills both
 * fields, clicks sign in and idles the main looper. It then runs any services the click started,
 * so their work is done before a test checks its results. Each test then checks what SettingsStore
 * holds and which activity, if any, was started.
 */
package com.cyrenex.stringer;

import static com.cyrenex.stringer.TestSupport.app;
import static com.cyrenex.stringer.TestSupport.runStartedServices;
import static com.cyrenex.stringer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyrenex.stringer.database.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginActivityTest extends ServerTest {

    private LoginActivity signIn(String username, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.usernameField.setText(username);
        activity.passwordField.setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        TestSupport.idle();
        runStartedServices();
        return activity;
    }

    @Test
    public void goodPasswordSignsInAndOpensHome() {
        LoginActivity activity = signIn("asha", "asha123");

        // Home starts only after the server's reply, so the test polls for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        SettingsStore settings = app().getDatabase().getSettingsStore();
        assertEquals("1", settings.getSetting("uid"));
        // login_status "1" is what lets a later launch skip the form, as the last test shows.
        assertEquals("1", settings.getSetting("login_status"));
        assertEquals("asha", settings.getSetting("username"));
    }

    @Test
    public void badPasswordStaysWithErrors() {
        LoginActivity activity = signIn("asha", "wrong");

        // A wrong password puts an error on the password field and the incorrect-username message
        // on the username field.
        waitFor(() -> activity.passwordField.getError() != null);
        assertEquals(activity.getString(R.string.error_incorrect_username), activity.usernameField.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // uid stays an empty string, so the rejected sign-in stored no user.
        assertEquals("", app().getDatabase().getSettingsStore().getSetting("uid"));
    }

    @Test
    public void storedLoginStatusGoesStraightHome() {
        TestSupport.signedInAs(1, "asha");
        // With a login status already stored, setup alone starts home, with no fields filled or
        // buttons clicked.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
