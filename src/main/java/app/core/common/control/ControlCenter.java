/*
 * A lazily created, synchronized singleton. Its InputServer is built along with it but does not
 * listen until getQrContent is called.
 */
package app.core.common.control;

/**
 * Process-wide holder of the remote-control services; for now the input server that lets a
 * phone type into the search box after scanning its QR code.
 */
public class ControlCenter {

    private static ControlCenter sInstance;

    public final InputServer server = new InputServer();

    private ControlCenter() {
    }

    public static synchronized ControlCenter getInstance() {
        if (sInstance == null) {
            sInstance = new ControlCenter();
        }
        return sInstance;
    }
}
