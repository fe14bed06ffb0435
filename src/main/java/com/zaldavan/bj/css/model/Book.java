/*
 * Holds one publication's file details (id, name, path, hash, URL, suffix and size) along with its
 * title and author, as a mutable bean. Each getter returns the field as stored, and each setter
 * overwrites it without any check. Every field therefore stays null, or 0 for size, until its
 * setter is called.
 */
package com.zaldavan.bj.css.model;

/**
 *  出版物
 * 
 */
public final class Book {

    private String fileId;
    private String fileName;
    private String filePath;
    /**
     * fileHash is kept exactly as given; nothing here computes it or compares it with the file at
     * filePath.
     */
    private String fileHash;
    private String fileUrl;
    private String fileSuffix;
    /**
     * size is an int, so a length above 2,147,483,647 cannot be held; a long file length has to be
     * narrowed before setSize.
     */
    private int size;
    private String title;
    private String author;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final int getSize() {
        return size;
    }

    public final void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public final String getFileSuffix() {
        return fileSuffix;
    }

    public final void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public final String getFileId() {
        return fileId;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public final String getFileHash() {
        return fileHash;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

}
