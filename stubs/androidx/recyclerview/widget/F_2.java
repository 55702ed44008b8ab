// Stand-in for a class of the androidx RecyclerView package that cannot be had here: it holds an
// error code, its sub-code and their kind.
package androidx.recyclerview.widget;

public final class F_2 {
    public final int b;
    public final int c;
    public final int a;

    public F_2(int b, int c, int a) {
        this.b = b;
        this.c = c;
        this.a = a;
    }
}
