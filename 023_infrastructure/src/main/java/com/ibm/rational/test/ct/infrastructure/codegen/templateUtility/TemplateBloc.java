/*
 * Models a named template block: an ordered list of elements plus a separate list of instance
 * parameters. A call element fills the instance list, after clearInstance, before it asks the bloc
 * to display. Display then walks the elements in insertion order and hands that same instance list
 * to each one, so parameter elements can pick their arguments by position. Header and call lookups
 * match blocs on their name.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.templateUtility;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * A JavaTemplateBloc.
 */

public class TemplateBloc 
{
    protected final static boolean DBUG_MODE = false;

    private List    instanceParam; // List of TemplateElement
    private List    elems;         // List of TemplateElement composing this bloc 
    private String  name;
    public TemplateBloc(String n)
    {
        name  = n; 
        elems = new ArrayList();
        instanceParam = new ArrayList();
    }
    public void clearInstance()
    {
        // Swaps in a fresh list instead of emptying the old one, so a list obtained earlier
        // through getInstance keeps its previous contents.
        instanceParam = new ArrayList();
    }
    public List getInstance()
    {
        return instanceParam;
    }
    public List getElements()
    {
        return elems;
    }
    public String getName()
    {
        return name;
    }
    public void addCurrent(TemplateElement te)
    {
        elems.add(te);
    }
    // list of TemplateElement
    public void addCurrent(List l)
    {
        // Passing null adds nothing, and entries that are not TemplateElement are skipped.
        if (l == null) return; 
        Iterator iter = l.iterator();
        while (iter.hasNext())
        {
            Object o = iter.next();
            if (o instanceof TemplateElement)
            {
                TemplateElement te = (TemplateElement) o;
                elems.add(te);
            }        
        }
    }
    
    public void display(IOutputDriver out, 
            TemplateHeader main) throws IOException
    {
        if (elems == null) return;
         
        Iterator iter = elems.iterator();
        while (iter.hasNext())
        {
            Object o = iter.next();
            // Foreign objects put into the list through getElements are skipped here rather than
            // causing a failure.
            if (! (o instanceof TemplateElement)) continue;
            TemplateElement te = (TemplateElement) o;
            te.display(out, main, instanceParam);
        }
    }

    private void trace(String s)
    {
        if (!DBUG_MODE) return;
        System.out.println("TB:"+s);
    }

    public void displayArchi() // $for_debug$
    {
        if (!DBUG_MODE) return;
        System.out.println("--------main Bloc : "+name);
    }
}
