/*
 * Sets text sizes across a whole view tree from the screen's size. changeViewSize measures the
 * screen through ViewFactory, then walks the children, recursing into nested groups. Each Button
 * gets the computed size and each EditText or TextView four less. Because Button and EditText both
 * extend TextView, the Button and EditText checks must come before the TextView check.
 * adjustFontSize turns the longer screen side into a size clamped to 15–20.
 */
package com.veltera.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class GFont {

    public static void changeViewSize(Activity act, ViewGroup view) {
        changeViewSize(view, ViewFactory.getScreenWidth(act), ViewFactory.getScreenHeight(act));
    }

    public static void changeViewSize(ViewGroup view, int screenWidth, int screenHeight) {

        int viewCount = view.getChildCount();
        // Recomputed at each level of recursion from the same width and height, so every level
        // gets the same value.
        int fontSize = adjustFontSize(screenWidth, screenHeight);
        for (int i = 0; i < viewCount; i++) {

            View v = view.getChildAt(i);
            if (v instanceof ViewGroup) {
                changeViewSize((ViewGroup) v, screenWidth, screenHeight);

            } else {
                if (v instanceof Button) {
                    ((Button) v).setTextSize(fontSize);
                } else if (v instanceof EditText) {
                    if ((v).getId() == ActivityGViewBar.TITLETEXTVIEWID) {
                        ((EditText) v).setTextSize(fontSize - 4);
                    } else {
                        ((EditText) v).setTextSize(fontSize - 4);//呈現字較大，則-4
                    }
                } else if (v instanceof TextView) {
                    if ((v).getId() == ActivityGViewBar.TITLETEXTVIEWID) {
                        ((TextView) v).setTextSize(fontSize - 4);
                    } else {
                        ((TextView) v).setTextSize(fontSize - 4);//呈現字較大，則-4
                    }
                }
            }
        }
    }

    public static int adjustFontSize(int screenWidth, int screenHeight) {

        // The longer side is used, so portrait and landscape give the same result; after this line
        // screenWidth holds that side.
        screenWidth = screenWidth <= screenHeight ? screenHeight : screenWidth;

        /**
         * 1)、計算規則
         * 將螢幕較長的一邊分成320個單位，
         * 每個單位的字型再放大基本5倍
         * 字型最大20，最小15
         */
        int fontSize = (int) (5.0F * screenWidth / 320.0F);//基本字型大小

        // Example: 1920x1080 gives 5*1920/320 = 30, clamped to 20; 480x800 gives 5*800/320 = 12.5,
        // truncated to 12 and raised to 15.
        if (fontSize < 15) {
            fontSize = 15;
        } else if (fontSize > 20) {
            fontSize = 20;
        }

        return fontSize;
    }

}
