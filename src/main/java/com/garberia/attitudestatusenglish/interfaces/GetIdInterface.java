/*
 * Asynchronous result callback that delivers either an id string or an error message.
 */
package com.garberia.attitudestatusenglish.interfaces;

public interface GetIdInterface {

    void onSuccess(String id);

    void onFailed(String error);

}
