/*
 * An activity base that builds its whole layout in code: a colored bar with back, title, menu and
 * close buttons above a container that fills the rest of the screen. It implements every web API
 * listener interface and leaves those callbacks and onBarMenuClicked to subclasses. Back pops the
 * fragment back stack before falling back to the default behaviour.
 */
package com.veltera.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.R;
import com.veltera.listener.webAPI.EventListener;
import com.veltera.listener.webAPI.InitListener;
import com.veltera.listener.webAPI.LoginListener;
import com.veltera.listener.webAPI.MemberListener;
import com.veltera.listener.webAPI.PayListener;

/**
 * Activity base that takes every WebAPI answer. It draws the bar (back, title, menu, close) above
 * the container that holds the screens.
 */
public abstract class ActivityGViewBar extends Activity implements InitListener, LoginListener,
        MemberListener, PayListener, EventListener {

    /**
     * The bar's title view; GFont looks for this id.
     */
    public static final int TITLETEXTVIEWID = 0x0000f001;
    /**
     * The container that the screens are put in.
     */
    public static final int CONTAINERID = 0x0000f002;

    /**
     * Set in onCreate, so setBarTitle works only after onCreate has run.
     */
    protected TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout llMain = new LinearLayout(this);
        llMain.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llBar = new LinearLayout(this);
        llBar.setOrientation(LinearLayout.HORIZONTAL);
        llBar.setGravity(Gravity.CENTER_VERTICAL);
        llBar.setBackgroundColor(Color.parseColor("#981800"));
        llBar.addView(createBarButton(R.mipmap.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        txtTitle = new TextView(this);
        txtTitle.setId(TITLETEXTVIEWID);
        txtTitle.setTextColor(Color.WHITE);
        txtTitle.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 gives the title all the space the buttons leave, which keeps
        // the menu and close buttons at the right end.
        llBar.addView(txtTitle, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        llBar.addView(createBarButton(R.mipmap.btn_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subclasses decide what the menu button does.
                onBarMenuClicked();
            }
        }));
        llBar.addView(createBarButton(R.mipmap.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close ends the activity at once, whatever the back stack holds.
                finish();
            }
        }));
        llMain.addView(llBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINERID);
        // A height of 0 with weight 1 lets the container fill all the height below the bar.
        llMain.addView(container, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // The built layout becomes the content, and screens go into the CONTAINERID container.
        setContentView(llMain);
    }

    private ImageButton createBarButton(int resId, View.OnClickListener listener) {
        ImageButton button = new ImageButton(this);
        button.setImageResource(resId);
        // A transparent background so that only the button's image shows.
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Back returns to the previous screen; with none left the activity ends.
     */
    @Override
    public void onBackPressed() {
        // For example, with two screens on the back stack, back pops one; with none left, the
        // default back ends the activity.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    public void setBarTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * The bar's menu button.
     */
    protected abstract void onBarMenuClicked();
}
