/*
 * A Runnable that holds the worker.q monitor so the check and the action happen together, then
 * calls worker.b() when worker.r is true and otherwise passes completer to worker.s.k.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class WorkerStopTask implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final c.e.c.a.a.a_2 completer;

    public WorkerStopTask(final ConstraintTrackingWorker worker, final c.e.c.a.a.a_2 completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        synchronized (this.worker.q) {
            if (this.worker.r) {
                this.worker.b();
            } else {
                this.worker.s.k(this.completer);
            }
        }
    }
}
