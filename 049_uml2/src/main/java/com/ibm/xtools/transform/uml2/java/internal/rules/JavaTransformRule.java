package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;
import com.ibm.xtools.transform.uml2.java.internal.model.TypeMap;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMFactory;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;

/**
 * Base UML2 java rule.
 * 
 * 
 */
public abstract class JavaTransformRule extends AbstractRule {

	/**
	 * Return access flags set from visibility.
	 * 
	 * @param vis
	 *            The UML visibility.
	 * @return The flags.
	 */
	public static int getFlags(VisibilityKind vis) {
		if (vis == VisibilityKind.PUBLIC_LITERAL)
			return Flags.AccPublic;
		if (vis == VisibilityKind.PROTECTED_LITERAL)
			return Flags.AccProtected;
		if (vis == VisibilityKind.PRIVATE_LITERAL)
			return Flags.AccPrivate;

		// Package visibility, or any other value, gives 0, which means no access modifier.
		return 0;
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	protected JavaTransformRule(String id, String name) {
		super(id, name);
	}

	protected IDOMFactory getFactory() {
		return UML2JavaTransform.getFactory();
	}

	/**
	 * Get the type map.
	 * 
	 * @param context
	 *            The transform context.
	 * @return The type map.
	 */
	protected TypeMap getTypeMap(ITransformContext context) {
		return (TypeMap) context.getPropertyValue("typeMap"); //$NON-NLS-1$
	}

	/**
	 * Returns the compilation unit proxy for the current root context.
	 * 
	 * @param context
	 *            The transform context.
	 * @return The compilation unit proxy.
	 */
	protected CompilationUnitProxy getUnitProxy(ITransformContext context) {
		return (CompilationUnitProxy) context.getPropertyValue("unitProxy"); //$NON-NLS-1$
	}

	/**
	 * Returns the import list for the current root context.
	 * 
	 * @param context
	 *            The transform context.
	 * @return The import list.
	 */
	protected ImportList getImportList(ITransformContext context) {
		return (ImportList) context.getPropertyValue("importList"); //$NON-NLS-1$
	}

	/*
	 * Set the condition which identifies the source objects to which this rule applies.
	 */
	protected void setKind(EClass eClass) {
		setAcceptCondition(new IsElementKindCondition(eClass));
	}

	/**
	 * Evaluation if a method is abstract
	 * 
	 * @param method
	 *            an IDOM representation of a method.
	 * @return true if the method IDOM is abstract
	 */
	protected boolean isAbstract(IDOMMethod method) {
		// Interface methods count as abstract even without the abstract flag, because the
		// declaring type is not a class.
		if (Flags.isAbstract(method.getFlags()))
			return true;
		IDOMType declaringIDOMType = (IDOMType) method.getParent();
		return !declaringIDOMType.isClass();
	}

	/**
	 * Set the initializer of the field from the value, handle different types.
	 * 
	 * @param field the field to initialize
	 * @param value the value specification used for initialization
	 */
	protected void setInitializer(IDOMField field, ValueSpecification value) {

		if (value instanceof LiteralBoolean) {
			// Case 1: LiteralBoolean: if Default value is a boolean literal, add it as initializer
			field.setInitializer(new StringBuffer().append("new Boolean(").append(value.booleanValue()).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (value instanceof LiteralInteger) {
			// Case 2: LiteralInteger: if Default value is an integer literal, add it as initializer
			field.setInitializer(new StringBuffer().append("new Integer(").append(value.integerValue()).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (value instanceof LiteralNull) {
			// Case 3: LiteralNull
			field.setInitializer("null"); //$NON-NLS-1$
		} else if (value instanceof LiteralString) {
			// Case 4: LiteralString: If string value is empty or is incorrect, add it as an empty string,
			// otherwise add
			// the value
			// as
			// an initializer.
			field.setInitializer("\"\""); //$NON-NLS-1$ //$NON-NLS-2$
			// First try the value as the contents of a string literal; example: abc becomes "abc".
			// If that fails, try the raw value as an expression, such as one that already carries
			// its quotes.
			if (isSyntaxCorrect(new StringBuffer().append('"').append(value.stringValue()).append('"').toString())) {
				// The additional quotes make it a valid string against the
				// isSyntaxCorrect method.
				field.setInitializer(new StringBuffer().append('"').append(value.stringValue()).append('"').toString());
			} else if (isSyntaxCorrect(value.stringValue())) {
				field.setInitializer(value.stringValue());
			}
		} else if (value instanceof LiteralUnlimitedNatural) {
			// Case 5: LiteralUnlimitedNatural: -1 (unlimited) is written as Integer.MAX_VALUE
			long valueToPrint = value.unlimitedValue();
			// The value -1 marks unlimited and is written as 2147483647; other values are printed
			// unchanged.
			if (valueToPrint == -1)
				valueToPrint = Integer.MAX_VALUE;
			field.setInitializer(Long.toString(valueToPrint));
		} else if (value instanceof OpaqueExpression) {
			OpaqueExpression opaque = (OpaqueExpression) value;
			// Case 6: OpaqueExpression: the body is checked against the field type.
			// When we detect that the syntax is correct, we add the default value as an initializer
			if (isSyntaxCorrect(field.getType(), opaque.getBody()))
				field.setInitializer(opaque.getBody());
		}
	}

	/**
	 * Checks if syntax is correct.
	 * 
	 * @param stringValue
	 * @return true if correct
	 */
	private boolean isSyntaxCorrect(String stringValue) {
		return isSyntaxCorrect("String", stringValue); //$NON-NLS-1$
	}

	/**
	 * Checks if syntax is correct.
	 * 
	 * @param typeValue
	 * @param stringValue
	 * @return true if correct
	 */
	private boolean isSyntaxCorrect(String typeValue, String stringValue) {
		ASTParser parser = ASTParser.newParser(AST.JLS2); // this refers to AST2 or AST3 API, not to the J2SE
		// version..
		String fileTestUnitContents = new StringBuffer().append("public ").append(typeValue).append(" test = ").append(stringValue).append(";").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		parser.setSource(fileTestUnitContents.toCharArray());
		parser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
		// A compilation unit is returned only when the declaration could not be parsed
		ASTNode node = parser.createAST(new NullProgressMonitor());
		// Any parse that yields a CompilationUnit counts as a failure, per the note above.
		return !(node instanceof CompilationUnit);
	}

}
