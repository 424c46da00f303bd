/*
 * Shows the user's past reports in a list taken from the static Activity01Login.reportItemList,
 * under a short notice text. Tapping a row requests that report's detail through
 * MemberAPI.GetReportDetail. It then asks the host, through mListener, to switch to the
 * fragNo14ContactCusService screen.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.veltera.adapter.AdapterListViewReportHistory;
import com.veltera.data.FragmentNo;
import com.veltera.data.Member.ReportItem;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.MemberAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fragment13ReportHistory extends FragmentGView{
	
	/**
	 * Empty fallback used when the shared static list is null, so the adapter and the click
	 * handler still get a list.
	 */
	List<ReportItem> mList = Collections.synchronizedList(new ArrayList<ReportItem>());
	public Fragment13ReportHistory(){
		currentfragNo = FragmentNo.fragNo13ReportHistory;
	}
	

	public Fragment13ReportHistory(FragmentNo fn){
		this.currentfragNo = fn;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
		Context activity = this.getActivity();
        if (activity instanceof OnFragmentInteractionListener){
        	this.mListener = (OnFragmentInteractionListener) activity;
        }else{
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = null;
		if(mAct!=null){
			LinearLayout layout = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
			ListView listview = new ListView(mAct);
			
			// mList and the adapter share one list, so the clicked position picks the same
			// ReportItem the row displays.
			mList = Activity01Login.reportItemList==null?mList:Activity01Login.reportItemList;
			listview.setAdapter(new AdapterListViewReportHistory(mAct,mList));
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id){
					// Shows the raw row index as a short toast.
					Toast.makeText(mAct, position+"", Toast.LENGTH_SHORT).show();
					// The detail request is made before the screen switch, in the same click;
					// nothing here waits for its answer.
					MemberAPI.GetReportDetail(mAct, 
							mList.get(position).getReportID());
					if (mListener != null)
						mListener.onChangeFragment(FragmentNo.fragNo14ContactCusService);
				}
				
			});
			
			// Called once the adapter is attached, before the list is added to the layout.
			ViewLayoutFactory.setListViewHeightBasedOnChildren(listview);
			
			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.f13reporthistory_textview_information)));//通知如果已經解答將會以「新訊息」通知您，感謝您的耐心等候~
			layout.addView(listview);
			GFont.changeViewSize(mAct,layout);
			v=layout;
		}else{
			v= new View(getActivity());
		}

		return v;
	}
}
