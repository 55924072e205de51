/*
 * A range check result: the actual value as text with the expected lower and upper bounds as text,
 * tagged RANGE_CHECK. No comparison happens here; the verdict comes from setPassed.
 */
package com.ibm.rational.test.ct.execution.runtime.values;

/**
 * Class for all range check values.
 * 
 */
public class RangeCheckValue extends AbstractCheckValue {
    private String expectedMinAsString;

    private String expectedMaxAsString;

    public String getExpectedMaxAsString() {
        return expectedMaxAsString;
    }

    public String getExpectedMinAsString() {
        return expectedMinAsString;
    }

    public RangeCheckValue(String actualValueAsString,
            String expectedMinAsString, String expectedMaxAsString) {
        super(RANGE_CHECK, actualValueAsString);
        this.expectedMinAsString = expectedMinAsString;
        this.expectedMaxAsString = expectedMaxAsString;
    }

}
