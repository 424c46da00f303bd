/*
 * Shows the member's account, a combined account number and the account type from the stored login
 * info, followed by a grid of menu items. The grid uses the menu list held by Activity01Login when
 * that list is set. Each tap is dispatched by grid position to one of three things: a member or
 * event web API call, a browser link, or a purchase action on the host activity. After its first
 * layout the grid resizes itself to fit the cells it laid out.
 */
package com.veltera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veltera.adapter.AdapterGridViewImgTxt;
import com.veltera.data.FragmentNo;
import com.veltera.data.Login.LoginInfo;
import com.veltera.data.Member.SdkMenuItem;
import com.veltera.data.Pay.PaymentList;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.EventAPI;
import com.veltera.tools.webAPI.MemberAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
* 1.會員帳號
* 2.會員發號碼
* 3.帳號類型
* 4.GirdView
*
* */
public class Fragment08MainMenu extends FragmentGView {
    /**
     * Starts empty and is replaced by reference with Activity01Login.sdkMenuItemList when that
     * list is non-null, so the adapter and the click handler read that same list.
     */
    List<SdkMenuItem> mList = Collections.synchronizedList(new ArrayList<SdkMenuItem>());
    List<PaymentList> mPayList = Collections.synchronizedList(new ArrayList<PaymentList>());
    public Fragment08MainMenu() {
        // Required empty public constructor
        currentfragNo = FragmentNo.fragNo08MainMenu;
    }

    public Fragment08MainMenu(FragmentNo _no) {
        currentfragNo = _no;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            // Initial grid size is wrap-content width and a third of the screen height, for
            // example 640 px on a 1920 px tall screen; the layout listener below replaces it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ViewFactory.getScreenHeight(mAct) / 3);

            LoginInfo mbrinfo = getDatabaseManager().getSPLoginInfo();
            String account = mbrinfo.getAccount();
            // Joins the account and the partner type name with "@", so account abc with type Guest
            // is shown as abc@Guest.
            String number = mbrinfo.getAccount()+"@"+mbrinfo.getPartnerTypeName();
            String accountType = mbrinfo.getPartnerTypeName();
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.member_account) + account));
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.member_account_number) + number));
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.account_type) + accountType));
            llMain.addView(ViewFactory.createNewLineImageView(mAct));

            if (Activity01Login.sdkMenuItemList != null){
                mList = Activity01Login.sdkMenuItemList;
            }

            GridView gridview = new GridView(mAct);
            gridview.setNumColumns(GridView.AUTO_FIT);
            gridview.setGravity(android.view.Gravity.CENTER);
            gridview.setLayoutParams(params);
            int screenOri = ViewFactory.getScreenOrientation(mAct);
            // This overrides the AUTO_FIT set above. Either landscape orientation gets 4 columns
            // and any other orientation gets 3, so six items form 2 rows of 3 in portrait or rows
            // of 4 and 2 in landscape.
            if (screenOri == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || screenOri == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                gridview.setNumColumns(4);
            } else {
                gridview.setNumColumns(3);
            }
            gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

            gridview.setAdapter(new AdapterGridViewImgTxt(mAct, mList));
            // The action depends only on the tapped position, not on the item, so the handlers
            // assume the menu list keeps this order. Positions past 5 only show the toast.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Toast.makeText(mAct, "" + position,Toast.LENGTH_SHORT).show();
                    switch (position){
                        case 0:
                            //會員的綁定列表查詢
                            MemberAPI.GetBindingList(getActivity());
                            break;
                        case 1:
                            //会员任务列表
                            EventAPI.GetMissionList(mAct);

                            //會員任務子列表查詢
                            for (int i = 1; i <= 4; i++) {
                                // The loop runs i from 1 to 4, and each branch makes the same
                                // GetSubMissionList call with i, so four requests follow the
                                // mission list request.
                                if (i == 1) {
                                    EventAPI.GetSubMissionList(mAct,i);
                                }else if(i == 2) {
                                    EventAPI.GetSubMissionList(mAct,i);
                                }else if(i == 3) {
                                    EventAPI.GetSubMissionList(mAct,i);
                                }else if(i == 4) {
                                    EventAPI.GetSubMissionList(mAct,i);
                                }
                            }
                            break;
                        case 2:
                            //facebook粉絲團連結
                            Uri uri = Uri.parse("https://www.facebook.com/"+mList.get(position).getURL());
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                            break;
                        case 3:
                            //取得發佈的消息(News、消息更新)
                            MemberAPI.GetNewsList(mAct, 1001, 1, 100);
                            break;
                        // Position 4 casts the host to Activity01Login, so it throws
                        // ClassCastException under any other host activity.
                        case 4:
                            ((Activity01Login)getActivity()).onBuyGasButtonClicked();
                            break;
                        case 5:
                            //會員回報類別列表查詢
                            MemberAPI.GetReportTypeList(mAct);
                            break;
                    }
                }
            });



            // The layout listener removes itself first, because setting new layout params starts
            // another layout pass that would otherwise call it again.
            gridview.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            gridview.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            // A GridView's children are only the cells laid out so far, so the new
                            // height is the bottom edge of the last laid-out cell. With no
                            // children, getChildAt(-1) returns null and the first-pass size stays.
                            View lastChild = gridview.getChildAt(gridview.getChildCount() - 1);
                            if (lastChild != null) {
                                // The width now fills the parent instead of wrapping its content.
                                LinearLayout.LayoutParams gvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, lastChild.getBottom());
                                gridview.setLayoutParams(gvlp);
                            }
                        }
                    });

            llMain.addView(gridview);

            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
