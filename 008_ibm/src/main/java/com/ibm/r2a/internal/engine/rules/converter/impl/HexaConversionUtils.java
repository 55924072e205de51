/*
 * Builds a source-text expression that rebuilds a query from its encoded form at run time.
 */
package com.ibm.r2a.internal.engine.rules.converter.impl;

import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.HexaConverter;

/**
 * 
 * <br>
 * Utils for various hexa conversions
 */
public final class HexaConversionUtils {
    
    /**
     * Private so the class serves only as a holder for static helpers.
     */
    private HexaConversionUtils(){}
    
    public static String getHexaConvertedQueryString(String query){
        StringBuffer result = new StringBuffer();
        
		// Produces text such as " HexaConverterUtil.fromString("encoded") ", padded by a space on
		// each side so it cannot fuse with the neighbouring tokens when spliced into code.
		result.append(" HexaConverterUtil.fromString(\"").append(HexaConverter.toString(query)).append("\") "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        
        return result.toString();
    }
}
