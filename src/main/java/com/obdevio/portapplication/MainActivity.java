/*
 * Hosts two tabs, an activities fragment and a leave fragment, in the R.id.frag container.
 * Switching tabs hides one fragment and shows or adds the other, so each keeps its state instead
 * of being recreated. Fragments are looked up by the tags "first" and "second", so instances the
 * FragmentManager restored are reused rather than duplicated. The header shows the session's name
 * and profile photo, and its views open ProfileActivity and FilesActivity. Back must be pressed
 * twice within two seconds to leave.
 */
package com.obdevio.portapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import app.leave.ActivitiesFragment;
import app.leave.LeaveFragment;
import app.session.SessionManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import f.a.a.e_2;

public class MainActivity extends AppCompatActivity {

    /**
     * Tag for the activities fragment. The leave fragment uses the literal "second", and each tag
     * must match between the onCreate lookups and the add calls.
     */
    public String fragmentTag = "first";
    public ActivitiesFragment homeFragment;
    public LeaveFragment leaveFragment;
    public SessionManager session;
    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later.
     */
    public boolean exitPending = false;




    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_activities:
                    showFragments();
                    return true;
                case R.id.navigation_leave:
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The leave fragment is added on its first selection and only shown after
                    // that, so its view persists across tab switches.
                    if (leaveFragment.isAdded()) {
                        fragmentTransaction.show(leaveFragment);
                    } else {
                        fragmentTransaction.add(R.id.frag, leaveFragment, "second");
                    }
                    fragmentTransaction.hide(homeFragment);
                    fragmentTransaction.commit();
                    return true;
            }
            // Unknown menu ids return false, so the item is not shown as selected.
            return false;
        }
    };

    /**
     * Called from onCreate and when the activities tab is chosen. It adds the home fragment on
     * first use, and hides the leave fragment only if it has already been added.
     */
    public void showFragments(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (homeFragment.isAdded()) {
            fragmentTransaction.show(homeFragment);
        } else {
            fragmentTransaction.add(R.id.frag, homeFragment, fragmentTag);
        }
        if (leaveFragment.isAdded()) {
            fragmentTransaction.hide(leaveFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // On the second press the activity finishes, the task moves to the background and the
        // process ends, so the next launch starts a new process.
        if (exitPending){
            super.onBackPressed();
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }
        // The first press only sets the flag and shows a short hint, and the runnable clears the
        // flag after 2000 ms. A second press at 1.5 s exits; one at 2.5 s only shows the hint
        // again.
        exitPending = true;
        e_2.d(this, "click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        session = new SessionManager(this);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        navView.setItemIconTintList(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // findFragmentByTag returns an instance the manager restored, if any. A new fragment is
        // built only when none exists, so showFragments never adds a second copy.
        homeFragment = fragmentManager.findFragmentByTag(fragmentTag) == null ? new ActivitiesFragment() : (ActivitiesFragment) fragmentManager.findFragmentByTag(fragmentTag);
        leaveFragment = fragmentManager.findFragmentByTag("second") == null ? new LeaveFragment() : (LeaveFragment) fragmentManager.findFragmentByTag("second");
        showFragments();

        CircleImageView image = findViewById(R.id.profile);
        TextView name = findViewById(R.id.name);

        // Requires a saved session with a non-null photo value. An empty value skips the Glide
        // load and leaves the view's default image.
        if(!session.getUserDetails().get("employee_photo").equals("")) {
            String imagepath = ApiClient.SERVER + "/fieldreports/reports_dashboard/uploads/profilepics/"+session.getUserDetails().get("employee_photo");
            Glide.with(this).load(imagepath).into(image);
        }
        name.setText("XYZ Field Reports ("+session.getUserDetails().get("name")+")");

        // The profile picture opens ProfileActivity, and the vault view opens FilesActivity.
        findViewById(R.id.profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        });
        findViewById(R.id.vault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FilesActivity.class));
            }
        });

    }
}
