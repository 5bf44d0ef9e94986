/*
 * Read-only holder for a category listing: a parent URL plus a list of CategoryBean entries, each
 * with an id, name, icon, background colour and optional app title, icon and URL. No constructor
 * or setter in either class assigns a field, so every getter returns null, or 0 for the int
 * fields, unless the fields are filled from outside the class.
 */
package com.garberia.attitudestatusenglish.models;

import java.util.ArrayList;

public class CategoryModel {

    private String parentUrl;
    private ArrayList<CategoryBean> category;

    public String getParentUrl() {
        return parentUrl;
    }


    public ArrayList<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String cid;
        private String cat_name;
        private String cat_icon;
        /**
         * is_app and is_submit_allowed are plain ints rather than booleans, so callers must
         * compare them against numbers.
         */
        private int is_app;
        private String app_icon;
        private String bgcolor;
        private String app_title;
        private String app_url;
        private int is_submit_allowed;


        public String getBgcolor() {
            return bgcolor;
        }

        public String getCid() {
            return cid;
        }


        public String getCat_name() {
            return cat_name;
        }

        public String getApp_url() {
            return app_url;
        }


        public String getCat_icon() {
            return cat_icon;
        }

        public String getApp_icon() {
            return app_icon;
        }


        public int getIs_app() {
            return is_app;
        }

        public int getIs_submit_allowed() {
            return is_submit_allowed;
        }

        public String getApp_title() {
            return app_title;
        }



    }
}
