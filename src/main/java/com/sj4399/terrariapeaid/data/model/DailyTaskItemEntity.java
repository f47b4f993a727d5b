/*
 * Holds a daily task's id and title, set through the constructor; the share dialog uses the title.
 */
package com.sj4399.terrariapeaid.data.model;

public class DailyTaskItemEntity {

    public String taskId;
    public String title;

    public DailyTaskItemEntity(String taskId, String title, int reward, int experience, int progress,
                               int total, String icon, int status) {
        this.taskId = taskId;
        this.title = title;
    }
}
