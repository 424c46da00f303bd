/*
 * Shows one news item from Activity01Login.newsItem: a header view with its date and title-type
 * parts hidden, a date line, and the item's content. The content is first set as plain text. A
 * background thread then parses it as HTML, downloading each image through Html.ImageGetter, and
 * posts the styled result to the UI thread to replace the plain text.
 */
package com.veltera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.data.FragmentNo;
import com.veltera.data.Member.NewsItem;
import com.veltera.layout.NewsItemView;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Fragment10NewsDetail extends FragmentGView {
    public Fragment10NewsDetail() {
        // Required empty public constructor
        currentfragNo = FragmentNo.fragNo10NewsDetall;
    }

    public Fragment10NewsDetail(FragmentNo _no) {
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
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            LinearLayout llNewsItemView = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            NewsItemView newsItemView = new NewsItemView(mAct);
            // Read once when the view is built, so the item must be set before this screen is
            // shown; a null item makes the calls below throw.
            final NewsItem info = Activity01Login.newsItem;
            newsItemView.setInfo(info);
            // The header hides its own date and title type; the date appears in its own line below
            // instead.
            newsItemView.getTxtDate().setVisibility(View.GONE);
            newsItemView.getTxtTitleType().setVisibility(View.GONE);
            llNewsItemView.addView(newsItemView);
            llMain.addView(llNewsItemView);

            // Keeps the part before the first "T", so a value of the form dayTtime shows only day;
            // with no "T" the whole string is kept.
            TextView txtNewsDate = ViewFactory.createNewTextView(mAct, info.getNoticeDate().split("T")[0]);
            txtNewsDate.setBackgroundColor(Color.parseColor("#F0F0F0"));
            txtNewsDate.setTextColor(Color.BLACK);
            llMain.addView(txtNewsDate);

            final TextView txtViewContent = ViewFactory.createNewTextView(mAct,"");
            ViewFactory.setLinkTextMoveMethod(txtViewContent, info.getContent());
            // The raw content is shown at once, so the screen has text while the images load.
            txtViewContent.setText(info.getContent());
            // 背景執行緒載入 HTML 內的圖片
            new Thread(new Runnable() { @Override
            public void run() { final Spanned text = Html.fromHtml(info.getContent(), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            // Opening the URL is network I/O, which Android rejects on the main
                            // thread, hence the background thread. The stream closes after
                            // decoding, and an IOException leaves drawable null.
                            try (InputStream in = new URL(source).openStream()) {
                                drawable = Drawable.createFromStream(in, "");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (drawable != null) {
                                // Drawable bounds start empty, so without setBounds the image
                                // would draw at zero size; here it keeps its intrinsic size.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); }
                            return drawable;
                        }
                    }, null);
                // Views may only be changed on the UI thread, so the parsed text is posted back to
                // it, through mAct, which stays set after the screen is left.
                mAct.runOnUiThread(new Runnable() {
                    @Override public void run() { // 在UI线程更新文本
                        txtViewContent.setText(text); }
                }); }
            }).start();
            // The content view is added now, before the thread finishes, and the later setText
            // updates it in place.
            llMain.addView(txtViewContent);
            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }


}
