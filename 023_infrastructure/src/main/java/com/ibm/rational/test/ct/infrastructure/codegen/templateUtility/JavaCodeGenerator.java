package com.ibm.rational.test.ct.infrastructure.codegen.templateUtility;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverToString;

import java.io.IOException;

/*
 * Code generator working with templates: a template is a named bloc of
 * elements (text, calls to other blocs, parameters) that can be displayed
 * by name.
 */
public class JavaCodeGenerator 
{
    final static private boolean DBUG_MODE = false;
    private TemplateHeader _mainSaveRef = null;
    
    public JavaCodeGenerator()
    {
        // Until loadTemplates runs, addDataTemplate ignores blocs and templateImage returns an
        // empty string.
        _mainSaveRef = null;
    }
    public void displayArchi()
    {
        if (!DBUG_MODE) return;
        System.out.println("-XmlGenerator");
    }
    public void loadTemplates()
    {
        // Each call replaces the header, discarding every bloc added before.
        _mainSaveRef = new TemplateHeader();
    }
    public void addDataTemplate(TemplateBloc tsr)
    {
        // Silently drops the bloc when loadTemplates has not run yet or the bloc is null.
        if ((_mainSaveRef == null) || (tsr == null)) return;
        _mainSaveRef.getOthers().add(tsr);
    }
    public String templateImage(String s) throws IOException
    {
        // An empty string without the trailing newline signals that no templates are loaded.
        if (_mainSaveRef == null) return "";
        
        OutputDriverToString out = new OutputDriverToString();
        _mainSaveRef.display(out,s);
        // Reads the text through a static accessor, not through the out instance; a trailing
        // newline is always appended.
        return OutputDriverToString.getString()+"\n";
    }
}
