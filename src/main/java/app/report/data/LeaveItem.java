package app.report.data;

public class LeaveItem {

}
