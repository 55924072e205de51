package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;

import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;

/**
 * Transforms UML Operation to Java Operation
 * 
 */
public class OperationBodyRule
    extends JavaTransformRule
{
    /**
     * Constructs a transform rule
     * 
     */
    public OperationBodyRule()
    {
        this("com.ibm.xtools.transform.uml2.java.internal.OperationBodyRule", L10N.RuleName.OperationBody()); //$NON-NLS-1$
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public OperationBodyRule(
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
        // Accepts either kind; createTarget only needs a NamedElement, so any other source is
        // refused here.
        if (!(context.getSource() instanceof Operation) &&
            !(context.getSource() instanceof Interaction)) {
            return false;
        }
        return true;
    }   
   
    /**
     * Transforms a Interaction or Operation into body of the Java Operation
     * @param context
     *            context
     * @return Java Operation
     */
    protected Object createTarget(
        ITransformContext context)
        throws Exception
    {
        NamedElement source = (NamedElement) context.getSource();
        IDOMMethod target = (IDOMMethod) context.getTarget();

        String body;
        // Abstract methods take a bare semicolon instead of a braced body.
        if (isAbstract(target))
        {
            body = ";"; //$NON-NLS-1$
        }
        else
        {
            CompilationUnitProxy proxy = getUnitProxy(context);
            // The enclosing type's simple name keys the lookup of existing bodies in the
            // compilation unit proxy.
            String type = target.getParent().getName();
            if (target.isConstructor())
            {
                // Constructors get the line separator after the body, methods before it, so the
                // opening brace is followed by a new line.
                body = proxy.getConstructorBody(type, source.getName());
                body += CompilationUnitProxy.delim;
            }
            else
            {
                String method = target.getReturnType();
                // The return type is part of the lookup so methods with the same name but
                // different return types can be told apart.
                body = proxy.getMethodBody(type, source.getName(), method);
                body = CompilationUnitProxy.delim + body;
            }
            // Wraps the body in braces and ends it with a line separator, e.g. "{" + delim +
            // "return 0;" + "}" + delim.
            body = "{" + body + "}" + CompilationUnitProxy.delim; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        IDOMType parentType = (IDOMType) context.getTargetContainer();
        CompilationUnitProxy proxy = getUnitProxy(context);
        target.setBody(body);
        return target;
    }
}
