/*
 * These are plain holders for the getStatus answer, filled by Gson through their fields because
 * they have no setters. StatusBean pairs a status id with its text and is also built by hand when
 * a status is saved to favourites.
 */
package com.garberia.attitudestatusenglish.models;

import java.util.ArrayList;

/**
 * The answer of getStatus: a success flag and the category's statuses.
 */
public class StatusModel {

    private boolean success;
    private ArrayList<StatusBean> status;

    public boolean isSuccess() {
        return success;
    }

    /**
     * This may be null when the answer has no status field, because Gson leaves missing fields
     * unset.
     */
    public ArrayList<StatusBean> getStatus() {
        return status;
    }

    public static class StatusBean {

        private String id;
        private String status;

        public StatusBean(String id, String status) {
            this.id = id;
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
