package app.report.data;

public class LeaveEntry {

}
