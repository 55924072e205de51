/*
 * Holds the shared state of a check result: the actual value as text, whether the check is
 * negated, whether it passed, and whether any verdict was recorded. Subclasses add the expected
 * side.
 */
package com.ibm.rational.test.ct.execution.runtime.values;

/**
 * Base class for all check value
 */
public class AbstractCheckValue extends AbstractValue {
    private String actualValueAsString;

    private boolean negated = false;

    private boolean passed = false;

    private boolean hasVerdict = false;

    protected AbstractCheckValue(int kind, String actualValueAsString) {
        super(kind);
        this.actualValueAsString = actualValueAsString;
    }

    public String getActualValueAsString() {
        return actualValueAsString;
    }

    public boolean isNegated() {
        return negated;
    }

    public void setNegated(boolean negated) {
        this.negated = negated;
    }

    public boolean isPassed() {
        return passed;
    }

    /**
     * Recording pass or fail also marks the verdict as present, so hasVerdict answers true after
     * any setPassed call until setHasVerdict clears it.
     */
    public void setPassed(boolean passed) {
        this.passed = passed;
        hasVerdict = true;
    }

    public boolean hasVerdict() {
        return hasVerdict;
    }

    public void setHasVerdict(boolean v) {
        hasVerdict = v;
    }

}
