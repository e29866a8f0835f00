/*
 * Holds a title string and a content string, readable through getters but never set by any shown
 * method.
 */
package com.jalrotro.xjx.ui.my.bean;

public class CopyTextBean {

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
