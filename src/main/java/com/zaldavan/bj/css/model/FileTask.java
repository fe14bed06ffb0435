/*
 * Pairs a source URL with a local save path and carries a state code, an error message and a byte
 * buffer for one file transfer.
 */
package com.zaldavan.bj.css.model;

public final class FileTask {

    private String url;
    private String savePath;

    private int state;
    private String errorMessage;

    private byte[] data;

    public FileTask(final String urlString, final String filePath) {
        this.url = urlString;
        this.savePath = filePath;
        // A new task starts with state 1 and an empty error message rather than null; no method
        // here changes either one afterward.
        this.state = 1;
        this.errorMessage = "";
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final byte[] getData() {
        return data;
    }

    public final String getUrl() {
        return url;
    }

    public final int getState() {
        return state;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getSavePath() {
        return savePath;
    }

}
