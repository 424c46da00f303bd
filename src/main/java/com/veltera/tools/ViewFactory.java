package com.veltera.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltera.R;

/**
 * Builds the widgets the screens are made of, in code. Views built without layout params take the
 * parent's defaults: full width in a vertical LinearLayout, wrapped in a horizontal one.
 */
public class ViewFactory {

    public static TextView createNewTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        return textView;
    }

    public static TextView createNewTextView(Context context, String text, int textColor) {
        TextView textView = createNewTextView(context, text);
        textView.setTextColor(textColor);
        return textView;
    }

    /**
     * textSize is in sp.
     */
    public static TextView createNewTextView(Context context, String text, int textColor, int textSize) {
        TextView textView = createNewTextView(context, text, textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return textView;
    }

    /**
     * For side-by-side cells in a horizontal LinearLayout: weight is the layout weight, so weights
     * 2 and 1 split the row two thirds to one third.
     */
    public static TextView createNewTextView(Context context, String text, int textColor, int textSize,
                                             int weight, int bgColor, boolean singleLine) {
        TextView textView = createNewTextView(context, text, textColor, textSize);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        textView.setBackgroundColor(bgColor);
        textView.setSingleLine(singleLine);
        return textView;
    }

    public static EditText createNewEditText(Context context, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        return editText;
    }

    public static Button createNewButton(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * A Button with text and, when imageName names a mipmap resource, that image on its left.
     * leftMargin and rightMargin are in px; width and height are layout params, e.g. WRAP_CONTENT.
     */
    public static Button createNewImageButton(Context context, String text, String imageName,
                                              View.OnClickListener listener, int leftMargin, int rightMargin,
                                              int width, int height) {
        Button button = createNewButton(context, text, listener);
        if (imageName != null && imageName.length() > 0) {
            int resId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
            if (resId != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(leftMargin, 0, rightMargin, 0);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Shows a dialog with the message and a cancel and a confirm button, and returns it. Confirm
     * only runs onConfirm, which must dismiss the dialog itself; cancel runs onCancel when given
     * and then dismisses the dialog.
     */
    public static Dialog createNewConfirmDialog(Context context, String message,
                                                final View.OnClickListener onCancel,
                                                View.OnClickListener onConfirm) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = ViewLayoutFactory.createNewLinearLayoutVERTICAL(context);
        layout.addView(createNewTextView(context, message));

        LinearLayout buttons = ViewLayoutFactory.createNewLinearLayoutHORIZONTAL(context);
        buttons.setGravity(Gravity.RIGHT);
        buttons.addView(createNewButton(context, context.getString(android.R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCancel != null) {
                            onCancel.onClick(v);
                        }
                        dialog.dismiss();
                    }
                }));
        buttons.addView(createNewButton(context, context.getString(R.string.confirm), onConfirm));
        layout.addView(buttons);

        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    public static Spinner createNewSpinner(Context context, String prompt) {
        Spinner spinner = new Spinner(context);
        spinner.setPrompt(prompt);
        return spinner;
    }

    /**
     * A grey horizontal divider, 2 px high and full width.
     */
    public static ImageView createNewLineImageView(Context context) {
        ImageView line = new ImageView(context);
        line.setBackgroundColor(Color.GRAY);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        return line;
    }

    /**
     * Hides the input and limits it to maxLength characters.
     */
    public static void setPasswordInputType(EditText editText, int maxLength) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void setPhoneInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Shows content as HTML and lets its links be tapped. The movement method stays on the view,
     * so links in text set later can be tapped too.
     */
    public static void setLinkTextMoveMethod(TextView textView, String content) {
        textView.setText(Html.fromHtml(content));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Lays a LinearLayout out for the current orientation: side by side in landscape, stacked in
     * portrait. Other groups are left as they are.
     */
    public static void setScreenChange(Activity act, ViewGroup viewGroup) {
        if (viewGroup instanceof LinearLayout) {
            if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((LinearLayout) viewGroup).setOrientation(LinearLayout.HORIZONTAL);
            } else {
                ((LinearLayout) viewGroup).setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    public static int getScreenWidth(Activity act) {
        return act.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity act) {
        return act.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE or SCREEN_ORIENTATION_PORTRAIT, from the
     * current configuration.
     */
    public static int getScreenOrientation(Activity act) {
        if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
