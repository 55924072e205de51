package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;

/**
 * Rule to map UML operation to a constructor.
 * 
 * 
 */
public class ConstructorRule extends JavaTransformRule {

	/**
	 * StereoType attached to operation to specify a constructor
	 */
	private static final String CREATE = "Basic::Create"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public ConstructorRule() {
		this(
				"com.ibm.xtools.transform.uml2.java.internal.ConstructorRule", L10N.RuleName.Constructor()); //$NON-NLS-1$

	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public ConstructorRule(String id, String name) {
		super(id, name);
	}

	/**
	 * Base condition: the rule is the implementing element is suitable for
	 * representation as a constructor on the owning class.
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	public boolean canAccept(ITransformContext context) {
		Object srcObj = context.getSource();
		// Interactions are accepted as well as operations; both are handled as NamedElement below.
		if (!(srcObj instanceof Operation || srcObj instanceof Interaction))
			return false;

		NamedElement operation = (NamedElement) context.getSource();
		// Only operations owned by a class can become constructors; operations on interfaces and
		// other owners are left to other rules.
		if (!(operation.getOwner() instanceof org.eclipse.uml2.Class)) {
			return false;
		}

		String className = EObjectUtil.getName(operation.getOwner());
		String operationName = operation.getName();
		// An operation with no name throws here, because getName() is dereferenced before the
		// stereotype check.
		if (operationName.equals(className)) {
			return true;
		}

		// The stereotype makes an operation a constructor even when its name differs from the
		// class name.
		if (ElementOperations.isStereotypedAs(operation, CREATE)) {
			return true;
		}

		return false;
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	protected Object createTarget(ITransformContext context) throws Exception {
		NamedElement operation = (NamedElement) context.getSource();
		// The target method is taken from the context rather than created here, so another rule
		// must have built it and added it to its type.
		IDOMMethod method = (IDOMMethod) context.getTarget();

		// Set flags
		method.setConstructor(true);
		// The name is copied from the parent type, so a constructor stereotyped as Create is
		// renamed to match the class.
		method.setName(method.getParent().getName());
		method.setFlags(JavaTransformRule.getFlags(operation.getVisibility()));
		return method;
	}

}
