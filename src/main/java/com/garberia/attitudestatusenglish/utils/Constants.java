/*
 * Gives each row button a distinct int code from 0 to 3, so that receivers compare against these
 * names instead of bare numbers.
 */
package com.garberia.attitudestatusenglish.utils;

/**
 * Action codes that the status rows report to their screens.
 */
public class Constants {

    public static final int ACT_SHARE = 0;
    public static final int ACT_COPY = 1;
    public static final int ACT_EDIT = 2;
    public static final int ACT_LIKE = 3;
}
