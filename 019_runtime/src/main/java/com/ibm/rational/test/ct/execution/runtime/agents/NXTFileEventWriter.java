/*
 * Writes each event plus a newline to a named file, which open creates or truncates.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

import java.io.FileWriter;
import java.io.IOException;

public class NXTFileEventWriter implements INXTEventWriter {

    private String fileName;
    private FileWriter fileWriter;

    public NXTFileEventWriter(String fileName) {
        this.fileName = fileName;
    }

    public void open() {
        try {
            fileWriter = new FileWriter(fileName);
        } catch (IOException ex) {
            // A failed open leaves the writer null, so later writes and close do nothing.
            fileWriter = null;
        }
    }

    public void writeEvent(String xml) {
        if (fileWriter!=null)
            try {
                // Write errors are swallowed and that event is simply lost.
                fileWriter.write(xml);
                fileWriter.write("\n");
            } catch (IOException ex) {
            }
    }

    public void close() {
        if (fileWriter!=null)
            try {
                fileWriter.close();
            } catch (IOException ex) {
            }
    }

}
