/*
 * Declares the Retrofit endpoints the app calls: the category list, statuses for a category, a
 * data record by id, and an apps list. Each returns a Call that the caller executes or enqueues.
 */
package com.garberia.attitudestatusenglish.APIs;

import com.garberia.attitudestatusenglish.models.AppsModel;
import com.garberia.attitudestatusenglish.models.CategoryModel;
import com.garberia.attitudestatusenglish.models.DataModel;
import com.garberia.attitudestatusenglish.models.StatusModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    String url = "/apis/acolsner_apps/quotes_maker/apis/";

    @GET("/apis/acolsner_apps/quotes_maker/apis/getCategory.php")
    Call<CategoryModel> doGetCategory();

    @GET("/apis/acolsner_apps/quotes_maker/apis/getStatus.php")
    Call<StatusModel> doGetStatus(@Query("id") String catId, @Query(value = "cid") String cId);
    

    @GET("/apis/acolsner_apps/getData.php")
    Call<DataModel> doGetData(@Query(value = "id") String id);

    @GET("/apps/api/apps.php")
    Call<AppsModel> doGetApps();


}
