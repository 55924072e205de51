package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;

/**
 * Transforms UML Classifier to Java Type (IDOMType)
 * 
 */
public abstract class TypeRule
    extends JavaTransformRule
{
    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule's id
     * @param ruleName
     *            rule's name
     */
    public TypeRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
    }

    /**
     * Creates a TypeProxy for the CompilationUnit and puts it in the TypeMap Creates a new IDOMType in the
     * CompilationUnit and returns the IDOMType
     * 
     * @param context
     *            TransformContext
     */
    protected IDOMType createType(
        ITransformContext context)
    {
        Object parent = context.getTargetContainer();
        Classifier source = (Classifier) context.getSource();

        IDOMType target;
        // A type nested in another type is added as a child; a top-level type gets its own
        // compilation unit proxy.
        if (parent instanceof IDOMType)
        {
            target = createType(context, (IDOMType)parent, source);
        }
        else
        {
            target = createType(context, source);
        }

        if (shouldTrace(context)) {
        	getTypeMap(context).addTraceMarkup(source, target);
        }

        
        // Maps the classifier to its Java type so later rules can find the generated type.
        getTypeMap(context).put(source, target);
        return target;
    }

    /**
     * Create a new Java Type
     * @param context
     * @param source
     *            Classifier
     * @return Java Type
     */
    private IDOMType createType(
        ITransformContext context,
        Classifier source)
    {
        String qualifiedName = NameMap.getName(source, context);
        String packageName = NameMap.getPackage(source, qualifiedName);
        String typeName = NameMap.getType(source, qualifiedName);

        IPackageFragmentRoot sourceRoot = getSourceRoot(context);
        CompilationUnitProxy proxy = new CompilationUnitProxy(sourceRoot, packageName, typeName);

        // Later rules in this context read the unit and import list from these properties.
        context.setPropertyValue("unitProxy", proxy); //$NON-NLS-1$

        ImportList list = proxy.getImports();
        context.setPropertyValue("importList", list); //$NON-NLS-1$
        getTypeMap(context).add(proxy);

        IDOMType target = proxy.getType();
        target.setComment(proxy.getTypeComment(source));

        return target;
    }

    /**
     * Add a new Java Type to a Java Type
     * @param context
     */
    private IDOMType createType(
        ITransformContext context,
        IDOMType parent,
        Classifier source) 
    {
        IDOMType target = getFactory().createType();

        // A nested type shares the compilation unit proxy of its enclosing type.
        CompilationUnitProxy proxy = getUnitProxy(context);

        String name = RenameUtil.getValidName(source, true);        
        target.setName(name);
        parent.addChild(target);
        target.setComment(proxy.getTypeComment(source));
        return target;
    }

    private boolean shouldTrace(
    	ITransformContext context) 
    {
		Object value = context.getPropertyValue("createSourceToTargetRelationships"); //$NON-NLS-1$
		// Tracing is on only when the property is a Boolean true; a missing or other-typed value
		// turns it off.
		if (value != null && value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		} else {
			return false;
		}
    }
    
    /**
     * Gets source root
     * 
     * @param context
     * @return source PackageFragmentRoot
     */
    protected IPackageFragmentRoot getSourceRoot(
        ITransformContext context)
    {
        return (IPackageFragmentRoot) context.getPropertyValue("sourceRoot"); //$NON-NLS-1$
    }
}
