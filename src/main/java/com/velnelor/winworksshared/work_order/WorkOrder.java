/*
 * A work order or estimate built on HistoryItem, holding jobs, a total and linked inspections.
 * Status 0 means estimate ("EST"), any other value a work order ("WO"), and a number of "-1" marks
 * an order not yet numbered. Job totals are summed and formatted to two decimals with half-up
 * rounding. The inspection list is created on first need and kept in step with the order:
 * setWorkOrderNumber pushes the number into each inspection, and removal or replacement clears an
 * inspection's files first.
 */
package com.velnelor.winworksshared.work_order;

import android.content.Context;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.history.HistoryItem;
import com.velnelor.winworksshared.inspections.Inspection;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Sublet;
import com.velnelor.winworksshared.main.ContextHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class WorkOrder extends HistoryItem {
    private String wONumber;
    /**
     * -1 means no current inspection, and getCurrentInspection then returns null through the
     * bounds check in getInspectionAtIndex; the index is not shifted when inspections are added or
     * removed.
     */
    private int _currentInspectionIndex = -1;

    public int mobileInt;
    public int lockedStatus;
    public int status;
    public String lockedBy;
    public BigDecimal total;
    public String repairInstructions;

    public List<Job> jobs;
    private ArrayList<Inspection> linkedInspections;

    public boolean wasProcessedByServer;

    public WorkOrder() {
    }

    public WorkOrder( String woNumber, int mobileInt ) {
        setWorkOrderNumber( woNumber );
        this.mobileInt = mobileInt;
        wasProcessedByServer = false;
        setStatusAndHistoryType( 1 );
        jobs = new ArrayList<>();
        total = BigDecimal.ZERO;
    }

    public static String getCurrencyFormattedNumber( BigDecimal value ) {
        // Example: 12.345 becomes "12.35" and 7 becomes "7.00".
        return value.setScale( 2, RoundingMode.HALF_UP ).toString();
    }

    private void reconfigureInspectionsAfterRestore() {
        if( linkedInspections != null ) {
            for( Inspection insp : linkedInspections ) {
                insp.reconfigureFilesAfterRestore();
            }
        }
    }

    /**
     * The list object is kept and emptied, so a reference obtained earlier from getInspections
     * sees it empty.
     */
    public void dropInspections() {
        if( linkedInspections != null ) {
            for( Inspection insp : linkedInspections ) {
                insp.clearFiles();
            }
            linkedInspections.clear();
        }
    }

    public Inspection getCurrentInspection() {
        return getInspectionAtIndex( _currentInspectionIndex );
    }

    public int getCurrentInspectionIndex() {
        return _currentInspectionIndex;
    }

    @Override
    public String getDetail() {
        if( jobs != null && jobs.size() > 0 ) {
            return jobs.get( 0 ).name;
        } else {
            return repairInstructions;
        }
    }

    public Inspection getInspectionAtIndex( int idx ) {
        return (idx < 0 || linkedInspections == null || idx >= linkedInspections.size() ? null : linkedInspections.get( idx ));
    }

    public List<Inspection> getInspections() {
        if( linkedInspections == null ) {
            linkedInspections = new ArrayList<>();
        }
        return linkedInspections;
    }

    public String getLaborTotal() {
        BigDecimal total = BigDecimal.ZERO;
        if( jobs != null ) {
            for( Job j : jobs ) {
                total = total.add( j.getLaborTotal() );
            }
        }
        return getCurrencyFormattedNumber( total );
    }

    @Override
    public String getName() {
        Context context = ContextHolder.getVelnelorContext().getContext();
        // "-1" marks an unsaved order, named as a new estimate or new work order by status;
        // numbered estimates show no number.
        if( wONumber.equalsIgnoreCase( "-1" ) ) {
            return (status == 0 ? context.getString( R.string.wo_est_new_est ) : context.getString( R.string.wo_est_new_wo ));
        } else {
            return (status == 0 ? context.getString( R.string.wo_est_est ) : context.getString( R.string.wo_est_wo_prefix ) + wONumber);
        }
    }

    public String getNewJobId() {
        // One past the highest numeric jobId: ids "1", "4", "2" give "5", and no jobs give "1";
        // each jobId must parse as an integer or parseInt throws.
        Integer nextJobId = 0;
        for( Job job : (jobs != null ? jobs : new ArrayList<Job>()) ) {
            int jId = Integer.parseInt( job.jobId );
            if( jId > nextJobId ) {
                nextJobId = jId;
            }
        }
        return Integer.valueOf( nextJobId + 1 ).toString();
    }

    public String getPartsTotal() {
        BigDecimal total = BigDecimal.ZERO;
        if( jobs != null ) {
            for( Job j : jobs ) {
                total = total.add( j.getPartsTotal() );
            }
        }
        return getCurrencyFormattedNumber( total );
    }

    public String getSubletTotal() {
        BigDecimal total = BigDecimal.ZERO;
        if( jobs != null ) {
            for( Job j : jobs ) {
                // Only Sublet jobs add their price; other jobs contribute nothing here.
                if( j instanceof Sublet ) {
                    total = total.add( ((Sublet)j).price );
                }
            }
        }
        return getCurrencyFormattedNumber( total );
    }

    public String getSubtotal() {
        BigDecimal total = BigDecimal.ZERO;
        if( jobs != null ) {
            for( Job j : jobs ) {
                total = total.add( j.getTotal() );
            }
        }
        return getCurrencyFormattedNumber( total );
    }

    public String getWONumber() {
        return wONumber;
    }

    public boolean hasInspectionWithId( String crId ) {
        if( linkedInspections == null ) {
            return false;
        }
        for( Inspection i : linkedInspections ) {
            // The inspection's controller id must be non-null for equals; a null crId simply
            // matches nothing.
            if( i.getControllerId().equals( crId ) ) {
                return true;
            }
        }
        return false;
    }

    public void overwriteInspections( List<Inspection> inspections ) {
        // Old inspections are dropped with their files, then the given list is copied so later
        // changes here leave the caller's list alone.
        dropInspections();
        linkedInspections = new ArrayList<>( inspections );
        // fill in this work order's number where an inspection has none
        for( Inspection insp : linkedInspections ) {
            String woNum = insp.getWorkOrderNumber();
            // Inspections already carrying another number keep it.
            if( woNum == null || woNum.isEmpty() || woNum.equalsIgnoreCase( "-1" ) || woNum.equalsIgnoreCase( "0000000" ) ) {
                insp.setWorkOrderNumber( wONumber );
            }
        }
    }

    public void prepInspectionsForUpload() {
        if( linkedInspections != null ) {
            for( Inspection insp : linkedInspections ) {
                insp.prepForUpload();
            }
        }
    }

    public void reconfigureAfterRestore() {
        reconfigureInspectionsAfterRestore();
    }

    public void removeInspection( int idx ) {
        // An index at or past the end is ignored; files are cleared before the entry leaves the
        // list.
        if( linkedInspections != null && idx < linkedInspections.size() ) {
            linkedInspections.get( idx ).clearFiles();
            linkedInspections.remove( idx );
        }
    }

    public void setCurrentInspectionIndex( int idx ) {
        _currentInspectionIndex = idx;
    }

    /**
     * Replaces the inspection at replaceIdx when it is in range, otherwise inserts it at the
     * front, returning where it now sits; with 2 inspections, replaceIdx 5 or -1 inserts and
     * returns 0.
     */
    public int setInspection( Inspection inspection, int replaceIdx ) {
        if( linkedInspections == null ) {
            linkedInspections = new ArrayList<>( 1 );
        }
        if( replaceIdx >= 0 && replaceIdx < linkedInspections.size() ) {
            Inspection toReplace = linkedInspections.get( replaceIdx );
            toReplace.clearFiles();
            inspection.setWorkOrderNumber( toReplace.getWorkOrderNumber() ); // get the existing wo #, the replaced inspection may not have it at this point
            linkedInspections.set( replaceIdx, inspection );
        } else {
            // not found, but ensure the wo # is set
            linkedInspections.add( 0, inspection );
            inspection.setWorkOrderNumber( wONumber );
            if( wONumber.equalsIgnoreCase( "-1" ) ) {
                // for new work orders, update the inspNum
                inspection.inspectNum = linkedInspections.size();
            }
            replaceIdx = 0;
        }
        return replaceIdx;
    }

    public void setStatusAndHistoryType( int status ) {
        this.status = status;
        // Keeps status and history type in step, so status should be changed through here.
        historyItemType = (status == 0 ? "EST" : "WO");
    }

    public void setWorkOrderNumber( String woNumber ) {
        // Inspections are renumbered before the field so linked inspections follow the order's new
        // number.
        if( linkedInspections != null ) {
            for( Inspection insp : linkedInspections ) {
                insp.setWorkOrderNumber( woNumber );
            }
        }
        wONumber = woNumber;
    }
}
