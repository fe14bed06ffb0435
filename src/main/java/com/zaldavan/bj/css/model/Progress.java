/*
 * Serializable record of a task's progress: its id, a total, the current progress, a message and a
 * finished flag, each set and read directly.
 */
package com.zaldavan.bj.css.model;

import java.io.Serializable;

public final class Progress implements Serializable {

    private String taskId;
    private int total;
    /**
     * progress and total are separate ints. Nothing here keeps progress within 0..total or derives
     * finished from them.
     */
    private int progress;
    private String message;
    private boolean finished;

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final String getTaskId() {
        return taskId;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getProgress() {
        return progress;
    }

    public final int getTotal() {
        return total;
    }

    public final String getMessage() {
        return message;
    }

}
