/*
 * Download task entry with getters only. It holds display fields (icon, title, size, description
 * and count), the download URL and package name, and three lists of tracking URLs. Nothing here
 * initialises the lists, so any of them may be null.
 */
package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An app-download task, with the tracking URLs for click, download and install.
 */
public class TaskData implements Serializable {

    private int id;
    private String icon;
    private String title;
    private String size;
    private String desc;
    private String count;
    private String down_url;
    private String pkg_name;
    /**
     * URLs tied to the click stage; the downloaded and installed lists below hold the URLs for the
     * later stages.
     */
    private ArrayList<String> click_urls;
    private ArrayList<String> downloaded;
    private ArrayList<String> installed;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public String getDesc() {
        return desc;
    }

    public String getCount() {
        return count;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public ArrayList<String> getClick_urls() {
        return click_urls;
    }

    public ArrayList<String> getDownloaded() {
        return downloaded;
    }

    public ArrayList<String> getInstalled() {
        return installed;
    }
}
