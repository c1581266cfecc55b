package com.solrovia.account.sign;

/**
 * Invitation data the app was installed with: the inviter's code and id, the signature of the
 * invitation link and its time stamp, plus the installer and the install time of the package.
 */
public class SignInfo {

    String inviteCode;
    String inviterId;
    String sign;
    long timespan;
    String referrer;
    long updateTime;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviterId() {
        return inviterId;
    }

    public String getSign() {
        return sign;
    }

    public long getTimespan() {
        return timespan;
    }

    public String getReferrer() {
        return referrer;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
