/*
 * Shows a grid of mission tiles built by AdapterListTask from the static Activity01Login mission
 * lists, and routes a tap by its grid position. Positions 0, 1 and 4 ask the host through
 * mListener to switch screens, and 0 first calls EventAPI.MissionPrizeList. Position 2 opens the
 * first Type2 item's store URL, and position 3 shares the first Type3 item's message and URL
 * through a system chooser. Each list field starts as an empty synchronized list and is swapped
 * for its static counterpart in onCreateView only when that static is non-null.
 */
package com.veltera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veltera.adapter.AdapterListTask;
import com.veltera.data.Event.BaseItemType;
import com.veltera.data.Event.GetMissionItem;
import com.veltera.data.Event.SubMissionItemType1;
import com.veltera.data.Event.SubMissionItemType2;
import com.veltera.data.Event.SubMissionItemType3;
import com.veltera.data.Event.SubMissionItemType4;
import com.veltera.data.FragmentNo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.Glog;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.EventAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fragment16Tasks extends FragmentGView {
	/**
	 * Mission entries handed to the adapter together with mListBase.
	 */
	List<GetMissionItem> mList = Collections.synchronizedList(new ArrayList<GetMissionItem>());
	List<BaseItemType> mListBase = Collections.synchronizedList(new ArrayList<BaseItemType>());
	List<SubMissionItemType1> mListFans = Collections.synchronizedList(new ArrayList<SubMissionItemType1>());
	/**
	 * Read by tap position 2; an empty list, or no listener, makes that tap only log.
	 */
	List<SubMissionItemType2> mListFive = Collections.synchronizedList(new ArrayList<SubMissionItemType2>());
	/**
	 * Read by tap position 3 for its message and URL.
	 */
	List<SubMissionItemType3> mListShare = Collections.synchronizedList(new ArrayList<SubMissionItemType3>());
	List<SubMissionItemType4> mListFriend = Collections.synchronizedList(new ArrayList<SubMissionItemType4>());
	
	public Fragment16Tasks(){
		currentfragNo = FragmentNo.fragNo16Tasks;
	}
	
	public Fragment16Tasks(FragmentNo fn){
		this.currentfragNo = fn;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

		Context activity = this.getActivity();
        if (activity instanceof OnFragmentInteractionListener){
        	this.mListener = (OnFragmentInteractionListener) activity;
        }else{
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }


	/**
	 * Sends plain text through ACTION_SEND, wrapped in a chooser with the given title so the user
	 * picks the target app each time.
	 */
	public void shareTo(String subject,String body,String chooserTitle){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(sharingIntent, chooserTitle));
	}


	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = null;
		if(mAct!=null){
			LinearLayout layout = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
			// The height is a third of the screen in pixels, by integer division; e.g. 1920 gives
			// 640. The width wraps the content.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				ViewFactory.getScreenHeight(mAct)/3);
	
			mList = Activity01Login.getMissionItemList==null?mList:Activity01Login.getMissionItemList;
			mListBase = Activity01Login.baseItemTypeList==null?mListBase:Activity01Login.baseItemTypeList;
			// Each sub-list keeps its empty default when its static is null; the log line records
			// which case was taken.
			if(Activity01Login.subMissionItemType1!=null){
				Log.d("Uri", "Type1 = " + "subMissionItemType1" + "  ");
				mListFans = Activity01Login.subMissionItemType1;
			}else {
				Log.d("Uri", "Type1 = " + "subMissionItemType1" + " == null ");
			}
			if(Activity01Login.subMissionItemType2!=null){
				Log.d("Uri", "Type2 = " + "subMissionItemType2" + "  ");
				mListFive = Activity01Login.subMissionItemType2;
			}else {
				Log.d("Uri", "Type2 = " + "subMissionItemType22" + " == null ");
			}
			if(Activity01Login.subMissionItemType3!=null){
				Log.d("Uri", "Type3 = " + "subMissionItemType3" + "  ");
				mListShare = Activity01Login.subMissionItemType3;
			}else {
				Log.d("Uri", "Type3 = " + "subMissionItemType3" + " == null ");
			}
			if(Activity01Login.subMissionItemType4!=null){
				Log.d("Uri", "Type4 = " + "subMissionItemType4" + "  ");
				mListFriend = Activity01Login.subMissionItemType4;
			}else {
				Log.d("Uri", "Type4 = " + "subMissionItemType4" + " == null ");
			}
			
			GridView gridview = new GridView(mAct);
			// AUTO_FIT is overwritten right away by the orientation check below.
			gridview.setNumColumns(GridView.AUTO_FIT);
			gridview.setGravity(Gravity.CENTER);
			gridview.setLayoutParams(lp);
			
			int screenOri = ViewFactory.getScreenOrientation(mAct);
			
			// Both landscape values give four columns; portrait or any other value gives three.
			if(screenOri==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE||screenOri==ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
				gridview.setNumColumns(4);
			}else{
				gridview.setNumColumns(3);
			}
			
			// Extra horizontal space is spread over the columns so each tile widens.
			gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			
			// The adapter is given only mList and mListBase.
			gridview.setAdapter(new AdapterListTask(mAct,mList,mListBase));
			Glog.D("Test","Robin 16 setOnItemClickListener");
			// Shown once each time the view is built, not on a tap.
			Toast.makeText(mAct, "setOnItemClickListener", Toast.LENGTH_SHORT).show();
			gridview.setOnItemClickListener(new GridView.OnItemClickListener(){
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id){
					
					Toast.makeText(mAct, "16 = "+position, Toast.LENGTH_SHORT).show();
					
					// Positions outside 0 to 4 match no case and do nothing.
					switch(position){
						case 0:
							// The prize list is requested before the screen switch, in the same
							// tap.
							EventAPI.MissionPrizeList(mAct);
							if (mListener != null)
							mListener.onChangeFragment(FragmentNo.fragNo17MissionPrizeList);
							break;
						case 1:
							if (mListener != null)
							mListener.onChangeFragment(FragmentNo.fragNo19FansClub);
							break;
						case 2:
							// The listener check gates this action even though the branch does not
							// call mListener; an empty Type2 list leaves nothing to open.
							if (mListener != null && !mListFive.isEmpty())
							{
								Log.d("Uri", "Type2 in case 2 =");
								Log.d("Uri", "test uri 2 = " + mListFive.get(0).getGooglePlayUrl() );
									// Only the first Type2 item is used; its URL is parsed as
									// given and opened by whichever app handles ACTION_VIEW for
									// it.
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mListFive.get(0).getGooglePlayUrl()));    
									startActivity(i); 
							}
							else
							{
								Log.d("Uri", "else case 2 =");
							}
							break;
						case 3:
							if (mListener != null && !mListShare.isEmpty())
							{
								Log.d("Uri", "Type2 in case 3 =");
								Log.d("Uri", "Type3 " + " down = " + mListShare.get(0).getShareMsg()+"\n" + mListShare.get(0).getShareUrl());
								// The message and URL are joined with a newline, e.g. "msg" and
								// "url" become "msg\nurl".
								String strShareData = mListShare.get(0).getShareMsg() +"\n"
										+ mListShare.get(0).getShareUrl();
								// The subject is a fixed literal, while the chooser title comes
								// from a string resource.
								shareTo("內容標題",strShareData,getString(R.string.share_game));
							}
							else
							{
								Log.d("Uri", "else case 3 =");
							}
							break;
						case 4:
							if (mListener != null)
							mListener.onChangeFragment(FragmentNo.fragNo23InviteFriend);
							break;
					}
				}
	
			});
			
			layout.addView(gridview);
			GFont.changeViewSize(mAct,layout);
			v=layout;
		}else{
			// Without mAct an empty View is returned and no lists are read.
			v= new View(getActivity());
		}
		
		return v;
	}
	
	
    
}
