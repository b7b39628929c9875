/*
 * Pairs two byte arrays, keeping the given references as they are.
 */
package c.i.d.x.e;

public final class a_2 {
    public final byte[] a;
    public final byte[] b;

    public a_2(byte[] first, byte[] second) {
        this.a = first;
        this.b = second;
    }
}
