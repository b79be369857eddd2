/*
 * One-value enum read only by TaskExecutor.execute, which compares the given mode with UI_TOP.
 */
package com.lorrivia.weather.client.image.task;

/**
 * Where a task joins its TaskExecutor's queue. UI_TOP puts it at the head, ahead of the loads
 * already waiting; a task with no mode (null) joins at the tail.
 */
public enum ThreadMode {
    UI_TOP
}
