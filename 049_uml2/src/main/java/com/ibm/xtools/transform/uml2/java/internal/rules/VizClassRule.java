package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.VizUMLKindCondition;
import com.ibm.xtools.viz.core.internal.IVizElement;

import org.eclipse.uml2.UML2Package;

/**
 * Adds visualized Classes and Interfaces to the context type map
 * 
 */
public class VizClassRule
    extends JavaTransformRule
{
    
    /**
     * Creates a transform rule
     * 
     */
    public VizClassRule()
    {
        super("com.ibm.xtools.transform.uml2.java.internal.VizClassRule", L10N.RuleName.VizClass()); //$NON-NLS-1$
        // Accepts visualized elements of UML kind Class or Interface.
        setAcceptCondition(new VizUMLKindCondition(UML2Package.eINSTANCE.getClass_()).OR(new VizUMLKindCondition(
            UML2Package.eINSTANCE.getInterface())));
    }

    /**
     * Adds the viz 'Type' element to the context type map
     * @param context
     *            transform context
     * @return <code>null</code>
     */
    protected Object createTarget(ITransformContext context) throws Exception
    {
        IVizElement source = (IVizElement) context.getSource();
        getTypeMap(context).add(source);
        // Returns null: the element is only recorded in the type map, and no Java element is
        // created.
        return null;
    }
}
