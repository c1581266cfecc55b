/*
 * Requests earning category data over the network and caches an EarningCat object through
 * ContextHelper under the fixed key "/earningCatData/", which both save and load use.
 */
package com.solrovia.account.discover;

import android.content.Context;

import com.solrovia.account.model.EarningCat;
import com.solrovia.account.videotab.net.EarningCatUrlRequest;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.requestor.Requestor;

public class EarningCatHelper {
    public static void requestEarningCat(Context context,Requestor.RequestCallback callback) {
        EarningCatUrlRequest request = new EarningCatUrlRequest(context);
        request.execute(callback);
    }
    public static void saveEarningCat(ContextHelper helper,EarningCat data){
        // A null helper or null data skips the save and leaves any earlier copy in place.
        if (helper != null && data != null) {
            helper.saveObject("/earningCatData/", data);
        }
    }
    public static EarningCat loadEarningCat(Context context) {
        ContextHelper helper = new ContextHelper(context);
        Object obj = helper.readObject("/earningCatData/");
        // Returns null when nothing is stored or the stored object is another type, since
        // instanceof is false for null.
        if (obj instanceof EarningCat) {
            return (EarningCat) obj;
        } else {
            return null;
        }
    }
}
