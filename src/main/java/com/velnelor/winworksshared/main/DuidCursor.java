/*
 * A cursor over at most one string, the id passed to setDuid. It reports one row when the id is
 * non-empty and zero otherwise. getString returns the id for any column, and the numeric getters
 * return zero.
 */
package com.velnelor.winworksshared.main;

import android.database.AbstractCursor;

import com.velnelor.winworksshared.custom_shared.Utils;

public class DuidCursor extends AbstractCursor {
    /**
     * Starts empty, so getCount is 0 until setDuid is called. Setting null or "" again gives zero
     * rows, per Utils.stringIsNullOrEmpty.
     */
    private String _duid = "";

    @Override
    public String[] getColumnNames() {
        return new String[0];
    }

    @Override
    public int getCount() {
        if(Utils.stringIsNullOrEmpty(_duid))
            return 0;
        return 1;
    }

    @Override
    public double getDouble(int column) {
        return 0;
    }

    @Override
    public float getFloat(int column) {
        return 0;
    }

    @Override
    public int getInt(int column) {
        return 0;
    }

    @Override
    public long getLong(int column) {
        return 0;
    }

    @Override
    public short getShort(int column) {
        return 0;
    }

    @Override
    public String getString(int column) {
        return _duid;
    }

    @Override
    public boolean isNull(int column) {
        return false;
    }

    public void setDuid(String value)
    {
        _duid = value;
    }
}
