/*
 * Builds a password-change form in code with three password fields, for the temporary, new and
 * confirming password, plus a button. Pressing it passes the three strings as typed to
 * MemberAPI.ResetPassword; this class itself compares no fields and checks no lengths. Like the
 * other screens, it needs mAct to build the form and a host activity implementing
 * OnFragmentInteractionListener.
 */
package com.veltera;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.data.FragmentNo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.MemberAPI;

public class Fragment15ChangePWD extends FragmentGView{
	
	/**
	 * Created anew in each onCreateView and read only by the button's click handler.
	 */
	EditText edtTempPWD,edtNewPWD,edtConfirmNewPWD;
	
	public Fragment15ChangePWD(){
		currentfragNo = FragmentNo.fragNo15ChangePWD;
	}
	

	/**
	 * Lets the caller tag the fragment with another FragmentNo instead of fragNo15ChangePWD.
	 */
	public Fragment15ChangePWD(FragmentNo fn){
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

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		View v = null;
		if(mAct!=null){
			LinearLayout layout = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);

			edtTempPWD = ViewFactory.createNewEditText(mAct,getString(R.string.f15changepwd_edittext_information));
			edtNewPWD = ViewFactory.createNewEditText(mAct,getString(R.string.f15changepwd_edittext_information_sixtotwentyword));
			edtConfirmNewPWD = ViewFactory.createNewEditText(mAct,getString(R.string.f15changepwd_edittext_information_newpassword));

			edtTempPWD.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);  
			edtNewPWD.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);  
			edtConfirmNewPWD.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);  
			
			// Each field gets the same limit of 20, passed to the shared helper after the input
			// type is set.
			ViewFactory.setPasswordInputType(edtTempPWD,20);
			ViewFactory.setPasswordInputType(edtNewPWD,20);
			ViewFactory.setPasswordInputType(edtConfirmNewPWD,20);
			
			// Labels use black text, unlike the unstyled hint line below the new password.
			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.temporary_password),Color.BLACK));//臨時密碼
			layout.addView(edtTempPWD);

			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.new_password),Color.BLACK));//新密碼
			// Masks the typed characters; the temporary field gets no transformation method in
			// this class.
			edtNewPWD.setTransformationMethod(PasswordTransformationMethod.getInstance());
			layout.addView(edtNewPWD);
			
			TextView textView = ViewFactory.createNewTextView(mAct,getString(R.string.f15changepwd_textview_information));//長度為6至20字元
			// setTextSize with a plain float is in scaled pixels, so this follows the user's font
			// scale.
			textView.setTextSize(10);
			textView.setGravity(Gravity.RIGHT);
			layout.addView(textView);

			layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.confirm_new_password),Color.BLACK));//確認新密碼
			edtConfirmNewPWD.setTransformationMethod(PasswordTransformationMethod.getInstance());
			layout.addView(edtConfirmNewPWD);

			layout.addView(ViewFactory.createNewButton(mAct,getString(R.string.send_confirmation),new View.OnClickListener(){//送出確認
				@Override
				public void onClick(View v){
					// Empty fields are sent as empty strings; getText() is read at click time.
					MemberAPI.ResetPassword(mAct, 
							edtTempPWD.getText().toString(), 
							edtNewPWD.getText().toString(), 
							edtConfirmNewPWD.getText().toString());
				}
			}));
			
			GFont.changeViewSize(mAct,layout);
			v=layout;
		}else{
			// Without mAct an empty View stands in for the form.
			v= new View(getActivity());
		}
		return v;
	}



	
	
}
