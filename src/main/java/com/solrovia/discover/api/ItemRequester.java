/*
 * Sends article-list requests: requestItems builds an ArticleRequest from the tag id, channel
 * type, page and key, plus the app's source constant, and executes it, so the result reaches the
 * caller only through its RequestCallback.
 */
package com.solrovia.discover.api;

import android.content.Context;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.request.ArticleRequest;

public class ItemRequester {
    private ItemRequester instance;

    public synchronized ItemRequester getInstance(){
        if(instance==null){
            instance=new ItemRequester();
        }
        return instance;
    }

    public static void requestItems(Context context,String tagId,int channelType,int page,String key,Requestor.RequestCallback callback){
        ArticleRequest articleRequest=new ArticleRequest(context, tagId, channelType, page, key, AppConstants.source);
        articleRequest.execute(callback);
    }

}
