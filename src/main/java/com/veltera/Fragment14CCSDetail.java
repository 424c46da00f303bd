/*
 * Shows one report detail, read from the static Activity01Login.reportdetailItem: a header row
 * with a label and the creation date, the support reply, a caption, then the user's own message.
 * Both texts are first given to their TextViews as raw strings. Each is then parsed as HTML on its
 * own background thread, which fetches any images by URL, and the result is posted back to the UI
 * thread to replace the raw text. When no detail item is set, an empty layout is returned.
 */
package com.veltera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.data.FragmentNo;
import com.veltera.data.Member.ReportDetailItem;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Fragment14CCSDetail extends FragmentGView {

	/**
	 * Written on the UI thread when the view is built, and again by the posted Runnable once
	 * parsing ends.
	 */
	TextView txtViewContent;
	TextView txtViewReplyContent;
	public Fragment14CCSDetail(){
		currentfragNo = FragmentNo.fragNo14ContactCusService;
	}

	public Fragment14CCSDetail(FragmentNo fn){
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
			// Read once per view build; final so the worker threads can use it.
			final ReportDetailItem info = Activity01Login.reportdetailItem;

			if(info!=null){
				
				//// Reply structure ////
				LinearLayout linearLayoutH = ViewLayoutFactory.createNewLinearLayoutHORIZONTAL(mAct);

				linearLayoutH.addView(ViewFactory.createNewTextView(mAct,getString(R.string.customer_service_reply),
						Color.WHITE,
						20,
						2,
						Color.parseColor("#981800"),
						false
					));

				// Keeps the text before the first "T" of the creation time, or the whole string if
				// it has no "T"; e.g. "xTy" shows "x".
				TextView textView = ViewFactory.createNewTextView(mAct,info.getCreateTime().split("T")[0],
						Color.WHITE,
						20,
						1,
						Color.parseColor("#e52e2d"),
						false
					);
				textView.setGravity(Gravity.RIGHT);

				linearLayoutH.addView(textView);
				layout.addView(linearLayoutH);

				// Holds the unparsed reply text until the worker thread posts the parsed version.
				txtViewReplyContent=ViewFactory.createNewTextView(mAct,info.getReplyContent());

				// Parse the HTML off the UI thread, since embedded images are downloaded
				Thread thread = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						final Spanned text = Html.fromHtml(info.getReplyContent(),
								new Html.ImageGetter() {
									@Override  
									public Drawable getDrawable(String source)
									{
										Drawable drawable = null;  
										// try-with-resources closes the stream; any IOException
										// from opening or reading leaves drawable null.
										try (InputStream in = new URL(source).openStream())
										{  
											drawable = Drawable.createFromStream(in, "");  
										}  
										catch (IOException e)  
										{  
											e.printStackTrace();  
										}  
										if (drawable != null)  
											drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  
										return drawable;
									}
								},
								null);

						// Views may only be changed on the UI thread, so the parsed text is posted
						// back, through mAct, which stays set after the screen is left.
						mAct.runOnUiThread(new Runnable()  
							{  
							  public void run()  
							  {  
								  // A reply whose parsed text is exactly "null" is shown as empty
								  // instead.
								  txtViewReplyContent.setText(text.toString().equals("null")?"":text);
							  }  
						});
					}
				});  
				thread.start();  

				layout.addView(txtViewReplyContent);
				
				//// Mine structure ////
				layout.addView(ViewFactory.createNewTextView(mAct,getString(R.string.f14ccsdetail_textview_information)));

				txtViewContent = ViewFactory.createNewTextView(mAct,info.getContents());

				Thread mythread = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// Same fetch-and-parse steps as the reply, for the user's own message;
						// this post applies no "null" check.
						final Spanned text = Html.fromHtml(info.getContents(),
								new Html.ImageGetter() {
									@Override  
									public Drawable getDrawable(String source)
									{
										Drawable drawable = null;  
										try (InputStream in = new URL(source).openStream())
										{  
											drawable = Drawable.createFromStream(in, "");  
										}  
										catch (IOException e)  
										{  
											e.printStackTrace();  
										}  
										if (drawable != null)  
											drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  
										return drawable;
									}
								},
								null);

						mAct.runOnUiThread(new Runnable()  
							{  
							  public void run()  
							  {  
								  txtViewContent.setText(text);
							  }  
						});
					}
				});  
				mythread.start();  

				layout.addView(txtViewContent);
				
				// Only reached when a detail item exists.
				GFont.changeViewSize(mAct,layout);
			}
			
			v=layout;
		}else{
			v= new View(getActivity());
		}
		
		return v;
	}



	

}
