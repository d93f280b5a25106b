/*
 * Single flag telling a work order listing whether estimates are included.
 */
package com.velnelor.winworksshared.work_order;

public class WOListOptions {
    public boolean includeEstimates;
}
