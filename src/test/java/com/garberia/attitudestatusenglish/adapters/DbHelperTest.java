/*
 * Checks that DbHelper's upgrade from version 1 to 2 leaves the favourites table empty, even when
 * it held a row before the upgrade.
 */
package com.garberia.attitudestatusenglish.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garberia.attitudestatusenglish.models.StatusModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void upgradeStartsAnEmptyFavouritesTable() {
        Context context = RuntimeEnvironment.getApplication();
        DbHelper favourites = new DbHelper(context);
        favourites.OpenDataBase();
        // One row is added first, so an empty result shows that the upgrade removed it.
        favourites.insertIntoFavourite(new StatusModel.StatusBean("1", "Old"), "1");
        // onUpgrade is called directly on the open database instead of by changing the stored
        // version.
        new DbHelper.DataBaseHelper(context).onUpgrade(favourites.getReadableDatabase(), 1, 2);
        assertEquals(0, favourites.getAllFavourites().getCount());
    }
}
