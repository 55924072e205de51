package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;
import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Property;

/**
 * Rule which maps UML attributes to a getter method in the owning class.
 * 
 * 
 */
public class GetterRule extends AccessorRule {

	/**
	 * Constructor
	 */
	public GetterRule() {
		this(
				"com.ibm.xtools.transform.uml2.java.internal.GetterRule", L10N.RuleName.Getter()); //$NON-NLS-1$
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public GetterRule(String id, String name) {
		super(id, name);
	}

	/**
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context) {
		if (!(context.getSource() instanceof Property))
			return false;

		// Interfaces get no getters; only a class target container passes this check.
		IDOMType type = (IDOMType) context.getTargetContainer();
		if (!type.isClass())
			return false;

		// The same GenerateAccessors property that controls accessor generation decides acceptance
		// here.
		return AccessorRule.generateAccesors(context);
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	protected Object createTarget(ITransformContext context) {
		IDOMType type = (IDOMType) context.getTargetContainer();
		Property property = (Property) context.getSource();
		CompilationUnitProxy unitProxy = getUnitProxy(context);

		// Create getter method
		IDOMMethod getter = getFactory().createMethod();
		type.addChild(getter);

		// Set the getter name
		//
		String fieldName = RenameUtil.getValidName(property, true);

		// Example: field "name" gives "getName"; field "Name" also gives "getName".
		String getterName = new StringBuffer().append("get").append(getAccessorSuffix(fieldName)).toString(); //$NON-NLS-1$
		getter.setName(getterName);

		// Get field's type to write the getter return value
		//
		ImportList importList = getImportList(context);
		Import imp = new Import(property, getter, context);
		imp = importList.add(imp);
		String propertyTypeSimpleName = imp.getSimpleName();
		unitProxy.addImport(imp.getQualifiedName());

		// Set getter return type
		getter.setReturnType(propertyTypeSimpleName);

		// Set modifiers
		int flags = Flags.AccPublic;
		// A leaf property makes the getter final; a static property makes it static.
		if (property.isLeaf())
			flags |= Flags.AccFinal;
		if (property.isStatic())
			flags |= Flags.AccStatic;
		getter.setFlags(flags);

		// Set getter body
		String getterBody;
		String typeName = getter.getParent().getName();
		// A derived property has no backing field, so the body comes from the default method body
		// instead of a field read.
		if (property.isDerived()) {
			// Derived properties get a default method body instead of a field access
			getterBody = unitProxy.getMethodBody(type.getName(), getterName, propertyTypeSimpleName);
		} else {
			getterBody = unitProxy.getGetterBody(typeName, getterName, fieldName,
					propertyTypeSimpleName);
		}
		// The proxy supplies only the inner statements; the braces and line delimiters are added
		// here.
		getterBody = new StringBuffer().append('{').append(CompilationUnitProxy.delim).append(
				getterBody).append('}').append(CompilationUnitProxy.delim).toString();
		getter.setBody(getterBody);

		// Set getter comment.
		String comment = unitProxy.getGetterComment(type, getter, fieldName, propertyTypeSimpleName);
		getter.setComment(comment);
		// Returns the context target, not the getter created above.
		return context.getTarget();
	}
}
