/*
 * Gson wrapper that maps the vaultdata array to VaultItem objects for FilesActivity.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VaultResponse {

    @SerializedName("vaultdata")
    public List<VaultItem> vaultFiles = null;


}
