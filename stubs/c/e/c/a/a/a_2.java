// Stand-in for ListenableFuture / SettableFuture (obfuscated c.e.c.a.a.a_2): a tiny settable future.
package c.e.c.a.a;

public class a_2 {
    public Object value;
    public boolean done;
    public a_2 source; // set by k(): this future then follows that one

    public void set(Object v) {
        value = v;
        done = true;
    }

    // setFuture: follow the given future (its completion and value).
    public void k(a_2 delegate) {
        source = delegate;
    }

    public boolean isDone() {
        return source != null ? source.isDone() : done;
    }

    public Object get() {
        return source != null ? source.get() : value;
    }
}
