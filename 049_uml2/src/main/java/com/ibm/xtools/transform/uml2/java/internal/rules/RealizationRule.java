package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;

import java.util.Arrays;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Realization;

/**
 * Transforms UML Realization to Java InterfaceType
 * 
 */
public class RealizationRule
    extends JavaTransformRule
{
    /**
     * Constructs a transform rule
     * 
     */
    public RealizationRule()
    {
        super("com.ibm.xtools.transform.uml2.java.internal.RealizationRule", L10N.RuleName.Realization()); //$NON-NLS-1$
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public RealizationRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
    }

    /**
     * Accept only if the Realization refers to an Interface
     * 
     * @param context
     *            contains source UML Realization
     * @return boolean
     */
    public boolean canAccept(
        ITransformContext context)
    {
        if (!(context.getSource() instanceof Realization))
        {
            return false;
        }
        Realization source = (Realization) context.getSource();
        // Only Realizations whose realizing classifier is an Interface are handled.
        return source.getRealizingClassifier() instanceof Interface;
    }

    /**
     * Adds the realized Interface as a Super Interface Type of the parent target
     * 
     * @param context
     *            contains UML Realization
     * @return the parent Java Type, or <code>null</code> if it is not a class or the Interface cannot be resolved
     */
    protected Object createTarget(
        ITransformContext context)
    {
        Realization source = (Realization) context.getSource();
        IDOMType java = (IDOMType) context.getTargetContainer();
        // Only a class can implement an interface, so other container types are skipped.
        if(!java.isClass()) {
            return null;
        }
        // Resolves a possible EMF proxy; a null result means the interface cannot be found.
        Interface superClass = (Interface) ProxyUtil.resolve((InternalEObject) source.getRealizingClassifier());
        if (superClass == null)
        {
            return null;
        }
        String qualifiedName = NameMap.getName(superClass, context);        
        String name = NameMap.getType(superClass, qualifiedName);

        String[] refs = java.getSuperInterfaces();
        // Checks for an existing entry so repeated realizations of one interface do not add it
        // twice.
        if (refs == null || !Arrays.asList(refs).contains(name))
        {
            java.addSuperInterface(name);
        }
        CompilationUnitProxy proxy = getUnitProxy(context);
        // Imports the fully qualified name because only the simple type name is written in the
        // implements clause.
        proxy.addImport(qualifiedName);
        return java;
    }
}
