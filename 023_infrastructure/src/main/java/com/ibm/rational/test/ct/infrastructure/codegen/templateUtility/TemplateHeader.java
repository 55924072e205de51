/*
 * Holds the template set: an optional main bloc plus a list of other blocs looked up by name.
 * addCurrent both appends a bloc and marks it current, while setCurrent only moves the marker. The
 * name-based display renders the main bloc for a null or empty name or "main", and otherwise
 * renders the first bloc in others with a matching name. An unmatched name produces no output, and
 * a non-TemplateBloc entry met before the match raises IOException. The header passes itself to
 * each bloc so that nested calls resolve against this same others list.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.templateUtility;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Host the main bloc (first set of elements)
 * and the others blocs.
 */
public class TemplateHeader 
{
    // Just a debug mode OFF 
    private final static boolean DBUG_MODE = false;
    
    private TemplateBloc mainBloc;
    private List others; // TemplateBloc
    private TemplateBloc current = null;
    
    public TemplateHeader()
    {
        others = new ArrayList();
        mainBloc = null;
        current = null;
    }
    public void setMainBloc(TemplateBloc jtsr)
    {
        mainBloc = jtsr;
    }
    public TemplateBloc getMainBloc()
    {
        return mainBloc;
    }
    public List getOthers()
    {
        return others;
    }
    public void setCurrent(TemplateBloc jtsr)
    {
        current = jtsr;
    }
    // Add... method
    public void addCurrent(TemplateBloc jtsr)
    {
        current = jtsr;
        others.add(jtsr);
    }
    public TemplateBloc getCurrent()
    {
        return current;
    }
    public void display(IOutputDriver out) throws IOException
    {
        if (mainBloc == null) return;
        this.mainBloc.display(out,this);
    }
    public void display(IOutputDriver out, String blocName) throws IOException
    {
        if ((blocName == null) 
            || (blocName.equals("")) 
            || (blocName.equals("main")))
        {
            if (mainBloc == null) return;
            this.mainBloc.display(out,this);
            return;
        }
        
        Iterator iter = others.iterator();
        while (iter.hasNext())
        {
            Object o = iter.next();
            if  ( ! (o instanceof TemplateBloc)) throw new IOException("bad bloc model");
            TemplateBloc tsr = (TemplateBloc) o;
            // The first match wins, so a later bloc with a duplicate name can never be displayed
            // by name.
            if (tsr.getName().equals(blocName))
            {
                tsr.display(out,this);
                return;
            }
        }
    }
    public void displayArchi() // $for_debug$
    {
        if (!DBUG_MODE) return;
        System.out.println("+Global Template");
    }
}
