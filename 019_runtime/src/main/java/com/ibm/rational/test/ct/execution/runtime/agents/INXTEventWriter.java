/*
 * The event sink lifecycle: open, then writeEvent for each XML string, then close.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

public interface INXTEventWriter {

    public void open();
    public void writeEvent(String xml);
    public void close();

}
