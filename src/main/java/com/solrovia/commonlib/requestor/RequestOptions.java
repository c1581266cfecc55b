package com.solrovia.commonlib.requestor;

public class RequestOptions {

    /**
     * GET sends getParams in the query. POST and POST_ENCRYPT send getPostData as the body (the
     * request classes encrypt it themselves for POST_ENCRYPT), or getParams as a form when there is
     * no body.
     */
    public enum Method {
        GET, POST, POST_ENCRYPT
    }
}
