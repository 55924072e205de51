package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

/**
 * Rule to map UML interface to IDOM type, mapped to an interface
 * 
 * 
 */
public class InterfaceRule extends TypeRule {

	/**
	 * Constructor
	 */
	public InterfaceRule() {
		super(
				"com.ibm.xtools.transform.uml2.java.internal.InterfaceRule", L10N.RuleName.Interface()); //$NON-NLS-1$
		setKind(UML2Package.eINSTANCE.getInterface());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public InterfaceRule(String id, String name) {
		super(id, name);
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.TypeRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	protected Object createTarget(ITransformContext context) {
		IDOMType type = createType(context);
		Interface interfaceSource = (Interface) context.getSource();

		// Set common properties
		type.setClass(false);
		type.setFlags(JavaTransformRule.getFlags(interfaceSource.getVisibility()));
		return type;
	}

}
