/*
 * Gson model for one stored document: its title, description, upload time string and server-side
 * file name.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

public class VaultItem {

    @SerializedName("title")
    public String fileTitle;
    @SerializedName("description")
    public String fileDescription;
    @SerializedName("uploadedon")
    public String fileTime;
    /**
     * The userfile key matches the multipart part name FileUploadActivity uses when sending a
     * file.
     */
    @SerializedName("userfile")
    public String vaultFile;

    public String getFileTitle() {
        return fileTitle;
    }

    public String getFileDescription() {
        return fileDescription;
    }

    public String getFileTime() {
        return fileTime;
    }

    public String getVaultFile() {
        return vaultFile;
    }
}
