/*
 * A single-value check result: the actual and expected values as text, tagged SIMPLE_CHECK.
 * VPFactory builds one when the actual object is null.
 */
package com.ibm.rational.test.ct.execution.runtime.values;

/**
 * Class for all simple check values
 */
public class SimpleCheckValue extends AbstractCheckValue {
    private String expectedValueAsString;

    public String getExpectedValueAsString() {
        return expectedValueAsString;
    }

    public SimpleCheckValue(String actualValueAsString,
            String expectedValueAsString) {
        super(SIMPLE_CHECK, actualValueAsString);
        this.expectedValueAsString = expectedValueAsString;
    }

}
