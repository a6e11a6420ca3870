/*
 * Robolectric tests of leave requests. An employee applies through PostLeave and then sees the
 * leave in the leave tab. A head of department sees only the department's leaves, with employee
 * names. An employee with no leaves gets the no-data view. addLeave writes leave records straight
 * into the backend, setting up the last two cases without going through the app.
 */
package com.obdevio.portapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeaveTest extends AppTest {

    // opens the leave tab and waits for its list or its nodata view
    public static View leaveTab(MainActivity main) throws Exception {
        main.findViewById(R.id.navigation_leave).performClick();
        // Running the looper commits the fragment switch, so the leave fragment has a view to
        // return.
        shadowOf(getMainLooper()).idle();
        final View view = main.leaveFragment.getView();
        // HodLeaveListCallback stops the refresh on success and failure alike, so this wait covers
        // both a filled list and the no-data case.
        waitFor(() -> !main.leaveFragment.swipeRefresh.isRefreshing());
        return view;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void employeeAppliesAndSeesTheLeave() throws Exception {
        MainActivity main = login("9000000002", "ravi123");
        PostLeave post = Robolectric.buildActivity(PostLeave.class).setup().get();
        post.fromDateEdit.setText("2026-12-20");
        post.toDateEdit.setText("2026-12-22");
        post.descriptionEdit.setText("Family event");
        post.findViewById(R.id.submit).performClick();
        // PostLeave finishing is taken as the sign that the server answered.
        waitFor(post::isFinishing);

        Map<String, String> leave = backend.leaves.get(0);
        assertEquals("2", leave.get("employee_id"));
        assertEquals("2026-12-20", leave.get("from_date"));
        assertEquals("2026-12-22", leave.get("to_date"));

        View row = laidOut(leaveTab(main).findViewById(R.id.rclviewactivities)).getChildAt(0);
        assertEquals("Family event", text(row, R.id.leavedesc));
        assertEquals("2026-12-20", text(row, R.id.fromdate));
        // The first stored leave is expected to get id 1 from the backend.
        assertEquals("Id: 1", text(row, R.id.leaveid));
    }

    public void addLeave(String leaveId, String employeeId, String description) {
        Map<String, String> leave = new LinkedHashMap<>();
        leave.put("leave_id", leaveId);
        leave.put("employee_id", employeeId);
        leave.put("from_date", "2026-12-20");
        leave.put("to_date", "2026-12-21");
        leave.put("description", description);
        leave.put("applied_on", "2026-12-15T09:00");
        backend.leaves.add(leave);
    }

    @Test
    public void headOfDepartmentSeesTheDepartmentsLeavesWithNames() throws Exception {
        addLeave("1", "2", "Medical");
        // This leave belongs to employee 3, who is expected to be outside the head's department,
        // so it must not appear.
        addLeave("2", "3", "Other department");
        RecyclerView list = leaveTab(login("9000000001", "asha123")).findViewById(R.id.rclviewactivities);

        // Only one of the two seeded leaves is expected in the list.
        assertEquals(1, laidOut(list).getAdapter().getItemCount());
        assertEquals("Ravi Kumar", text(list.getChildAt(0), R.id.employeename));
        assertEquals("Medical", text(list.getChildAt(0), R.id.leavedesc));
    }

    @Test
    public void employeeWithNoLeavesSeesNoData() throws Exception {
        addLeave("1", "2", "Medical");
        // This employee owns none of the seeded leaves, so the no-data view must be visible.
        View view = leaveTab(login("9000000003", "meera123"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.nodata).getVisibility());
    }
}
