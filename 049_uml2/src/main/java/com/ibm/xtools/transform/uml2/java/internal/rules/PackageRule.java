package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform;
import com.ibm.xtools.transform.uml2.java.internal.model.PackageProxy;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.uml2.UML2Package;

/**
 * Transforms UML Model package to Java Model Package
 * 
 */
public class PackageRule
    extends JavaTransformRule
{
    /**
     * Creates a transform rule
     * 
     */
    public PackageRule()
    {
        super("com.ibm.xtools.transform.uml2.java.internal.PackageRule", L10N.RuleName.Package()); //$NON-NLS-1$
        // Only UML Package elements match this rule's kind; the second constructor leaves the kind
        // unset.
        setKind(UML2Package.eINSTANCE.getPackage());
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public PackageRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
    }

    /**
     * Transforms a UML Source package to a Java Destination package
     * 
     * @param context
     *            contains transform's source obj model back-references
     * @return IDOMPackage
     */
    protected Object createTarget(
        ITransformContext context)
    {
        org.eclipse.uml2.Package source = (org.eclipse.uml2.Package) context.getSource();
        IDOMPackage target = UML2JavaTransform.getFactory().createPackage();

        // The package name comes from NameMap, so a renamed mapping in the context changes the
        // Java package name.
        String qualifiedName = NameMap.getName(source, context);        
        target.setName(qualifiedName);

        IPackageFragmentRoot sourceRoot = getSourceRoot(context);
        PackageProxy packageProxy = new PackageProxy(sourceRoot, source, context);
        // Registers the proxy so this package's source root is known when the type map is
        // processed.
        getTypeMap(context).add(packageProxy);
        return target;
    }

    /**
     * Gets package source root
     * 
     * @param context
     *            TranformContext
     * @return source PackageFragmentRoot
     */
    protected IPackageFragmentRoot getSourceRoot(
        ITransformContext context)
    {
        // Returns null when no "sourceRoot" property is present in the context.
        return (IPackageFragmentRoot) context.getPropertyValue("sourceRoot"); //$NON-NLS-1$
    }
}
