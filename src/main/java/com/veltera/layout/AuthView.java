package com.veltera.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.tools.ViewFactory;

/**
 * An icon followed by a text: the phone icon for type "p", the mail icon for type "e". The screens
 * set the number or address into getTextView().
 */
public class AuthView extends LinearLayout {

    private TextView textView;

    public AuthView(Context context, String type) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        String imageName = null;
        if ("p".equals(type)) {
            imageName = "phone";
        } else if ("e".equals(type)) {
            imageName = "mail";
        }
        int resId = 0;
        if (imageName != null) {
            resId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        }
        if (resId != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(resId);
            addView(imageView);
        }
        textView = ViewFactory.createNewTextView(context, "");
        textView.setPadding(10, 0, 0, 0);
        addView(textView);
    }

    public TextView getTextView() {
        return textView;
    }
}
