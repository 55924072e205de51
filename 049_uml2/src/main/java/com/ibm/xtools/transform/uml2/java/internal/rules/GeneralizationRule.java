package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.UML2Package;

/**
 * Rule that maps UML generalization target (general classifier) to an extends or
 * implements statement in IDOMType target container.
 * 
 * 
 */
public class GeneralizationRule extends JavaTransformRule {

	/**
	 * Constructor
	 */
	public GeneralizationRule() {
		super(
				"com.ibm.xtools.transform.uml2.java.internal.GeneralizationRule", L10N.RuleName.Generalization()); //$NON-NLS-1$
		setKind(UML2Package.eINSTANCE.getGeneralization());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public GeneralizationRule(String id, String name) {
		super(id, name);
	}

	/**
	 * @see com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	@Override
	protected Object createTarget(ITransformContext context) {
		Generalization generalizationSource = (Generalization) context.getSource();
		IDOMType type = (IDOMType) context.getTargetContainer();

		// Get general type name to write superclass or superinterface, and add import statement as needed
		// in both cases
		Classifier general = (Classifier) ProxyUtil.resolve(((InternalEObject) generalizationSource.getGeneral()));

		// We need that, to manage the case where general is null...
		if (general == null)
			return null;
		
		String fullyQualifiedName = NameMap.getName(general, context);
		String generalTypeName = NameMap.getType(general, fullyQualifiedName);

		// If this type is a class, we add it as a superclass.
		if (type.isClass()) {
			// A class accepts only one superclass; a second generalization replaces the earlier
			// one.
			type.setSuperclass(generalTypeName);
		}
		// If this type is an interface, we add it as a super interface.
		else {
			// Interfaces can extend several types, so each generalization adds another super
			// interface.
			type.addSuperInterface(generalTypeName);
		}

		// Add import to class to the new super class/interface
		getUnitProxy(context).addImport(fullyQualifiedName);
		return type;
	}

}
