package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.UML2Package;

/**
 * Rule to map UML enumeration to IDOM type, mapped to an interface.
 * 
 * 
 */
public class EnumerationRule extends TypeRule {

	/**
	 * Constructor
	 */
	public EnumerationRule() {
		this(
				"com.ibm.xtools.transform.uml2.java.internal.EnumerationRule", L10N.RuleName.Enumeration()); //$NON-NLS-1$
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public EnumerationRule(String id, String name) {
		super(id, name);
		setKind(UML2Package.eINSTANCE.getEnumeration());
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.TypeRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) {
		IDOMType type = createType(context);
		Enumeration enumeration = (Enumeration) context.getSource();

		// Set common properties
		type.setClass(false);
		type.setFlags(JavaTransformRule.getFlags(enumeration.getVisibility()));
		return type;
	}

}
