/*
 * A set check result: the actual value as text plus the array of allowed values as text, tagged
 * SET_CHECK. The getter returns the stored array itself.
 */
package com.ibm.rational.test.ct.execution.runtime.values;

/**
 * Class for all set check values.
 * 
 */
public class SetCheckValue extends AbstractCheckValue {
    private String[] expectedValuesAsString;

    public String[] getExpectedValuesAsString() {
        return expectedValuesAsString;
    }

    public SetCheckValue(String actualValueAsString,
            String[] expectedValuesAsString) {
        super(SET_CHECK, actualValueAsString);
        this.expectedValuesAsString = expectedValuesAsString;
    }

}
