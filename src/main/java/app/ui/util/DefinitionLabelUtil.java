/*
 * Turns a definition string into a quality badge: the first marker found in it picks the
 * TextView's background drawable and text colour. The matching label text is read from the
 * resources of App.instance's top activity and returned.
 */
package app.ui.util;

import android.graphics.Color;
import android.widget.TextView;

import com.box.imtv.App;
import com.tv.playback.R;

public class DefinitionLabelUtil {

    /**
     * Markers are tried in fixed order, so a string holding several gets the first one's style.
     * With no match the view is left untouched and null is returned.
     */
    public static String applyDefinitionLabel(TextView textView, String definition) {
        if (definition.contains("\u8d85\u6e05")) {
            textView.setBackground(textView.getResources().getDrawable(R.drawable.definition_lable_bg));
            textView.setTextColor(Color.WHITE);
            return App.instance.getTopActivity().getResources().getString(R.string.uhd);
        }
        if (definition.contains("\u84dd\u5149")) {
            textView.setBackground(textView.getResources().getDrawable(R.drawable.definition_lable_bg));
            textView.setTextColor(Color.WHITE);
            return App.instance.getTopActivity().getResources().getString(R.string.bd);
        }
        if (definition.contains("4K")) {
            textView.setBackground(textView.getResources().getDrawable(R.drawable.definition_4k_lable_bg));
            textView.setTextColor(Color.parseColor("#DF9309"));
            return App.instance.getTopActivity().getResources().getString(R.string.four_k);
        }
        return null;
    }
}
