// Stand-in for the ShowcaseView tutorial library's ShowcaseView: a plain overlay over the activity
// with a title, a text and one button. It remembers its target view but draws no highlight around
// it.
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseView extends RelativeLayout {
    private final TextView title;
    private final TextView text;
    private final Button button;
    private View target;

    ShowcaseView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        text = new TextView(activity);
        button = new Button(activity);
        title.setTextColor(Color.WHITE);
        text.setTextColor(Color.WHITE);
        content.addView(title);
        content.addView(text);
        // The button has no label or click action until one is set, unlike the library, whose
        // button shows a default label and hides the showcase.
        content.addView(button);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        addView(content, params);
    }

    public View getTarget() {
        return target;
    }

    public void setTarget(ViewTarget target) {
        this.target = target.view;
    }

    public void setContentTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setContentText(CharSequence text) {
        this.text.setText(text);
    }

    /** Applies the style's text appearance to the title and text. */
    public void setStyle(int styleRes) {
        // The style is used as a text appearance, unlike the library, which reads it as a showcase
        // theme with its own title and text appearances and colours.
        title.setTextAppearance(styleRes);
        text.setTextAppearance(styleRes);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void overrideButtonClick(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void hide() {
        // The overlay goes at once, unlike the library, whose hide fades it out first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewTarget target;
        private int titleRes;
        private int textRes;
        private int styleRes;
        private boolean hideOnTouchOutside;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** withMaterialShowcase: the shape of the highlight, which this overlay does not draw. */
        public Builder withMaterialShowcase() {
            return this;
        }

        public Builder setTarget(ViewTarget target) {
            this.target = target;
            return this;
        }

        public Builder setContentTitle(int resId) {
            titleRes = resId;
            return this;
        }

        public Builder setContentText(int resId) {
            textRes = resId;
            return this;
        }

        public Builder setStyle(int resId) {
            styleRes = resId;
            return this;
        }

        /** hideOnTouchOutside: a touch on the overlay outside its button hides it. */
        public Builder hideOnTouchOutside() {
            hideOnTouchOutside = true;
            return this;
        }

        /** build: puts the overlay over the activity's content. */
        public ShowcaseView build() {
            ShowcaseView showcase = new ShowcaseView(activity);
            showcase.setTarget(target);
            showcase.setContentTitle(activity.getText(titleRes));
            showcase.setContentText(activity.getText(textRes));
            showcase.setStyle(styleRes);
            if (hideOnTouchOutside) {
                showcase.setOnClickListener(v -> showcase.hide());
            }
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(showcase,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return showcase;
        }
    }
}
