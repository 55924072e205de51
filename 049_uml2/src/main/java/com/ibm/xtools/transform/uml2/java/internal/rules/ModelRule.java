package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.PackageProxy;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.uml2.UML2Package;

/**
 * Transforms UML Model to Java Model
 * 
 */
public class ModelRule
    extends JavaTransformRule
{
    /**
     * Creates the model transform rule
     * 
     */
    public ModelRule()
    {
        super("com.ibm.xtools.transform.uml2.java.internal.ModelRule", L10N.RuleName.Model()); //$NON-NLS-1$
        // The rule fires only for UML Model elements; the second constructor sets no kind, so a
        // subclass using it must set its own accept condition.
        setKind(UML2Package.eINSTANCE.getModel());
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public ModelRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
    }

    /**
     * Transforms a UML Model to an unnamed Java package and registers a PackageProxy for it
     * @param context
     *            contains source model
     * @return unnamed IDOMPackage
     */
    protected Object createTarget(
        ITransformContext context) {
        IDOMPackage root = getFactory().createPackage();
        // The empty name makes this the unnamed Java package; types under the model root get no
        // package qualifier.
        root.setName(""); //$NON-NLS-1$

        // The cast works for a Model because a UML Model is a kind of Package.
        org.eclipse.uml2.Package source = (org.eclipse.uml2.Package) context.getSource();
        IPackageFragmentRoot sourceRoot = getSourceRoot(context);
        PackageProxy packageProxy = new PackageProxy(sourceRoot, source, context);
        // The proxy is registered for later processing; the returned package itself carries no
        // link to the source root.
        getTypeMap(context).add(packageProxy);
        return root;
    }

    /**
     * Gets model source root
     * @param context
     *            TranformContext
     * @return source PackageFragmentRoot
     */
    protected IPackageFragmentRoot getSourceRoot(
        ITransformContext context)
    {
        // Returns null when no "sourceRoot" property was set; the value is passed to the
        // PackageProxy unchecked.
        return (IPackageFragmentRoot) context.getPropertyValue("sourceRoot"); //$NON-NLS-1$
    }
}
