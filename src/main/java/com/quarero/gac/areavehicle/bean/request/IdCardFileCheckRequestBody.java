/*
 * Request body naming an uploaded file by its path prefix and file name. It also carries a
 * two-character category code that the constructor picks from an integer flag.
 */
package com.quarero.gac.areavehicle.bean.request;

public class IdCardFileCheckRequestBody extends BaseRequestBody {

    private String fileUuidName;

    private String prefixPath;

    private String category;

    public IdCardFileCheckRequestBody(String prefixPath, String fileUuidName, int category) {
        this.fileUuidName = fileUuidName;
        this.prefixPath = prefixPath;
        // Only 0 maps to "01". Any other value, negatives included, maps to "02", so both 1 and 5
        // give "02".
        if (category == 0) {
            this.category = "01";
        } else {
            this.category = "02";
        }
    }

    public String getFileUuidName() {
        return fileUuidName;
    }

    public void setFileUuidName(String fileUuidName) {
        this.fileUuidName = fileUuidName;
    }

    public String getPrefixPath() {
        return prefixPath;
    }

    public void setPrefixPath(String prefixPath) {
        this.prefixPath = prefixPath;
    }

    public String getCategory() {
        return category;
    }

    /**
     * This setter takes the string code directly and bypasses the integer mapping the constructor
     * applies.
     */
    public void setCategory(String category) {
        this.category = category;
    }
}
