// Stand-in for WorkManager's ConstraintTrackingWorker: lock q, stopped flag r, result future s, b() = retry.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public final Object q = new Object();
    public volatile boolean r;
    public final c.e.c.a.a.a_2 s = new c.e.c.a.a.a_2();
    public String result; // "retry" once b() ran

    // Finish with Result.retry().
    public void b() {
        result = "retry";
        s.set("retry");
    }
}
