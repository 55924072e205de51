/*
 * An event writer that can also log messages and wait for named commands.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

public interface INXTAgent extends INXTEventWriter {

    public void log(String message);
    public boolean wait(String command, long timeout);

}
