package app.ui.util;

public class GsonHolder {
    public static c.i.c.j gson = new c.i.c.j();
}
