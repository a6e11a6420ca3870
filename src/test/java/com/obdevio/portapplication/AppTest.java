/*
 * Shared base for the Robolectric tests. Before each test it starts a BackendStub seeded from an
 * employees file, with port 0 passed in and the actual port read back, points ApiClient.SERVER at
 * it and clears the cached client. After each test it stops the stub and clears Dexter's static
 * instance. Its static helpers run the main looper until a condition holds, lay out lists and log
 * in through the real login screen.
 */
package com.obdevio.portapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import backend.BackendStub;

import com.karumi.dexter.Dexter;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

// Each test runs the app against a fresh stand-in backend on this machine.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Tests read this stub's activities, leaves and uploads to see what the app sent.
     */
    public BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(0, "stubs/server/employees.tsv");
        ApiClient.SERVER = "http://127.0.0.1:" + backend.port();
        // Clears the cached client, so a client built for an earlier test's address is not reused.
        ApiClient.instance = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Dexter's static instance is cleared by reflection, so each test starts with none.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    }

    // runs the main looper until the check holds, as Retrofit's callbacks arrive on it
    public static void waitFor(Callable<Boolean> check) throws Exception {
        // The deadline is ten seconds. Each round sleeps 10 ms so the network thread can make
        // progress, then runs whatever the main looper has queued.
        long deadline = System.currentTimeMillis() + 10000;
        while (!check.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    // lays a list out as a screen would, so that its rows exist
    public static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes unspecified specs, and layout then fixes a 1000 by 2000 pixel area,
        // so the adapter binds rows into it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    public static Intent nextStarted(final Activity activity) throws Exception {
        // peek leaves the intent queued, so getNextStartedActivity after the wait still returns
        // it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    // logs in on LoginActivity as a user would and opens the MainActivity it starts
    public static MainActivity login(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileEdit.setText(mobile);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.login).performClick();
        Intent main = nextStarted(login);
        // Fails the test if the started intent names no target activity.
        assertNotNull(main.getComponent());
        // MainActivity is built from the very intent LoginActivity started, so it receives that
        // intent's extras.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
