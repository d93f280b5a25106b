/*
 * Plain data holder that pairs a department id with its name.
 */
package com.velnelor.winworksshared.department;

public class Department {
    public int deptId;
    public String departmentName;
}
