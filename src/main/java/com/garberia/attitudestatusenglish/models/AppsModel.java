package com.garberia.attitudestatusenglish.models;

/**
 * The answer of doGetApps, which nothing calls yet.
 */
public class AppsModel {
}
