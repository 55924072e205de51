package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.ElementComment;
import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;
import com.ibm.xtools.transform.uml2.java.internal.model.MethodProxy;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;

/**
 * Transforms UML Operation to Java Operation
 * 
 */
public class OperationRule
    extends JavaTransformRule
{
    /** Add new line constant */
    public static final String delim = System.getProperty("line.separator", "\n");;

    /** The initial comment of an operation */ 
    public static final String defaultComment = new StringBuffer("/**").append(delim).append("*/").toString();
    
    /**
     * Constructs a transform rule
     * 
     */
    public OperationRule()
    {
        this("com.ibm.xtools.transform.uml2.java.internal.OperationRule", L10N.RuleName.Operation()); //$NON-NLS-1$
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public OperationRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
    }

    /**
     * The rule accept condition. This rule will fire with Operation or Interaction
     * @param context
     * Transform's context
     * @return <code>true</code>
     * True if the source is a Operation or a Interaction otherwise return <code>false</code>
     */
   public boolean canAccept(
        ITransformContext context) {
        // Only Operations and Interactions reach createTarget, which relies on the source being a
        // NamedElement.
        if (!(context.getSource() instanceof Operation) &&
            !(context.getSource() instanceof Interaction)) {
            return false;
        }
        return true;
    }   

    /**
     * Transforms a Interaction or Operation into a Java Operation. An Interaction also gets a MethodProxy
     * in the type map
     * @param context
     *            context
     * @return Java Operation
     */
    protected Object createTarget(
        ITransformContext context)
    {
        IDOMType parent = (IDOMType) context.getTargetContainer();
        NamedElement source = (NamedElement) context.getSource();

        IDOMMethod target = getFactory().createMethod();
        // The method is attached to the parent type before imports are collected so the import
        // list sees it in place.
        parent.addChild(target);

        ImportList list = getImportList(context).addList(source, target);
        // Later rules in this context, such as the parameter rule, read this per-method import
        // list.
        context.setPropertyValue("importList", list); //$NON-NLS-1$

        String name = RenameUtil.getValidName(source, true);
        target.setName(name);

        // Starts from the visibility flags; the kind-specific checks below OR in final, static and
        // abstract.
        int flags = getFlags(source.getVisibility());

        if (source instanceof Operation)
        {
            Operation operation = (Operation) source;
            flags = getFlags(flags, operation);
        }
        else if (source instanceof Interaction )
        {
            flags = getFlags(flags, (Interaction) source);
            MethodProxy methodProxy = new MethodProxy(context, (Interaction) source, target);
            // Only Interactions get a MethodProxy; plain Operations are not registered in the type
            // map.
            getTypeMap(context).add(methodProxy);
        }
        target.setFlags(flags);
        String comment = ElementComment.getComment(source);
        // A null comment gets the default empty Javadoc so the method always carries a comment.
        if (comment == null)
            target.setComment(defaultComment);
        else
            target.setComment(comment);
        return target;
    }

    /**
     * Gets operation flags
     * @param visibility
     *            operation's visibility
     * @param source
     *            operation
     * @return flags
     */
    private int getFlags(
        int visibility,
        Operation source)
    {
        int flags = visibility;
        // A leaf operation cannot be redefined, which maps to Java final.
        if (source.isLeaf())
        {
            flags = flags | Flags.AccFinal;
        }
        if (source.isStatic())
        {
            flags = flags | Flags.AccStatic;
        }
        if (source.isAbstract())
        {
            Classifier owner = (Classifier) source.getOwner();
            // Abstract is set only if the owner is abstract too, since a concrete Java class
            // cannot hold an abstract method.
            if (owner.isAbstract())
            {
                flags = flags | Flags.AccAbstract;
            }
        }
        return flags;
    }

    /**
     * Same as the Operation variant but without static, which this variant never checks.
     */
    private int getFlags(
        int visibility,
        Interaction source)
    {
        int flags = visibility;
        if (source.isLeaf())
        {
            flags = flags | Flags.AccFinal;
        }
        if (source.isAbstract())
        {
            Classifier owner = (Classifier) source.getOwner();
            if (owner.isAbstract())
            {
                flags = flags | Flags.AccAbstract;
            }
        }
        return flags;
    }
}
