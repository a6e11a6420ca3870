/*
 * Robolectric tests of activity posting against the local test backend. Geocoder shadows fix the
 * answer of the address lookup, PostLocationCallback receives a Location directly instead of
 * waiting for a provider, and the camera's reply is a small bitmap passed to onActivityResult. One
 * test checks how a one-part address line is formatted. The other follows a post from the form to
 * the stored record, the uploaded file, the home list and the detail screen it opens.
 */
package com.obdevio.portapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import app.leave.PostLocationCallback;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class ActivitiesTest extends AppTest {

    // the camera app's answer: a small photo in the extra "data"
    public static Intent cameraResult() {
        // An 8x8 bitmap is enough for savePhoto to write a non-empty JPEG, which the upload-size
        // check later relies on.
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    // a geocoder's answer: one address in India with the given first line
    public static List<Address> place(String line) {
        // Only the first address line and the country are set; every other address field stays
        // empty.
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setCountryName("India");
        return Collections.singletonList(address);
    }

    // the geocoder's answer for any place
    @Implements(Geocoder.class)
    public static class HarbourGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return place("12 Harbour Road, Kochi");
        }
    }

    // the geocoder's answer for a place known by one name
    @Implements(Geocoder.class)
    public static class VillageGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return place("Kumbalangi");
        }
    }

    /**
     * The Config annotation installs the shadow for this test only, replacing Geocoder's lookup
     * with the one-name answer.
     */
    @Test
    @Config(shadows = VillageGeocoder.class)
    public void addressWithoutCommaIsKept() throws Exception {
        login("9000000002", "ravi123");
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        // The Location has no coordinates set, because only the geocoder's answer matters here.
        new PostLocationCallback(post).onSuccess(new Location("fused"));
        // The line without a comma is expected to be kept whole and followed directly by two
        // commas.
        assertTrue(post.locationInfo.startsWith("Kumbalangi,,"));
    }

    @Test
    @Config(shadows = HarbourGeocoder.class)
    public void postedActivityReachesTheServerAndIsListed() throws Exception {
        MainActivity main = login("9000000002", "ravi123");
        // Permissions are granted before the activity is built, so its onCreate check sees all
        // four granted and fetches a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();

        Location location = new Location("fused");
        location.setLatitude(9.93);
        location.setLongitude(76.26);
        // The coordinates go straight to the callback and are expected to reach the server
        // unchanged, as "9.93" and "76.26".
        new PostLocationCallback(post).onSuccess(location);

        post.titleEdit.setText("Tower check");
        post.descriptionEdit.setText("Checked the north tower");
        // Request code 100 with RESULT_OK is what onActivityResult accepts, so photoFile is set
        // and the post button will send.
        post.onActivityResult(100, Activity.RESULT_OK, cameraResult());
        post.findViewById(R.id.post).performClick();
        // The test takes the post screen finishing as its sign that the upload was answered.
        waitFor(post::isFinishing);

        Map<String, String> stored = backend.activities.get(0);
        // "2" is the id this login stores in the session, as LoginTest shows.
        assertEquals("2", stored.get("employee_id"));
        assertEquals("Tower check", stored.get("activity_title"));
        assertEquals("9.93", stored.get("activity_latitude"));
        assertEquals("76.26", stored.get("activity_longitude"));
        // Only the prefix is checked, because the stored address has more after the geocoded line.
        assertTrue(stored.get("activity_address").startsWith("12 Harbour Road, Kochi,"));
        // The record names the image file, which must exist under the backend's activitypics
        // uploads and must not be empty.
        assertTrue(new File(backend.uploads, "activitypics/" + stored.get("activity_image")).length() > 0);

        // The home list is reloaded directly, with no swipe gesture.
        main.homeFragment.loadActivities();
        waitFor(() -> !main.homeFragment.swipeRefresh.isRefreshing());
        // laidOut is needed before getChildAt, because the list's rows exist only after layout.
        View card = laidOut(main.homeFragment.recyclerView).getChildAt(0);
        assertEquals("Tower check", ((TextView) card.findViewById(R.id.imagetitle)).getText().toString());

        card.findViewById(R.id.activitycard).performClick();
        // The card click is expected to start DescActivity, carrying the description and the image
        // name as extras.
        Intent desc = shadowOf(main).getNextStartedActivity();
        assertEquals(DescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals("Checked the north tower", desc.getStringExtra("desc"));
        assertEquals(stored.get("activity_image"), desc.getStringExtra("image"));
        DescActivity shown = Robolectric.buildActivity(DescActivity.class, desc).setup().get();
        assertEquals("Tower check", shown.titleview.getText().toString());
        // The detail screen is expected to show the first ten characters of the stored posted_on
        // value.
        assertEquals(stored.get("posted_on").substring(0, 10), shown.datevi.getText().toString());
    }
}
