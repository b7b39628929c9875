/*
 * Byte grid of height rows by width columns, addressed as (x, y) but stored row first. When
 * printed, 0 and 1 cells are shown and any other value is blank.
 */
package c.i.d.x.e;

public final class b_2 {

    public final int b;
    public final int c;

    public final byte[][] a;

    public b_2(int width, int height) {
        // Indexing is a[y][x], so out-of-range coordinates throw ArrayIndexOutOfBoundsException.
        a = new byte[height][width];
        this.b = width;
        this.c = height;
    }

    public byte a(int x, int y) {
        return a[y][x];
    }

    public void b(int x, int y, int value) {
        a[y][x] = (byte) value;
    }

    public void c(final int x, final int y, final boolean value) {
        a[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell takes two characters, plus two spare, so a 3-by-2 grid reserves 14.
        StringBuilder result = new StringBuilder(2 * b * c + 2);
        for (int y = 0; y < c; y++) {
            for (int x = 0; x < b; x++) {
                switch (a[y][x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
