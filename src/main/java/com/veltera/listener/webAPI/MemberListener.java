/*
 * Callbacks for the member web calls: binding, news, password, reports, authentication and the
 * menu. Each gets a success flag with a message or items.
 */
package com.veltera.listener.webAPI;

import com.veltera.data.Member.BindingItem;
import com.veltera.data.Member.NewsItem;
import com.veltera.data.Member.ReportDetailItem;
import com.veltera.data.Member.ReportItem;
import com.veltera.data.Member.ReportTypeItem;
import com.veltera.data.Member.SdkMenuItem;

import java.util.List;

public interface MemberListener {

    /**
     * Delivers BindingItems, the type that Fragment06AccountBind shows.
     */
    void didGetBindingList(boolean isSuccess, List<BindingItem> list);

    void didGetNewsList(boolean isSuccess, List<NewsItem> list);

    void didGetNewsDetail(boolean isSuccess, NewsItem newsItem);

    /**
     * Answer to MemberAPI.ForgetPassword, the call that Fragment04ForgetPassword makes.
     */
    void didForgetPassword(boolean isSuccess, String msg);

    void didResetPassword(boolean isSuccess, String msg);

    void didGetReportList(boolean isSuccess, List<ReportItem> list);

    void didGetReportDetail(boolean isSuccess, ReportDetailItem reportDetailItem);

    void didInsertReport(boolean isSuccess, String msg);

    /**
     * The ReportTypeItems are the type that AdapterReportType lists.
     */
    void didGetReportTypeList(boolean isSuccess, List<ReportTypeItem> list);

    void didEmailAuth(boolean isSuccess, String msg);

    void didSMSAuth(boolean isSuccess, String msg);

    /**
     * Delivers the SdkMenuItems that AdapterGridViewImgTxt turns into tiles.
     */
    void didSdkMenu(boolean isSuccess, List<SdkMenuItem> list);
}
