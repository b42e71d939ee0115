/*
 * Holds the fields of one banner page as plain strings: an id (newsmainoid), a title, a picture
 * value (firstphoto) and a type (nactype). Each field is read and written through its own getter
 * and setter, with no checks on the values.
 */
package com.cyvadex.commonlibrary.view.viewpagercycle.bean;

/**
 * One banner page: the news (or meeting) it opens, its title, picture and type.
 */
public class ADInfo {
    private String newsmainoid;
    private String title;
    private String firstphoto;
    private String nactype;

    public String getNewsmainoid() {
        return newsmainoid;
    }

    public void setNewsmainoid(String newsmainoid) {
        this.newsmainoid = newsmainoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstphoto() {
        return firstphoto;
    }

    public void setFirstphoto(String firstphoto) {
        this.firstphoto = firstphoto;
    }

    public String getNactype() {
        return nactype;
    }

    public void setNactype(String nactype) {
        this.nactype = nactype;
    }
}
