package com.syrotix.weixiamitv.vedio;

/**
 * Scrolls a BarrageView's text from the right edge to the left, a few pixels a frame, then posts
 * ViewRemover to take the view away once the text has left the screen.
 */
final class DrawThread extends Thread {

    final BarrageView targetView;
    private volatile boolean paused = false;

    DrawThread(BarrageView targetView) {
        this.targetView = targetView;
    }

    final void pauseDrawing() {
        this.paused = true;
    }

    final void resumeDrawing() {
        this.paused = false;
    }

    @Override
    public final void run() {
        float textWidth = this.targetView.paint.measureText(this.targetView.getDisplayText());
        while (this.targetView.xPosition + textWidth > 0) {
            try {
                sleep(20L);
            } catch (InterruptedException e) {
                return;
            }
            if (!this.paused) {
                this.targetView.xPosition -= 4;
                this.targetView.postInvalidate();
            }
        }
        this.targetView.post(new ViewRemover(this));
    }
}
