/*
 * Inspection item result; NotSet means no result has been chosen.
 */
package com.velnelor.winworksshared.inspections;

public enum InspectionItemStatus {
    NotSet,
    Pass,
    Warn,
    Fail;
}
