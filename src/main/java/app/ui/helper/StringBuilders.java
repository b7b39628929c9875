/*
 * Static helpers that each bundle a few steps into one call, such as string concatenation,
 * StringBuilder appends, logging, layout inflation or map puts. The methods share no state. Those
 * that take a StringBuilder append to the caller's builder, and where they return a String it is
 * the builder's whole current contents, not just the appended part.
 */
package app.ui.helper;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.PrefUtils;
import com.google.android.exoplayer2.ParserException;

import com.ixnolin.video.bean.WidgetsBean;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Hashtable;

public class StringBuilders {

    /**
     * Inserts the vods from index i2 inclusive to i3 exclusive at adapter position i4. The return
     * value is PrefUtils.isChineseLocale() and does not depend on the insertion. subList throws if
     * the range is out of bounds, for example when i3 exceeds the vod count.
     */
    public static boolean addVodRange(WidgetsBean widgetsBean, int i2, int i3, ArrayObjectAdapter arrayObjectAdapter, int i4) {
        arrayObjectAdapter.addAll(i4, widgetsBean.getVods().subList(i2, i3));
        return PrefUtils.isChineseLocale();
    }

    /**
     * The int goes straight after str with no separator, so ("offset ", 7) gives the message
     * "offset 7".
     */
    public static ParserException malformedContainerError(String str, int i2, Throwable th) {
        return ParserException.createForMalformedContainer(str + i2, th);
    }

    public static ParserException malformedContainerErrorWithSuffix(String str, long value, String str2, Throwable th) {
        return ParserException.createForMalformedContainer(str + value + str2, th);
    }

    /**
     * Stores entry under str, then returns a new a_2 built from str2 and parent; entry itself is
     * not returned.
     */
    public static c.l.a.a.l.l.a_2 putAndWrapEntry(Hashtable hashtable, String str, c.l.a.a.l.l.a_2 entry, String str2, c.l.a.a.l.l.a_2 parent) {
        hashtable.put(str, entry);
        return new c.l.a.a.l.l.a_2(str2, parent);
    }

    /**
     * The hex text has no prefix or padding: 255 appends "ff".
     */
    public static String appendHex(int i2, StringBuilder sb) {
        sb.append(Integer.toHexString(i2));
        return sb.toString();
    }

    /**
     * Each part goes through string conversion, so a null adapter or layout manager prints as
     * "null".
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String appendResult(c.i.c.i0.a_2 result, StringBuilder sb) {
        sb.append(result.j());
        return sb.toString();
    }

    /**
     * Subtracts f3, scales by f4, then adds f5: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float f2, float f3, float f4, float f5) {
        return ((f2 - f3) * f4) + f5;
    }

    /**
     * The inflater comes from viewGroup's context, while viewGroup2 supplies the layout params.
     * When z is true the view is attached to viewGroup2, and inflate then returns viewGroup2
     * rather than the new view.
     */
    public static View inflateLayout(ViewGroup viewGroup, int i2, ViewGroup viewGroup2, boolean z) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup2, z);
    }

    public static String concatInt(String str, int i2) {
        return str + i2;
    }

    public static String concatIntAndSuffix(String str, int i2, String str2) {
        return str + i2 + str2;
    }

    public static String concatLong(String str, long value) {
        return str + value;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendIntAndString(StringBuilder sb, int i2, String str) {
        sb.append(i2);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Appends only the simple class name and returns the parent, so repeated calls step up the
     * tree one level at a time. appendParentClassAndGetParent continues the walk with a separator.
     */
    public static ViewParent appendViewClassAndGetParent(View view, StringBuilder sb) {
        sb.append(view.getClass().getSimpleName());
        return view.getParent();
    }

    public static StringBuilder buildStringWithInt(String str, int i2, String str2) {
        return new StringBuilder().append(str).append(i2).append(str2);
    }

    /**
     * ("a", 1, "b", 2, "c") builds "a1b2c".
     */
    public static StringBuilder buildStringWithTwoInts(String str, int i2, String str2, int i3, String str3) {
        return new StringBuilder().append(str).append(i2).append(str2).append(i3).append(str3);
    }

    public static StringBuilder buildPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder buildTriple(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    /**
     * Runs everything already in sb plus the two strings as SQL on db, then returns a fresh builder
     * seeded with str3; sb is not cleared.
     */
    public static StringBuilder appendAndExecSql(StringBuilder sb, String str, String str2, Database db, String str3) {
        sb.append(str);
        sb.append(str2);
        // execSQL runs before the new builder is made, so if it throws, no builder is returned.
        db.execSQL(sb.toString());
        return new StringBuilder().append(str3);
    }

    /**
     * The values pair with the keys by position: str gets i2, str2 gets i3, str3 gets i4 and str4
     * gets i5. A repeated key keeps the later value.
     */
    public static void putFourEntries(int i2, HashMap map, String str, int i3, String str2, int i4, String str3, int i5, String str4) {
        map.put(str, Integer.valueOf(i2));
        map.put(str2, Integer.valueOf(i3));
        map.put(str3, Integer.valueOf(i4));
        map.put(str4, Integer.valueOf(i5));
    }

    public static void setTextColorFromResource(Context context, int i2, TextView textView) {
        // getColor throws Resources.NotFoundException if i2 names no resource.
        textView.setTextColor(context.getResources().getColor(i2));
    }

    /**
     * The order differs from the log call: str2 is the tag, and the message is str followed by i2.
     */
    public static void writeKeyValue(String str, int i2, String str2) {
        com.google.android.exoplayer2.util.Log.w(str2, str + i2);
    }

    public static void logVerbose(String str, Fragment fragment, String str2) {
        // str2 is the tag, and the fragment is shown through its toString.
        Log.v(str2, str + fragment);
    }

    public static void logWarning(String str, String str2, String str3) {
        // Takes the same arguments as writeConcatenated but logs through android.util.Log instead
        // of the ExoPlayer Log.
        Log.w(str3, str + str2);
    }

    /**
     * viewParent must be non-null, because its class is read before getParent is called.
     */
    public static ViewParent appendParentClassAndGetParent(StringBuilder sb, String str, ViewParent viewParent) {
        sb.append(str);
        sb.append(viewParent.getClass().getSimpleName());
        return viewParent.getParent();
    }

    public static void writeConcatenated(String str, String str2, String str3) {
        com.google.android.exoplayer2.util.Log.w(str3, str + str2);
    }

    /**
     * Returns nothing, so the caller reads sb itself; for example, ("key", '=', "v") appends
     * "key=v".
     */
    public static void appendThree(StringBuilder sb, String str, char ch, String str2) {
        sb.append(str);
        sb.append(ch);
        sb.append(str2);
    }
}
