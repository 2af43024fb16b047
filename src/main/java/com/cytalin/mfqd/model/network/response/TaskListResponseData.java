package com.cytalin.mfqd.model.network.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One task group: its title and tasks.
 */
public class TaskListResponseData implements Serializable {

    private String title;
    private ArrayList<TaskInfo> task_list;

    public String getTitle() {
        return title;
    }

    public ArrayList<TaskInfo> getTask_list() {
        return task_list;
    }
}
