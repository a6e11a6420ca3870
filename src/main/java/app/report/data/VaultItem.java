package app.report.data;

public class VaultItem {

}
