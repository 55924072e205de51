/*
 * Represents a positional argument inside a bloc. At display time, resolve picks the entry at
 * 1-based position number from the parameter list handed down by the enclosing bloc. Display then
 * renders that entry with the same list. A text entry is used as is. A call entry is first
 * resolved against the header, which loads its own arguments into the target bloc. A null list
 * clears the value. A position past the end, or an unrecognised element type, leaves the previous
 * value in place.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.templateUtility;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/*
 * A parameter
 */
public class TemplateParam extends TemplateElement
{
    private int number;
    
    /*
     * This will be a copy of one of the call param element (list of TemplateElement)
     */
    private TemplateElement value; // can be TemplateTxt or TemplateCall 
    
    public TemplateParam(int v)
    {
        number = v;
        value = null;
    }
    public void resolve(TemplateHeader main,List c_param) throws IOException
    {
        if (c_param == null) 
        {
            // on tente d un null
            value = null;
            return;
        }
        
        // Positions count from 1: with number 2 and a list [a, b, c], b is chosen.
        int i = 1;
        Iterator iter = c_param.iterator();
        while (iter.hasNext())
        {
            Object o = iter.next();
            if (i == number)
            {
                if ( ! (o instanceof TemplateElement)) throw new IOException("bad bloc model");
                TemplateElement te = (TemplateElement) o;
                // A parameter whose argument is itself a parameter is rejected with IOException,
                // so no chain of parameters is followed.
                if (te instanceof TemplateParam) throw new IOException("bad bloc model");
                else if (te instanceof TemplateTxt)
                {
                    value = (TemplateTxt) te;
                    return;
                }
                else if (te instanceof TemplateCall)
                {
                    value = (TemplateCall) te;
                    ((TemplateCall) value).resolve(main); 
                    return;
                }
                return;
            }
            i++;
        }        
    }
    /*
     * Like a call, a template param is resolve on display.
     */
    public void display(IOutputDriver out,
            TemplateHeader main,List c_param) throws IOException 
    {
        resolve(main,c_param);
        if (value != null) value.display(out,main,c_param);
    }
    public void displayArchi() // $for_debug$
    {
        if (! DBUG_MODE) return;
        System.out.println("param "+number+" ");   
    }
}
