/*
 * Callback reporting a clicked position together with a status string.
 */
package com.garberia.attitudestatusenglish.interfaces;

public interface InterAdListener {

    void onClick(int position, String status);

}
