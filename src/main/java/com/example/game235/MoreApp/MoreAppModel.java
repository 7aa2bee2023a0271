/*
 * Holds one listed app's name, logo URL and link; the fields are set only in the constructor and
 * read through getters, with no setters.
 */
package com.example.game235.MoreApp;

/**
 * One entry of the more-apps list.
 */
public class MoreAppModel {
    private String app_name;
    private String app_logo_url;
    private String app_link;

    public MoreAppModel(String app_name, String app_logo_url, String app_link) {
        this.app_name = app_name;
        this.app_logo_url = app_logo_url;
        this.app_link = app_link;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_logo_url() {
        return app_logo_url;
    }

    public String getApp_link() {
        return app_link;
    }
}
