package c.l.a.a.a;

import android.os.Bundle;

/**
 * Stand-in for playerbase's OnAssistPlayEventHandler under its R8 name (not served by any
 * registry): handles the receiver events of covers shown through a RelationAssist. Screens
 * override a(Object, ...) (the erased form) and call super.a((a_2) sender, ...), which carries out
 * the covers' requests: -66001 pause, -66003 resume, -66005 seek to "int_data", -66007 stop,
 * -66011 retry from "int_data" or the current position.
 */
public class c_2 {

    public void a(Object assist, int eventCode, Bundle bundle) {
        a((a_2) assist, eventCode, bundle);
    }

    public void a(a_2 assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -66001:
                assist.pause();
                break;
            case -66003:
                assist.resume();
                break;
            case -66005:
                if (bundle != null) {
                    assist.seekTo(bundle.getInt("int_data"));
                }
                break;
            case -66007:
                assist.stop();
                break;
            case -66011:
                int position = assist.getCurrentPosition();
                if (bundle != null) {
                    position = bundle.getInt("int_data", position);
                }
                assist.a(position);
                break;
            // Playerbase's handler also answers reset and replay requests; here every code not
            // listed is ignored.
            default:
                break;
        }
    }
}
