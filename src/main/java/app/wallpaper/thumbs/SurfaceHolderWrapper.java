/*
 * Decorates a SurfaceHolder by delegation: each method passes its arguments straight to the
 * wrapped holder and returns that holder's result unchanged. The wrapped holder is fixed at
 * construction and never swapped, so canvas locking, sizing and callbacks all act on one surface.
 */
package app.wallpaper.thumbs;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The wallpaper engine's holder as MediaPlayer.setDisplay gets it: every call goes to the engine's
 * holder, except keeping the screen on, which a wallpaper's holder refuses.
 */
public class SurfaceHolderWrapper implements SurfaceHolder {
    public final SurfaceHolder holder;

    public SurfaceHolderWrapper(SurfaceHolder holder) {
        this.holder = holder;
    }

    /**
     * Callbacks are registered on the wrapped holder, so surface events reach them with that
     * holder, not this wrapper, as their holder argument.
     */
    @Override
    public void addCallback(Callback callback) {
        holder.addCallback(callback);
    }

    @Override
    public void removeCallback(Callback callback) {
        holder.removeCallback(callback);
    }

    @Override
    public boolean isCreating() {
        return holder.isCreating();
    }

    @Override
    public void setType(int type) {
        holder.setType(type);
    }

    @Override
    public void setFixedSize(int width, int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void setSizeFromLayout() {
        holder.setSizeFromLayout();
    }

    @Override
    public void setFormat(int format) {
        holder.setFormat(format);
    }

    /**
     * The request is dropped, not forwarded and not stored, so a player calling this raises
     * nothing from the wrapped holder.
     */
    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    /**
     * Returns null when the surface is not ready, just as the wrapped holder does; callers must
     * check before drawing.
     */
    @Override
    public Canvas lockCanvas() {
        return holder.lockCanvas();
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return holder.lockCanvas(dirty);
    }

    @Override
    public Canvas lockHardwareCanvas() {
        return holder.lockHardwareCanvas();
    }

    /**
     * Takes a canvas from a lockCanvas call on this wrapper or the wrapped holder; both lock the
     * same surface.
     */
    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public Rect getSurfaceFrame() {
        return holder.getSurfaceFrame();
    }

    @Override
    public Surface getSurface() {
        return holder.getSurface();
    }
}
