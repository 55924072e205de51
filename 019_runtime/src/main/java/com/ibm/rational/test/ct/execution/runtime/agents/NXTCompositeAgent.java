/*
 * A tester agent that fans each XML event out to extra writers registered before open. open
 * freezes the writer list into an array, opens the base agent first, then opens each writer in
 * registration order. close and writeEvent follow the same base-first order.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

import com.ibm.rational.test.ct.execution.runtime.NXTOptions;

import java.util.ArrayList;

public class NXTCompositeAgent extends NXTTesterAgent {

    private ArrayList writers;
    private INXTEventWriter[] optimizedWriters;

    public NXTCompositeAgent(NXTOptions options) {
        super(options);
        writers = new ArrayList();
    }

    public void addWriter(INXTEventWriter writer) {
        writers.add(writer);
    }

    public void open() {
        optimizedWriters = new INXTEventWriter[writers.size()];
        writers.toArray(optimizedWriters);
        // The list is dropped here, so addWriter, and any second open, must come before the first
        // open.
        writers = null;

        super.open(); // call the open of the agents first
        for(int i=0; i<optimizedWriters.length; i++)
            optimizedWriters[i].open();
    }

    public void close() {
        super.close();
        for(int i=0; i<optimizedWriters.length; i++)
            optimizedWriters[i].close();
    }

    public void writeEvent(String xml) {
        super.writeEvent(xml);
        for(int i=0; i<optimizedWriters.length; i++)
            optimizedWriters[i].writeEvent(xml);
    }

}
