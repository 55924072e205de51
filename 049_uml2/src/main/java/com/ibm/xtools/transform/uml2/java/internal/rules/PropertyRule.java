package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ValueSpecification;

/**
 * Transforms UML Attribute to Java Field
 * 
 */
public class PropertyRule
    extends JavaTransformRule
{
    /**
     * Constructs a transform rule
     * 
     */
    public PropertyRule()
    {
        super("com.ibm.xtools.transform.uml2.java.internal.PropertyRule", L10N.RuleName.Property()); //$NON-NLS-1$
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public PropertyRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
    }

    /**
     * Accepts a Property unless its parent Type is a Class, the Property is derived and Accessors are generated.
     * Accessors for Properties are generated in the {@link AccessorRule}.
     * 
     * @param context
     *            contains source UML Property
     * @return boolean
     */
    public boolean canAccept(
        ITransformContext context)
    {
        if (!(context.getSource() instanceof Property))
        {
            return false;
        }

        IDOMType parentType = (IDOMType) context.getTargetContainer();
        // Interfaces always get a field; only in classes can a derived property be left to the
        // generated accessors.
        if (parentType.isClass())
        {
            Property source = (Property) context.getSource();
            if (source.isDerived() && AccessorRule.generateAccesors(context))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a Java Field for a UML Property
     * 
     * @param context
     *            contains source UML Property
     * @return Java Field object
     */
    protected Object createTarget(
        ITransformContext context)
    {
        IDOMType parentType = (IDOMType) context.getTargetContainer();
        Property source = (Property) context.getSource();
        CompilationUnitProxy proxy = getUnitProxy(context);

        IDOMField target = getFactory().createField();
        // The field is attached before the Import is made, so the import sees the field in its
        // parent.
        parentType.addChild(target);

        Import imp = new Import(source, target, context);

        imp = getImportList(context).add(imp);
        proxy.addImport(imp.getQualifiedName());

        String name = RenameUtil.getValidName(source, true);
        target.setName(name);
        target.setType(imp.getSimpleName());

        if (parentType.isClass())
        {
            // Flags are set only for class fields; interface fields keep the default flags.
            int flags = getFlags(source.getVisibility());

            if (source.isLeaf())
            {
                flags = flags | Flags.AccFinal;
            }

            if (source.isStatic())
            {
                flags = flags | Flags.AccStatic;
            }
            target.setFlags(flags);
        }
        else
        {
            // interface fields need an initializer
            target.setInitializer(getInitializer(imp.getSimpleName()));
        }

        // Multi-valued properties become arrays sized by the upper bound, e.g. upper 3 of type Foo
        // gives "new Foo[3]". This overrides an interface initializer.
        if (source.getUpper() > 1)
        {
        	target.setInitializer(new StringBuffer("new ") //$NON-NLS-1$
                .append(imp.getTypeName()).append("[") //$NON-NLS-1$
                .append(source.getUpper()).append("]") //$NON-NLS-1$
                .toString());
        }

       
		target.setComment(proxy.getFieldComment(parentType, source));

        ValueSpecification value = source.getDefaultValue();
        if (value != null)
        {
            // A default value is used only for single-valued properties, so it never replaces the
            // array initializer.
            if(source.getUpper() <= 1) {
                setInitializer(target, value);
            }
        }
        
        // A final field must be initialized; this fills in the type default when no other
        // initializer was set.
        if(source.isLeaf() && target.getInitializer() == null) {
            target.setInitializer(getInitializer(imp.getSimpleName()));
        }
        
        return target;
    }

    /**
     * Returns the literal default for a primitive type name, "false" for boolean and "null" for
     * any other type.
     */
    private String getInitializer(
        String simpleType)
    {
        if ("byte".equals(simpleType)) //$NON-NLS-1$
        {
            return "0"; //$NON-NLS-1$
        }
        else if ("short".equals(simpleType)) //$NON-NLS-1$
        {
            return "0"; //$NON-NLS-1$
        }
        else if ("int".equals(simpleType)) //$NON-NLS-1$
        {
            return "0"; //$NON-NLS-1$
        }
        else if ("long".equals(simpleType)) //$NON-NLS-1$
        {
            return "0"; //$NON-NLS-1$
        }
        else if ("float".equals(simpleType)) //$NON-NLS-1$
        {
            return "0"; //$NON-NLS-1$
        }
        else if ("double".equals(simpleType)) //$NON-NLS-1$
        {
            return "0"; //$NON-NLS-1$
        }
        else if ("char".equals(simpleType)) //$NON-NLS-1$
        {
            return "0"; //$NON-NLS-1$
        }
        else if ("boolean".equals(simpleType)) //$NON-NLS-1$
        {
            return "false"; //$NON-NLS-1$
        }
        return "null"; //$NON-NLS-1$
    }
}
