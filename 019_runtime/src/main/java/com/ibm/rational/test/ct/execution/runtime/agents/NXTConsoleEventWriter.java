/*
 * Prints each event to standard output on its own line; open and close do nothing.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

public class NXTConsoleEventWriter implements INXTEventWriter {

    public void open() {
    }

    public void writeEvent(String xml) {
        System.out.println(xml);
    }

    public void close() {
    }

}
