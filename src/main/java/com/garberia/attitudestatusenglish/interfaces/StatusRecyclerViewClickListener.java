/*
 * Click callback passing a list position plus an integer action code.
 */
package com.garberia.attitudestatusenglish.interfaces;

public interface StatusRecyclerViewClickListener {

    void onClick(int position, int from);


}
