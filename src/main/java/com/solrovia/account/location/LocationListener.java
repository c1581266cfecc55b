package com.solrovia.account.location;

/**
 * Result of LocationHelper.start, delivered on the main thread.
 */
public interface LocationListener {

    /**
     * Names as the geocoder gives them; district may be null.
     */
    void onLocated(String province, String city, String district);

    void onFailed();
}
