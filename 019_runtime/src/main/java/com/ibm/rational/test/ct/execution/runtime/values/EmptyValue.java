/*
 * A value with no data, tagged with the EMPTY kind code.
 */
package com.ibm.rational.test.ct.execution.runtime.values;

public class EmptyValue extends AbstractValue {
    public EmptyValue() {
        super(AbstractValue.EMPTY);
    }
}
