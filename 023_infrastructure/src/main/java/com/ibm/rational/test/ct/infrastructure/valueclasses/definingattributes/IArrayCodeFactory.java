/*
 * Declares a single method that produces code lines for array values.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

public interface IArrayCodeFactory {

    public String[] getCode(String sVariableName, int iDimension, String sVarValue, boolean bIncludeType);

}
