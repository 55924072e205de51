package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.ElementComment;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.UML2Package;

/**
 * Transforms UML Parameter to Java Method Parameter
 * 
 */
public class ParameterRule
    extends JavaTransformRule
{
    /**
     * Constructs a transform rule
     * 
     */
    public ParameterRule()
    {
        this("com.ibm.xtools.transform.uml2.java.internal.ParameterRule", L10N.RuleName.Parameter()); //$NON-NLS-1$
    }

    /**
     * Creates a transform rule
     * 
     * @param ruleId
     *            rule id
     * @param ruleName
     *            rule name
     */
    public ParameterRule(
        String ruleId,
        String ruleName)
    {
        super(ruleId, ruleName);
        // Unlike the other rules, both constructors set the Parameter kind because it is set in
        // the two-argument one.
        setKind(UML2Package.eINSTANCE.getParameter());
    }

    /**
     * Creates Java Method Parameter and Marks up the Java Method with UML Comment. This rule returns
     * <code>null</code>. No Java element equivalent to UML Paramater exists
     * 
     * @param context
     *            contains source model
     * @return <code>null</code>
     */
    protected Object createTarget(
        ITransformContext context)
    {
        IDOMMethod method = (IDOMMethod) context.getTargetContainer();
        Parameter source = (Parameter) context.getSource();
        CompilationUnitProxy proxy = getUnitProxy(context);

        Import imp = new Import(source, context);
        imp = getImportList(context).add(imp);
        // The import is added to the compilation unit even for primitive types; the simple name is
        // what goes in the signature.
        proxy.addImport(imp.getQualifiedName());
        String simpleType = imp.getSimpleName();

        // One-element arrays give the markup call an array of Javadoc lines and a matching error
        // text.
        String[] javadoc = new String[1];
        String[] errorDoc = new String[1];
        // Any direction but return becomes a method parameter; a return parameter sets the
        // method's return type.
        if (source.getDirection() != ParameterDirectionKind.RETURN_LITERAL)
        {
            String parameterName = RenameUtil.getValidName(source, true);
            method.addParameter(simpleType, parameterName);

            javadoc[0] = new StringBuffer("@param ") //$NON-NLS-1$
                .append(parameterName).append(" ") //$NON-NLS-1$
                .append(ElementComment.getTag(source))
                .toString();

            // The error variant keeps the same tag with a syntax-error text in place of the UML
            // comment.
            errorDoc[0] = new StringBuffer("@param ") //$NON-NLS-1$
                .append(parameterName).append(" ") //$NON-NLS-1$
                .append(L10N.Comment.syntaxError())
                .toString();
        }
        else
        {
            method.setReturnType(simpleType);

            javadoc[0] = new StringBuffer("@return ") //$NON-NLS-1$
                .append(ElementComment.getTag(source))
                .toString();

            errorDoc[0] = new StringBuffer("@return ") //$NON-NLS-1$
                .append(L10N.Comment.syntaxError())
                .toString();
        }
        getTypeMap(context).addMarkup(method, javadoc, errorDoc);
        // Returns null because a parameter has no Java element of its own; its effect lives in the
        // enclosing method.
        return null;
    }
}
