/*
 * Row callback: onClick gets a position and an action code; onFavouriteClick gets a position only.
 */
package com.garberia.attitudestatusenglish.interfaces;

public interface FavouriteRecyclerViewClickListener {

    void onClick(int position, int from);

    void onFavouriteClick(int position);


}
