package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.UML2Package;

/**
 * Rule to map UML class element into IDOM type.
 * 
 * 
 */
public class ClassRule extends TypeRule {

	/**
	 * Constructor
	 */
	public ClassRule() {
		super("com.ibm.xtools.transform.uml2.java.internal.ClassRule", L10N.RuleName.Class()); //$NON-NLS-1$
		setKind(UML2Package.eINSTANCE.getClass_());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public ClassRule(String id, String name) {
		super(id, name);
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.TypeRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	protected Object createTarget(ITransformContext context) {
		IDOMType type = createType(context);
		org.eclipse.uml2.Class classSource = (org.eclipse.uml2.Class) context.getSource();

		// Set common properties
		type.setClass(true);
		int flags;
		// Package visibility maps to 0, so the class then gets no access modifier and only the
		// final or abstract bits added below.
		flags = JavaTransformRule.getFlags(classSource.getVisibility());
		// If class is leaf, make it final
		if (classSource.isLeaf()) {
			// A class that is both leaf and abstract gets both flags, which Java does not accept
			// together.
			flags |= Flags.AccFinal;
		}
		// If class is abstract, make it abstract too
		if (classSource.isAbstract()) {
			flags |= Flags.AccAbstract;
		}
		// The flags are set once, after all bits are combined, so later bits are not lost by a
		// second setFlags call.
		type.setFlags(flags);
		return type;
	}
}
