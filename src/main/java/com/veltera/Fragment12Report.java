/*
 * Builds a vertical report form in code, with phone, email, a report-type spinner and a
 * description field, and a button that passes all four values to MemberAPI.InsertReport. The
 * spinner's choices come from the static Activity01Login.reportTypeItemList when it is set. The
 * selected position is kept in itemSelected and turned into a type ID only when the button is
 * pressed.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.veltera.adapter.AdapterReportType;
import com.veltera.data.FragmentNo;
import com.veltera.data.Member.ReportTypeItem;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.MemberAPI;

import java.util.ArrayList;
import java.util.List;

public class Fragment12Report extends FragmentGView{
	
	EditText edtPhone,edtEmail,edtContent;
	/**
	 * Empty fallback so the adapter never receives null; it is replaced by the shared static list
	 * when that is set.
	 */
	List<ReportTypeItem> list =new ArrayList<ReportTypeItem>();
	Spinner spinner;
	/**
	 * Spinner position, not a type ID; it stays -1 until onItemSelected first fires.
	 */
	int itemSelected = -1;
	
	/**
	 * The no-argument form tags this screen as fragNo12Report; the other constructor lets the
	 * caller pick the tag.
	 */
	public Fragment12Report(){
		currentfragNo = FragmentNo.fragNo12Report;
	}
	
	public Fragment12Report(FragmentNo fn){
		this.currentfragNo = fn;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// The host activity is cast to the listener here, so a host of any other type stops
		// creation with a RuntimeException.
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
		// Without mAct no form is built, and an empty placeholder View is returned instead.
		if(mAct!=null){
			LinearLayout layout = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
			layout.setGravity(Gravity.CENTER);

			/////////////// add to parent layout ////////////
			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.f12report_textview_information)));
			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.f12report_textview_information_phone)));
			edtPhone = ViewFactory.createNewEditText(mAct,getString(R.string.f12report_editText_information));
			edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
			ViewFactory.setPhoneInputType(edtPhone);
			layout.addView(edtPhone);

			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.email)));//電子信箱
			edtEmail =  ViewFactory.createNewEditText(mAct,getString(R.string.please_fill_in_the_email));//請填寫Email
			layout.addView(edtEmail);

			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.question_type)));//問題類型
	
			// The same list object goes to the adapter and to the click handler, so a spinner
			// position indexes the row the user saw.
			list = Activity01Login.reportTypeItemList==null?list:Activity01Login.reportTypeItemList;
			AdapterReportType adapterType = new AdapterReportType(mAct, list);
	
			spinner = ViewFactory.createNewSpinner(mAct,"");
			spinner.setAdapter(adapterType);
	
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
			    	// Only updated on a selection; onNothingSelected leaves the last position in
			    	// place.
			    	itemSelected = position;
			    }

			    @Override
			    public void onNothingSelected(AdapterView<?> parentView) {
			    }
			 
			});
			
			layout.addView(spinner);
	
			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.problem_description)));//問題描述
			edtContent = ViewFactory.createNewEditText(mAct,getString(R.string.f12report_editText_information_question));//請詳細描述您的問題狀況
	
			layout.addView(edtContent);
	
			// The fields start filled with inherited values rather than empty.
			edtPhone.setText(strTestPhone);
			edtEmail.setText(strTestEmail);
			edtContent.setText(strTestPhone);
	
			layout.addView(ViewFactory.createNewButton(mAct,getString(R.string.send_confirmation),new View.OnClickListener(){//送出確認
				@Override
				public void onClick(View v){
					// All fields are read at click time, so edits made after the view was built
					// are sent. With no type to pick, the report goes out with type 0.
					MemberAPI.InsertReport(mAct, 
							itemSelected < 0 ? 0 : list.get(itemSelected).getReportTypeID(),
							edtPhone.getText().toString(), 
							edtEmail.getText().toString(), 
							edtContent.getText().toString());
				}
			}));
						
			// Applied to the finished layout, after every child has been added.
			GFont.changeViewSize(mAct,layout);
			v=layout;
		}else{
			v= new View(getActivity());
		}
		
		return v;
	}



		
}
