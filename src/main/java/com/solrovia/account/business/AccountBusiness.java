/*
 * Thin facade over the account requestors: most public methods build one requestor from their
 * arguments, often adding AppConstants.deviceId or a fixed login type, and start it with the
 * caller's RequestCallback, so results reach the caller only through that callback. Three methods
 * do more. updateUserInfo edits and saves the in-memory CurrentAccount and fires
 * ACCOUNT_USERINFO_UPDATE. handleError turns a server code into a toast through codeMap. autoLogin
 * chains login with a success event or an error toast. The object holds no per-call state; the
 * static codeMap is the only data it shares.
 */
package com.solrovia.account.business;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.account.storage.AccountStorage;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountBusiness {
    public static final String TAG = AccountBusiness.class.getSimpleName();

    /**
     * Maps a server error code to a string resource id for handleError; a code with no entry shows
     * nothing. It is a public static plain HashMap, so every caller reads and writes the same
     * entries.
     */
    public static Map<Integer, Integer> codeMap = new HashMap<Integer, Integer>();
    private static AccountBusiness instance = null;
    /**
     * The only type autoLogin acts on; any other value passed there does nothing.
     */
    public static final int AUTO_LOGIN_TYPE = 2;
    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private AccountBusiness() {
    }

    /**
     * Creates the single instance on the first call. The second null check inside the lock stops
     * two threads that both passed the first check from each building one.
     */
    public static AccountBusiness getInstance() {
        if (instance == null) {
            synchronized (AccountBusiness.class) {
                if (instance == null) {
                    instance = new AccountBusiness();

                }
            }
        }
        return instance;
    }

    public void login(Context context, int type, RequestCallback callback) {
        // Login with no account or password: the requestor gets only the device id and the
        // caller's type.
        LoginRequestor requestor = new LoginRequestor(context, AppConstants.deviceId, type);
        requestor.execute(callback);
    }
    public void loginByToken(Context context,String account,String st,RequestCallback callback){
        // Uses the same constructor shape as loginByPassword, with the session token st in the
        // password position and the fixed type 3.
        LoginRequestor requestor = new LoginRequestor(context, account, st, AppConstants.deviceId, 3);
        requestor.execute(callback);
    }

    public void loginByPassword(Context context,String account, String password,RequestCallback callback) {
        // Passes the fixed type 1, the same value autoLogin passes through login to the
        // device-only constructor.
        LoginRequestor requestor = new LoginRequestor(context, account, password,AppConstants.deviceId, 1);
        requestor.execute(callback);
    }

    public void requestReward(Context context, int type, RequestCallback callback) {
        RewardRequestor requestor = new RewardRequestor(context, type);
        requestor.execute(callback);
    }

    public void sendEmail(Context context, String email, RequestCallback callback) {
        EmailRequest request = new EmailRequest(context, email);
        request.execute(callback);
    }

    public void requestSign(Context context, int month, RequestCallback callback) {
        SignRequestor requestor = new SignRequestor(context, month);
        requestor.execute(callback);
    }

    public void modifyNickname(Context context, String nickname, RequestCallback callback) {
        ModifyNickRequestor modifyNickRequestor = new ModifyNickRequestor(context, nickname);
        modifyNickRequestor.execute(callback);
    }

    public void setSex(Context context, int sex, RequestCallback callback) {
        SetSexRequestor setSexRequestor = new SetSexRequestor(context,sex);
        setSexRequestor.execute(callback);
    }
    public void uploadAvatar(Context context, String path, RequestCallback callback) {
        AvatarUploadRequestor requestor = new AvatarUploadRequestor(context,path);
        requestor.execute(callback);
    }
    public void requestDailyList(Context context,String date, RequestCallback callback) {
        DailyListRequestor requestor = new DailyListRequestor(context, date);
        requestor.execute(callback);
    }

    public void uploadArticle(Context context, String content, String imagePath, int msgIndex, int jokeId, RequestCallback callback) {
        ArticleUploadRequestor requestor = new ArticleUploadRequestor(context,content, imagePath, msgIndex, jokeId);
        requestor.execute(callback);
    }

    /**
     * Every non-empty field is applied (sex 0 counts as unset). With no account or nothing to
     * apply, nothing is saved and no event fires.
     */
    public void updateUserInfo(final String email, final String mobile, final int sex, final String nickName){
        // Each step reads CurrentAccount.getAccount() again and changes that live object in place,
        // so other holders of it see the new values before the save.
        if(CurrentAccount.getAccount()!=null){
            if(TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile) && sex==0 && TextUtils.isEmpty(nickName)){
                return;
            }
            // Fields are set one at a time. Given only an email and a nick name, mobile and sex
            // keep their stored values, and all four are then saved together.
            if(!TextUtils.isEmpty(email)){
                CurrentAccount.getAccount().email = email;
            }
            if(!TextUtils.isEmpty(mobile)){
                CurrentAccount.getAccount().mobile = mobile;
            }
            if(sex!=0){
                CurrentAccount.getAccount().sex = sex;
            }
            if(!TextUtils.isEmpty(nickName)){
                CurrentAccount.getAccount().nick=nickName;
            }
            // The save comes after every field is set, and the event fires only after the save
            // call returns.
            AccountStorage.save(CurrentAccount.getAccount());
            EventBus.fireEvent(EventType.ACCOUNT_USERINFO_UPDATE);
        }
    }
    public void changePassword(Context context, String oldPass, String newPass, RequestCallback callback) {
        ChangePasswordRequestor requestor = new ChangePasswordRequestor(context,oldPass, newPass);
        requestor.execute(callback);
    }

    public void requestEmail(Context context, String email, RequestCallback callback) {
        EmailRequestor requestor = new EmailRequestor(context,email);
        requestor.execute(callback);
    }

    /**
     * The String named callback is a value sent to the server. The RequestCallback that receives
     * the result is callbackListener.
     */
    public void sendRedComment(Context context, String callback, String redComment, int count, RequestCallback callbackListener) {
        RedCommentRequestor requestor = new RedCommentRequestor(context,callback, redComment, count, AppConstants.deviceId);
        requestor.execute(callbackListener);
    }

    public void rewardCallback(Context context, String callback, String redDigg, int count, RequestCallback callbackListener) {
        RewardCallbackRequest request = new RewardCallbackRequest(context,callback, redDigg, count, AppConstants.deviceId);
        request.execute(callbackListener);
    }

    public void requestSystemMessage(Context context, String callback,String reddigg, int count, RequestCallback callbackListener){
        SystemMessageRequestor requestor=new SystemMessageRequestor(context, callback, reddigg, count, AppConstants.deviceId);
        requestor.execute(callbackListener);
    }

    public void requestToken(Context context, String token, int sdkChannel, RequestCallback callbackListener){
        TokenRequest tokenRequest=new TokenRequest(context,token, sdkChannel);
        tokenRequest.execute(callbackListener);
    }

    public void requestBookPage(Context context, String bookId, int pageSize, int page, RequestCallback callback) {
        BookPageRequest bookPageRequest = new BookPageRequest(context,bookId, pageSize, page);
        bookPageRequest.execute(callback);
    }
    public void requestBookDetail(Context context, String book_id, RequestCallback callback) {
        BookDetailRequest bookDetailRequest = new BookDetailRequest(context,book_id);
        bookDetailRequest.execute(callback);
    }
    public void payChapter(Context context, String book_id, String chapter_id, int pay_price, String pay_title, String pay_word, RequestCallback callback) {
        PayChapterRequest payChapterRequest = new PayChapterRequest(context,book_id, chapter_id, pay_price, pay_title, pay_word);
        payChapterRequest.execute(callback);
    }
    public void verifyMobile(Context context, String mobileNumber, String verifyCode, RequestCallback callback) {
        MobileVerifyRequest mobileVerifyRequest = new MobileVerifyRequest(context, mobileNumber, verifyCode);
        mobileVerifyRequest.execute(callback);
    }
    public void bindMobile(Context context, String mobile, RequestCallback callback) {
        MobileBindRequest mobileBindRequest = new MobileBindRequest(context, mobile);
        mobileBindRequest.execute(callback);
    }
    public void bindAccountSecondary(Context context, String bindAccount, RequestCallback callback) {
        BindAccountRequestor2 bindAccountSecondary = new BindAccountRequestor2(context,bindAccount);
        bindAccountSecondary.execute(callback);
    }
    public void bindAccount(Context context, String account, String verifyCode, int type, String password, RequestCallback callback) {
        BindAccountRequestor bindAccountRequestor = new BindAccountRequestor(context,account, verifyCode, type, password);
        bindAccountRequestor.execute(callback);
    }
    public void requestDayData(Context context, int date, RequestCallback callback) {
        DayDataRequestor dayDataRequestor = new DayDataRequestor(context,date);
        dayDataRequestor.execute(callback);
    }
    public void requestMonthData(Context context, int month, RequestCallback callback) {
        MonthDataRequestor monthDataRequestor = new MonthDataRequestor(context,month);
        monthDataRequestor.execute(callback);
    }
    /**
     * CallbackRequest's constructor takes (callback, deviceId, count, redDigg), so channel fills
     * its count slot and compareInfo its reddigg slot. A channel of -1 or a null compareInfo is
     * then left out of the posted JSON.
     */
    public void sendCallback(Context context, String callbackStr, int channel, String compareInfo, RequestCallback callback) {
        CallbackRequest request = new CallbackRequest(context,callbackStr, AppConstants.deviceId, channel, compareInfo);
        request.execute(callback);
    }
    public void requestActivity(Context context, int activityId, RequestCallback callback) {
        // ActivityRequest takes the activity id before the device id, while SiidRequestor below
        // takes the device id first.
        ActivityRequest request = new ActivityRequest(context,activityId, AppConstants.deviceId);
        request.execute(callback);
    }
    public void requestSiid(Context context, String siid, RequestCallback callback) {
        SiidRequestor requestor = new SiidRequestor(context,AppConstants.deviceId,siid);
        requestor.execute(callback);
    }

    /**
     * Shows the message kept in codeMap for a server error code; codes without one stay silent.
     */
    public void handleError(Context context, int code) {
        Integer resId = codeMap.get(code);
        // Both checks are needed: getString needs a context, and unboxing a null resId would
        // throw.
        if (context != null && resId != null) {
            ToastUtils.showToast(context, context.getString(resId));
        }
    }

    public void autoLogin(final Context context, int type) {
        // Only AUTO_LOGIN_TYPE starts a login. Any other type falls through the switch, and
        // nothing is sent or reported.
        switch(type){
            case AUTO_LOGIN_TYPE:
                // Logs in with the device id and type 1. Success is broadcast as
                // ACCOUNT_LOGIN_SUCCESS, since autoLogin takes no callback to return it to.
                login(context, 1,new RequestCallback() {
                    @Override
                    public void onSuccess(Requestor req, String responseJSON) {
                        EventBus.fireEvent(EventType.ACCOUNT_LOGIN_SUCCESS);

                    }

                    @Override
                    public void onFailure(Requestor req, int errorCode, String errorMessage) {
                        // A failure with an empty message shows nothing; errorCode is not looked
                        // up in codeMap here.
                        if (!StringUtils.isEmpty(errorMessage))
                            ToastUtils.showToast(context, errorMessage);
                    }
                });
                break;
        }
    }
}
