/*
 * Read-only holder for three link strings: app share, app rating and status share; nothing here
 * assigns them.
 */
package com.garberia.attitudestatusenglish.models;

public class DataModel {


    private String appShareLink;
    private String appRateLink;
    private String statusShareLink;


    public String getAppShareLink() {
        return appShareLink;
    }


    public String getAppRateLink() {
        return appRateLink;
    }

    public String getStatusShareLink() {
        return statusShareLink;
    }

}
