package app.report.data;

public class Activity {

}
