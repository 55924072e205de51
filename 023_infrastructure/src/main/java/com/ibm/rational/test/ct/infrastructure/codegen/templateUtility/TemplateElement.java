/*
 * Base type for template pieces: each subclass renders itself into an output driver, given the
 * owning header and the enclosing bloc's parameter list. Trace prints only when the debug flag is
 * on.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.templateUtility;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

import java.io.IOException;
import java.util.List;

public abstract class TemplateElement {
    final static protected boolean DBUG_MODE = false;
    public TemplateElement()
    {
    }
    public abstract void displayArchi();
    public abstract void display(IOutputDriver out, TemplateHeader main, List chain_instance)  throws IOException;
    
    // On spécialise
    protected void trace(String s)
    {
        if (!DBUG_MODE) return;
        System.out.println("TX:"+s);
    }
}
