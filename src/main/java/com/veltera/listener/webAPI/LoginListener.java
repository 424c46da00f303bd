package com.veltera.listener.webAPI;

public interface LoginListener {

    void didLoginGet(boolean isSuccess, String msg);

    /**
     * partnerType is the registered account's PartnerType for 1305, -1 for the other successes,
     * and DatabaseManager.NULLNUMBER (5566) when the code is a failure.
     */
    void didLoginPost(int statusCode, String msg, int partnerType);

    void didLogout(boolean isSuccess, String msg);

    void didIsLogin(boolean isSuccess, String msg);

    void didReLogin(boolean isSuccess, String msg);
}
