package com.velnelor.winworksshared.custom_shared;

import android.util.Log;

import java.math.BigDecimal;

/**
 * Shows zero as an empty string and reads empty or invalid input back as zero.
 */
public class ZeroedBigDecimal {

    public static String displayString(BigDecimal original){
    	if(original.equals(BigDecimal.ZERO)) return "";
    	return original.toPlainString();
    }
    
    public static BigDecimal fromString(String original){
    	if(original.length() > 0) {
            try {
                return new BigDecimal(original);
            } catch (Exception ex) {
                Log.e("ZeroedBigDecimal",ex.getMessage());
            }
        }
    	return BigDecimal.ZERO;
    }
}
