/*
 * Turns a UML enumeration literal into a field on the Java type built for its enumeration. The
 * owning IDOM type comes from the context's target container, and the import list and compilation
 * unit proxy come from context properties, which must be set before createTarget runs. The field's
 * type comes from the import registered for the literal, its name from RenameUtil, its initializer
 * from the literal's value specification and its comment from the proxy.
 */
package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;
import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Rule to map enumeration literals into fields.
 * 
 */
public class EnumerationLiteralRule extends JavaTransformRule {

	/**
	 * Constructor
	 */
	public EnumerationLiteralRule() {
		// The default id and localized name go through the two-argument constructor, so setKind
		// applies to both constructors.
		this(
				"com.ibm.xtools.transform.uml2.java.internal.EnumerationLiteralRule", L10N.RuleName.EnumerationLiteral()); //$NON-NLS-1$
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public EnumerationLiteralRule(String id, String name) {
		super(id, name);
		// Limits the rule to sources of the EnumerationLiteral kind.
		setKind(UML2Package.eINSTANCE.getEnumerationLiteral());
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) {
		IDOMType type = (IDOMType) context.getTargetContainer();
		EnumerationLiteral enumLiteralSource = (EnumerationLiteral) context.getSource();
		CompilationUnitProxy unitProxy = getUnitProxy(context);

		// Create attribute
		IDOMField enumAttribute = getFactory().createField();
		type.addChild(enumAttribute);

		// Get type to make import statement, if necessary
		ImportList importList = getImportList(context);
		Import imp = new Import(enumLiteralSource, enumAttribute, context);
		// The Import returned by add is kept; its simple and qualified names set the import
		// statement and the field type.
		imp = importList.add(imp);
		unitProxy.addImport(imp.getQualifiedName());

		// Set attributes
		enumAttribute.setType(imp.getSimpleName());
		enumAttribute.setName(RenameUtil.getValidName(enumLiteralSource, true));
		ValueSpecification value = enumLiteralSource.getSpecification();

		// A literal with no specification gets the initializer "null". Otherwise setInitializer
		// chooses by value kind: for example, LiteralInteger 3 gives "new Integer(3)", and an
		// OpaqueExpression body that fails to parse leaves no initializer.
		if (value == null) {
			enumAttribute.setInitializer("null"); //$NON-NLS-1$
		} else {
			setInitializer(enumAttribute, value);
		}

		// Add comment
		String comment = unitProxy.getFieldComment(type, enumLiteralSource);
		enumAttribute.setComment(comment);
		return enumAttribute;
	}

}
