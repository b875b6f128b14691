package com.mm.babysitter.model;

import java.io.Serializable;

/** A waiter: id, type (1 a babysitter, 2 a counselor), name, head picture, level and salary. */
public class WaiterVO implements Serializable {

    private Integer id;
    private int waiterType;
    private String name;
    private String header;
    private String level;
    private String salary;

    public Integer getId() {
        return id;
    }

    public int getWaiterType() {
        return waiterType;
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public String getLevel() {
        return level;
    }

    public String getSalary() {
        return salary;
    }
}
