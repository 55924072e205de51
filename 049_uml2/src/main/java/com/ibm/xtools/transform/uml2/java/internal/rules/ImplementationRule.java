package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;

import java.util.Arrays;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

/**
 * Rule that maps UML implementation target (contract) to implements statement in IDOMType target.
 * 
 * 
 */
public class ImplementationRule extends JavaTransformRule {

	/**
	 * Constructor
	 */
	public ImplementationRule() {
		super(
				"com.ibm.xtools.transform.uml2.java.internal.ImplementationRule", L10N.RuleName.Implementation()); //$NON-NLS-1$
		setKind(UML2Package.eINSTANCE.getImplementation());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public ImplementationRule(String id, String name) {
		super(id, name);
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	protected Object createTarget(ITransformContext context) {
		Implementation implementationSource = (Implementation) context.getSource();
		IDOMType type = (IDOMType) context.getTargetContainer();

		// Get contract type name to write superinterface, and add import statement as needed
		Interface contract = (Interface) ProxyUtil.resolve(((InternalEObject) implementationSource.getContract()));

		// Be resillient if contract is null...
		if (contract == null)
			return null;
		String fullyQualifiedName = NameMap.getName(contract, context);
		String contractTypeName = NameMap.getType(contract, fullyQualifiedName);

		// If this type has not been already added, we add it as a super interface
		String[] superInterfaces = type.getSuperInterfaces();
		// The interface is added only once, even when several implementations name the same
		// contract or it is already declared.
		if (null == superInterfaces || !Arrays.asList(superInterfaces).contains(contractTypeName))
			type.addSuperInterface(contractTypeName);

		// Add import to the interface to the new super interface
		getUnitProxy(context).addImport(fullyQualifiedName);
		return type;
	}

}
