/*
 * Robolectric tests of signing in. A seeded employee's login fills the session with the profile
 * fields, and on a later start LoginActivity forwards straight to MainActivity and finishes. A
 * wrong password shows a message, leaves the session without an id and starts no screen.
 */
package com.obdevio.portapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.session.SessionManager;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void seededEmployeeLogsInAndStaysLoggedIn() throws Exception {
        MainActivity main = login("9000000002", "ravi123");

        SessionManager session = new SessionManager(main);
        HashMap<String, String> user = session.getUserDetails();
        assertEquals("2", user.get("id"));
        assertEquals("Ravi Kumar", user.get("name"));
        // Checks that no stored preference value equals the password that was typed.
        assertFalse(session.pref.getAll().containsValue("ravi123"));
        assertEquals("Field Officer", user.get("employee_designation"));
        assertEquals("North", user.get("employee_subarea"));
        assertEquals("9000000002", user.get("employee_mobile"));
        assertEquals("", user.get("employee_photo"));
        assertEquals("1", user.get("dep_id"));
        assertEquals("0", user.get("is_hod"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // onCreate has already started MainActivity and finished, because the first login's
        // session is still in shared preferences.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordShowsMessageAndStoresNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileEdit.setText("9000000002");
        login.passwordEdit.setText("wrong");
        login.findViewById(R.id.login).performClick();
        // The toast is the only visible sign that the rejected request has finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid Username or password", ShadowToast.getTextOfLatestToast());
        assertNull(login.session.getUserDetails().get("id"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
