/*
 * Read-only wrapper; each WorkItemVO in the list is one month, and the list is null until set.
 */
package com.mm.babysitter.model;

import java.util.List;

/** Five months of a waiter's schedule, one page of the detail's rings. */
public class WorkVO {

    private List<WorkItemVO> occupyVOList;

    public List<WorkItemVO> getOccupyVOList() {
        return occupyVOList;
    }
}
