package app.report.data;

public class User {

}
