package com.ibm.rational.test.ct.infrastructure.codegen.templateUtility;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * A TemplateCall.
 * This is a call to a bloc. So, at time of create,
 * name is known (unknown others).
 * Finaly, bloc will be determined during resolve phase
 * But, it's parameters are already defined
 * 
 */

public class TemplateCall extends TemplateElement {

    private String name;
    private TemplateBloc bloc;
    private List param; // List of TemplateElement
    
    /**
     * The target bloc stays null until resolve finds a bloc of this name in the header's other
     * blocs.
     */
    public TemplateCall(String n)
    {
        name = n;
        this.bloc = null;
        param = new ArrayList();
    }
    public List getParam()
    {
        return param;
    }
    public void resolve(TemplateHeader main) throws IOException
    {
        // Searches only the header's other blocs, never the main bloc; with no match bloc keeps
        // its previous value, null or an earlier match.
        List brothers = main.getOthers();
        
        Iterator iter = brothers.iterator();
        while (iter.hasNext())
        {
            Object o = iter.next();
            if ( ! ( o instanceof TemplateBloc) )
            {
                // Any non-bloc entry aborts the search even if a matching bloc comes later.
                throw new IOException("bad bloc model");
            }
            TemplateBloc tsr = (TemplateBloc) o;
            if (tsr.getName().equals(name)) 
            {
                // bloc found
                bloc = tsr;
                // Because the bloc's parameter list is shared, resolving here overwrites the
                // parameters of any other call to the same bloc; display must resolve right before
                // rendering.
                bloc.clearInstance();
                
                List instance = bloc.getInstance();
                Iterator param_iter = param.iterator();
                while (param_iter.hasNext())
                {
                    instance.add(param_iter.next());
                }
                // Stops at the first bloc with this name; later duplicates are never used.
                return;
            }
        }        
    }

    /*
     * Dans le display, les parametres doivent etre resolus.
     * Lors de la resolution, on recopie les parametres dans la bloc
     * qui lui est un creux pour des jeux d'instance.
     */
    public void display(IOutputDriver out, 
                    TemplateHeader main, List c_param) throws IOException
    {
        // Resolution is redone on every display so the shared bloc holds this call's parameters;
        // the caller's c_param is not passed on.
        resolve(main);
        if (bloc != null) bloc.display(out,main);
    }
    public void displayArchi() // $for_debug$
    {
        if (! DBUG_MODE) return;
        System.out.println("Call "+name); 
    }
}
