/*
 * Drives WeChat binding as a chain of async requests through WeChatAuthHelper. A
 * GET_WEIXIN_ACCOUNT_INFO event carrying a code starts bindWithCode, which exchanges the code for
 * a token and checks it, refreshing it if the check fails. It then fetches the WeChat profile and
 * submits openId and nickname through fetchQrCode. Progress goes out as WXIN_ACCOUNT_INFO events:
 * showDialog is true at the start and false when a step fails or submission ends. bindSource, set
 * by setBindSource, is read only at the end.
 */
package com.solrovia.account.business;

import android.content.Intent;
import android.net.Uri;

import com.ralmetix.util.DownloadUtils;
import com.solrovia.account.model.WeChatToken;
import com.solrovia.account.model.WeChatUserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.io.File;
import java.io.IOException;

public class WeixinAccountBinder implements EventListener {

    /**
     * Shared instance; the event listener is registered in the constructor, so the event is
     * handled only once an instance has been built.
     */
    private static WeixinAccountBinder instance = null;
    /**
     * A value of 1 also fires WEB_BIND_WXIN_SUCCESS on a successful submission; any other value,
     * including the default 0, skips it.
     */
    private int bindSource = 0;

    /**
     * Public, so each direct construction calls register again and adds another listener alongside
     * the shared instance.
     */
    public WeixinAccountBinder() {
        addEvent();
    }

    public static WeixinAccountBinder getInstance() {
        if (null == instance) {
            synchronized (WeixinAccountBinder.class) {
                if (null == instance) {
                    instance = new WeixinAccountBinder();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the source first, then starts WeChat login; the value stays until the next call and
     * is read when a submission succeeds.
     */
    public void setBindSource(int binderSourceType) {
        bindSource = binderSourceType;
        WeChatAuthHelper.login(AppContext.context);
    }

    public void bindWithCode(final String code) {
        // Shows progress before any network call; each onFailure branch in the chain sends false
        // to close it.
        fireEvent(true);
        WeChatAuthHelper.requestAccessToken(AppContext.context, code,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor request, String msg) {
                        // Only a WeChatRequest with a non-null token goes on to the validity
                        // check.
                        if (request instanceof WeChatRequest) {
                            WeChatToken info = ((WeChatRequest) request)
                                    .getToken();
                            if (null != info) {
                                validateWeixinToken(info);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Requestor request, int code, String msg) {
                        fireEvent(false);
                    }
                });
    }

    /**
     * 判断服务器拉取的微信token是否有效
     */
    private void validateWeixinToken(final WeChatToken info) {
        // A failed check is not shown to the user; it leads to a token refresh instead.
        WeChatAuthHelper.checkAuth(AppContext.context, info.accessToken, info.openId,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor request, String msg) {
                        fetchWeixinUserInfo(info);
                    }

                    @Override
                    public void onFailure(Requestor request, int code, String msg) {
                        refreshWeixinToken(info);
                    }

                });
    }

    /**
     * 刷新过期的微信token
     */
    private void refreshWeixinToken(final WeChatToken info) {
        // The refreshed token goes straight to the profile fetch. A failed refresh ends the
        // chain.
        WeChatAuthHelper.refreshAccessToken(AppContext.context, info.refreshToken,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor request, String msg) {
                        if (request instanceof WeChatRequest) {
                            // This info is the refreshed token and shadows the parameter, so the
                            // profile fetch uses the new access token and openId.
                            WeChatToken info = ((WeChatRequest) request)
                                    .getToken();
                            if (null != info) {
                                fetchWeixinUserInfo(info);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Requestor request, int code, String msg) {
                        fireEvent(false);
                    }

                });
    }

    /**
     * 拉取微信个人信息
     */
    private void fetchWeixinUserInfo(final WeChatToken info) {
        // Uses the access token and openId of whichever token reached here, original or refreshed.
        WeChatAuthHelper.fetchUserInfo(AppContext.context, info.accessToken, info.openId,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor request, String msg) {
                        if (request instanceof WeChatRequest) {
                            WeChatUserInfo weixinInfo = ((WeChatRequest) request)
                                    .getUserInfo();
                            if (null != weixinInfo) {
                                submitWeixinBinding(weixinInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Requestor request, int code, String msg) {
                        fireEvent(false);
                    }

                });
    }

    /**
     * 提交微信帐号绑定到用户系统
     */
    private void submitWeixinBinding(WeChatUserInfo info) {
        if (null != info) {
            WeChatAuthHelper.fetchQrCode(AppContext.context, info.openId, info.nickname,
                    new Requestor.RequestCallback() {
                        @Override
                        public void onSuccess(Requestor request, String msg) {
                            // A non-empty server message is toasted on both success and failure.
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils
                                        .show(AppContext.context, msg);
                            }
                            // Progress closes before the QR image is cached, so the user does not
                            // wait for the download.
                            fireEvent(false);
                            // The cast throws ClassCastException if the callback receives any
                            // other request type.
                            WeixinQrCodeRequestor qrRequest = (WeixinQrCodeRequestor) request;
                            String qrcodeUrl = qrRequest.getQrCode();
                            if (!StringUtils.isEmpty(qrcodeUrl)) {
                                // An empty qrcode string skips caching; otherwise the download
                                // runs in the background.
                                cacheQrImage(qrcodeUrl);
                            }

                            if (bindSource == 1) {
                                // 从web端绑定过来
                                EventBus.fireEvent(EventType.WEB_BIND_WXIN_SUCCESS);
                            }
                            // The WeChat name is set before the event fires so listeners reading
                            // it see the new one. isWxinName tags the update as coming from
                            // WeChat.
                            Intent intent = new Intent();
                            intent.putExtra("isWxinName", true);
                            CurrentAccount.setWxName(qrRequest.getWxUserName());
                            EventBus.fireEvent(EventType.ACCOUNT_USERINFO_UPDATE, intent);
                        }

                        @Override
                        public void onFailure(Requestor request, int code, String msg) {
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils
                                        .show(AppContext.context, msg);
                            }
                            fireEvent(false);
                        }
                    });
        }
    }

    private void addEvent() {
        EventBus.register(EventType.GET_WEIXIN_ACCOUNT_INFO, this);
    }

    @Override
    public void onEvent(EventType eventType, Intent intent) {
        // A null intent is ignored; a missing code extra passes null into bindWithCode, which
        // still fires the progress event.
        if (eventType == EventType.GET_WEIXIN_ACCOUNT_INFO && null != intent) {
            String code = intent.getStringExtra("code");
            bindWithCode(code);
        }
    }

    /**
     * Sole sender of WXIN_ACCOUNT_INFO in this class; showDialog true opens progress and false
     * closes it.
     */
    private void fireEvent(boolean showDialog) {
        Intent intent = new Intent();
        intent.putExtra("showDialog", showDialog);
        EventBus.fireEvent(EventType.WXIN_ACCOUNT_INFO, intent);
    }

    private void cacheQrImage(final String qrcodeUrl) {
        // If a file already exists at this path, nothing is downloaded or broadcast.
        final String path = UserInfoHelper.qrCodePath(qrcodeUrl);
        UserInfoHelper.fileNameOf(qrcodeUrl);

        new BaseAsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... asString) {
                try {
                    File file = new File(path);
                    // Parent folders are created first so createNewFile does not throw IOException
                    // on a missing directory.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    if (!file.exists()) {
                        file.createNewFile();
                        DownloadUtils.download(qrcodeUrl, path);

                        // Asks the media scanner to index the downloaded file so it shows in the
                        // device's media listings.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                        AppContext.context.sendBroadcast(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs even after an IOException: an empty file left by createNewFile after a
                // failed download is deleted, so the exists check lets a later call try again.
                File saved = new File(path);
                if (saved.exists() && saved.length() == 0) {
                    saved.delete();
                }
                return null;
            }
        }.execute(new String[0]);

    }


}
