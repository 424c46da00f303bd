/*
 * A screen for account binding: it shows an information text, one icon button per bound account
 * type, and then buttons for mobile and email binding. The bound types come from the static
 * Activity01Login.bindingItemList when that is set, and otherwise from an empty local list. The
 * two buttons hand a partner type code to the activity through
 * Fragment07PhoneBind.phonebindListener. The activity must therefore implement both that interface
 * and OnFragmentInteractionListener.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.FragmentNo;
import com.veltera.data.Member.BindingItem;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
* 1.已綁定的帳號類型
* 2.手機綁定、信箱綁定(前往 fragment07)
* */
public class Fragment06AccountBind extends FragmentGView {
    /**
     * Replaced by Activity01Login.bindingItemList when that list is non-null.
     */
    List<BindingItem> mList = Collections.synchronizedList(new ArrayList<BindingItem>());
    /**
     * The host activity, cast in onCreate; the two binding buttons call it.
     */
    Fragment07PhoneBind.phonebindListener mCallback;

    public Fragment06AccountBind() {
        currentfragNo = FragmentNo.fragNo06AccountBind;
    }

    public Fragment06AccountBind(FragmentNo _no) {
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
        // The cast has no instanceof check, so an activity without phonebindListener makes
        // onCreate throw a ClassCastException.
        mCallback = (Fragment07PhoneBind.phonebindListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // With no mAct, an empty View is returned and no buttons are created.
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.f06accountbind_textview_information)));
            // The shared list is taken by reference, so changes made to it later show the next
            // time the view is built.
            if (Activity01Login.bindingItemList != null) {
                mList = Activity01Login.bindingItemList;
            }
            // Each bound type shows its icon and its display name.
            for (BindingItem item : mList) {
                llMain.addView(ViewFactory.createNewImageButton(mAct, item.getSDKDisplayName(),
                        item.getPartnerTypeID().getImgName(), null, 0, 0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // A separator between the bound types and the binding buttons.
            llMain.addView(ViewFactory.createNewLineImageView(mAct));
            // The mode codes are the partner types: 1000 mobile, 1001 email.
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.mobile_binding), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both buttons make the same passphone call and differ only in the
                            // code they pass.
                            mCallback.passphone("1000");
                        }
                    }));
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.email) + getString(R.string.binding), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.passphone("1001");
                        }
                    }));

            // Applied once the whole layout, including the buttons, has been added.
            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
