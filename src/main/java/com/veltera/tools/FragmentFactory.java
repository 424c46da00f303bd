/*
 * Maps a FragmentNo value to a screen fragment and to a short string tag, with one switch for
 * each. getFragment only builds a new fragment when the caller passes null, so a caller can hand
 * back the instance it already holds and get that same instance returned. getFragTag gives a fixed
 * string per value, beginning with "f". Both switches list the same enum cases, so a new screen
 * needs a case in each, or it gets no fragment and an empty tag.
 */
package com.veltera.tools;

import android.app.Fragment;

import com.veltera.Fragment01Login;
import com.veltera.Fragment02Register;
import com.veltera.Fragment04ForgetPassword;
import com.veltera.Fragment05ReLogin;
import com.veltera.Fragment06AccountBind;
import com.veltera.Fragment07PhoneBind;
import com.veltera.Fragment08MainMenu;
import com.veltera.Fragment09NewsList;
import com.veltera.Fragment09_1NewsActivities;
import com.veltera.Fragment10NewsDetail;
import com.veltera.Fragment11PurchaseHistory;
import com.veltera.Fragment12Report;
import com.veltera.Fragment13ReportHistory;
import com.veltera.Fragment14CCSDetail;
import com.veltera.Fragment15ChangePWD;
import com.veltera.Fragment16Tasks;
import com.veltera.Fragment17MissionPrizeList;
import com.veltera.Fragment19FansClub;
import com.veltera.Fragment20SMSAuth;
import com.veltera.Fragment21EmailAuth;
import com.veltera.Fragment22PaymentList;
import com.veltera.Fragment23InviteFriend;
import com.veltera.data.FragmentNo;

public class FragmentFactory {

    /**
     * Returns the given fragment as is when it is non-null, whatever its class, so the fragNo is
     * not checked against the fragment's type; only a null argument leads to construction of the
     * class matching fragNo.
     */
    public static Fragment getFragment(FragmentNo fragNo, Fragment fragment) {

        // Switching on a null fragNo throws NullPointerException before any case runs, so callers
        // must always pass a value.
        switch (fragNo) {
            case fragNo01Login:

                // Login and register are built with no-argument constructors, while every other
                // case below passes fragNo into the new fragment.
                if (fragment == null) {
                    fragment = new Fragment01Login();
                }

                break;
            case fragNo02Register:

                if (fragment == null) {
                    fragment = new Fragment02Register();
                }
                break;

            case fragNo04ForgetPassword:

                if (fragment == null) {
                    // The fragment receives its own FragmentNo here, which FragmentGView
                    // subclasses can keep in currentfragNo to report to the listener in onStart.
                    fragment = new Fragment04ForgetPassword(fragNo);
                }
                break;
            case fragNo05ReLogin:
                if (fragment == null) {
                    fragment = new Fragment05ReLogin(fragNo);
                }
                break;
            case fragNo06AccountBind:
                if (fragment == null) {
                    fragment = new Fragment06AccountBind(fragNo);
                }
                break;
            case fragNo07PhoneNBBind:
                if (fragment == null) {
                    fragment = new Fragment07PhoneBind(fragNo);
                }
                break;
            case fragNo08MainMenu:
                if (fragment == null) {
                    fragment = new Fragment08MainMenu(fragNo);
                }
                break;
            case fragNo09NewsList:
                // Writes a debug log line each time this case is reached, even when an existing
                // fragment is returned; the 16, 20 and 21 cases do the same.
                Glog.D("Test","Robin 09 fragNo09NewsList");
                if (fragment == null) {
                    fragment = new Fragment09NewsList(fragNo);
                }
                break;
            case fragNo9_1NewsActivities:
                if (fragment == null) {
                    fragment = new Fragment09_1NewsActivities(fragNo);
                }
                break;
            case fragNo10NewsDetall:
                if (fragment == null) {
                    fragment = new Fragment10NewsDetail(fragNo);
                }
                break;
            case fragNo11PurchaseHistory:
                if (fragment == null) {
                    fragment = new Fragment11PurchaseHistory(fragNo);
                }
                break;
            case fragNo12Report:
                if (fragment == null) {
                    fragment = new Fragment12Report(fragNo);
                }
                break;
            case fragNo13ReportHistory:
                if (fragment == null) {
                    fragment = new Fragment13ReportHistory(fragNo);
                }
                break;
            case fragNo14ContactCusService:
                if (fragment == null) {
                    fragment = new Fragment14CCSDetail(fragNo);
                }
                break;
            case fragNo15ChangePWD:
                if (fragment == null) {
                    fragment = new Fragment15ChangePWD(fragNo);
                }
                break;
            case fragNo16Tasks:
                Glog.D("Test","Robin 16 fragNo16Tasks");
                if (fragment == null) {
                    fragment = new Fragment16Tasks(fragNo);
                }
                break;
            case fragNo17MissionPrizeList:
                if (fragment == null) {
                    fragment = new Fragment17MissionPrizeList(fragNo);
                }
                break;
            case fragNo19FansClub:
                if (fragment == null) {
                    fragment = new Fragment19FansClub(fragNo);
                }
                break;
            case fragNo20SMSAuth:
                Glog.D("Test","Robin 20 fragNo20SMSAuth");
                if (fragment == null) {
                    fragment = new Fragment20SMSAuth(fragNo);
                }
                break;
            case fragNo21EmailAuth:
                Glog.D("Test","Robin 21 fragNo21EmailAuth");
                if (fragment == null) {
                    fragment = new Fragment21EmailAuth(fragNo);
                }
                break;
            case fragNo22PaymentList:
                if (fragment == null) {
                    fragment = new Fragment22PaymentList(fragNo);
                }
                break;

            case fragNo23InviteFriend:
                if (fragment == null) {
                    fragment = new Fragment23InviteFriend(fragNo);
                }
                break;

            // Values with no case land here, and the method returns its argument unchanged, which
            // is null when null was passed in.
            default:
                break;

        }

        return fragment;
    }

    /**
     * Gives the tag string for fragNo; each listed value has its own distinct tag, so the tag can
     * tell apart the fragments made by getFragment.
     */
    public static String getFragTag(FragmentNo fragNo) {
        // Stays empty for any value without a case, so callers get "" rather than null.
        String tmp = "";
        switch (fragNo) {
            case fragNo01Login:
                tmp = "f01";
                break;
            case fragNo02Register:
                tmp = "f02";
                break;
            case fragNo04ForgetPassword:
                tmp = "f04";
                break;
            case fragNo05ReLogin:
                tmp = "f05";
                break;
            case fragNo06AccountBind:
                tmp = "f06";
                break;
            case fragNo07PhoneNBBind:
                tmp = "f07";
                break;
            case fragNo08MainMenu:
                tmp = "f08";
                break;
            case fragNo09NewsList:
                tmp = "f09";
                break;
            case fragNo9_1NewsActivities:
                // This tag uses "f9_1" rather than a two-digit number, matching the enum name
                // instead of the zero-padded pattern of the others.
                tmp = "f9_1";
                break;
            case fragNo10NewsDetall:
                tmp = "f10";
                break;
            case fragNo11PurchaseHistory:
                tmp = "f11";
                break;
            case fragNo12Report:
                tmp = "f12";
                break;
            case fragNo13ReportHistory:
                tmp = "f13";
                break;
            case fragNo14ContactCusService:
                tmp = "f14";
                break;
            case fragNo15ChangePWD:
                tmp = "f15";
                break;
            case fragNo16Tasks:
                tmp = "f16";
                break;
            case fragNo17MissionPrizeList:
                tmp = "f17";
                break;
            case fragNo19FansClub:
                tmp = "f19";
                break;
            case fragNo20SMSAuth:
                tmp = "f20";
                break;
            case fragNo21EmailAuth:
                tmp = "f21";
                break;
            case fragNo22PaymentList:
                tmp = "f22";
                break;

            case fragNo23InviteFriend:
                tmp = "f23";
                break;

            // Unlisted values keep the empty string set above.
            default:
                break;
        }
        return tmp;
    }


}
