/*
 * Single-method callback reporting which list position was clicked.
 */
package com.garberia.attitudestatusenglish.interfaces;

public interface RecyclerViewClickListener {

    void onClick(int position);

}
