package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Property;

/**
 * Transforms UML Attribute to Java Setter Method
 * 
 */
public class SetterRule
    extends AccessorRule
{
    /**
     * Creates a transform rule
     * 
     */
    public SetterRule()
    {
        this("com.ibm.xtools.transform.uml2.java.internal.SetterRule", L10N.RuleName.Setter()); //$NON-NLS-1$
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public SetterRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
    }

    /**
     * Accept only if: Property is neither read-only nor leaf, Parent Type of Property is a Class and Generating
     * Accessor for this Property are allowed
     * 
     * @param context
     *            contains source Property
     * @return <code>true</code>
     */
    public boolean canAccept(
        ITransformContext context)
    {
        if (!(context.getSource() instanceof Property))
        {
            return false;
        }
        IDOMType parentType = (IDOMType) context.getTargetContainer();
        if (!parentType.isClass())
        {
            return false;
        }
        Property source = (Property) context.getSource();
        // Read-only and leaf properties get no setter; leaf maps to final, which cannot be
        // reassigned.
        if (source.isReadOnly() || source.isLeaf())
        {
            return false;
        }
        return AccessorRule.generateAccesors(context);
    }

    /**
     * Creates a Java Setter Method for the source UML Property
     * 
     * @param context
     *            contains source UML Property and target Java Type. The Java Type will contain the accessor methods
     * @return the context's target
     */
    protected Object createTarget(
        ITransformContext context)
    {
        IDOMType parentType = (IDOMType) context.getTargetContainer();
        Property source = (Property) context.getSource();
        CompilationUnitProxy proxy = getUnitProxy(context);

        IDOMMethod target = getFactory().createMethod();
        parentType.addChild(target);

        String fieldName = RenameUtil.getValidName(source, true);        

        String name = new StringBuffer("set").append(getAccessorSuffix(fieldName)).toString(); //$NON-NLS-1$
        target.setName(name);

        Import imp = new Import(source, target, context);
        imp = getImportList(context).add(imp);
        String type = imp.getSimpleName();
        proxy.addImport(imp.getQualifiedName());

        // The parameter name is the localized prefix plus the field name, made a valid identifier.
        String parameterName = RenameUtil.getValidFieldName(new StringBuffer(String.valueOf(L10N.Code.setterParamPrefix())).append(
            fieldName).toString());
        target.addParameter(type, parameterName);

        // Setters are always public regardless of the property's visibility.
        int flags = Flags.AccPublic;
        if (source.isStatic())
        {
            flags = flags | Flags.AccStatic;
        }
        target.setFlags(flags);

        String parentTypeName = target.getParent().getName();

        // A derived property has no backing field, so its setter gets an empty body of just a line
        // separator.
        String methodBody = CompilationUnitProxy.delim;
        if (!source.isDerived())
        {
            methodBody = proxy.getSetterBody(parentTypeName, name, fieldName, parameterName);
        }

        String body = new StringBuffer("{").append(CompilationUnitProxy.delim).append(methodBody).append("}") //$NON-NLS-1$ //$NON-NLS-2$
            .append(CompilationUnitProxy.delim)
            .toString();
        target.setBody(body);

        String comment = proxy.getSetterComment(parentType, target, fieldName, type, parameterName);
        target.setComment(comment);
        
        // Returns the context's target, not the new method, so the caller keeps working with the
        // existing target.
        return context.getTarget();
        
    }
}
