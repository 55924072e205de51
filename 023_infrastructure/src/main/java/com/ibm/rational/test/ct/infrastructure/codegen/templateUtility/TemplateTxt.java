/*
 * Wraps literal template text in a mutable buffer. Display writes the current contents to the
 * driver and ignores the header and the parameters, so edits made through getTxt show on the next
 * display.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.templateUtility;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

import java.util.List;

public class TemplateTxt extends TemplateElement 
{
    
    private StringBuffer txt;
    public TemplateTxt()
    {
        txt = new StringBuffer();
    }
    public TemplateTxt(String  v)
    {
        txt = new StringBuffer (v);
    }
    public StringBuffer getTxt()
    {
        return txt;
    }
    public void display(IOutputDriver out,
                    TemplateHeader main,List l)
    {
        out.add(txt.toString());
    }
    public void removeLastEndLine()
    {
        if (txt == null || txt.length() == 0) return;
        // Only one trailing '\n' is dropped, so text ending in "\r\n" keeps its '\r'.
        if (txt.charAt(txt.length()-1) == '\n')
            txt.setLength(txt.length()-1);
    }
    public void displayArchi() // $for_debug$
    {
    }
}
