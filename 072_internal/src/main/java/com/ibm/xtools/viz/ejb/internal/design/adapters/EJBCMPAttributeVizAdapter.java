package com.ibm.xtools.viz.ejb.internal.design.adapters;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.PropertyVizAdapter;

/**
 * Shows a container-managed field of an entity bean as a UML property of the
 * bean's component, named after the field.
 */
public class EJBCMPAttributeVizAdapter
		extends PropertyVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID_EJBCMPATTRIBUTE = "ejbCMPAttribute"; //$NON-NLS-1$

	private static final EJBCMPAttributeVizAdapter INSTANCE = new EJBCMPAttributeVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EJBCMPAttributeVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBCMPATTRIBUTE;
	}

	/**
	 * Container-managed fields and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID_EJBCMPATTRIBUTE.equals(((VizRef) object).getHandlerId());
		return object instanceof CMPAttribute;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject attribute = getEObject(vizRef);
			// Name info is given only while the reference still resolves to a container-managed
			// field. Otherwise it is null.
			return attribute instanceof CMPAttribute ? ((CMPAttribute) attribute).getName() : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject attribute = getEObject(vizRef);
		return attribute instanceof CMPAttribute
			&& (psmElementType == null || psmElementType.isInstance(attribute)) ? attribute : null;
	}

	/**
	 * Makes the property in the component of the field's entity.
	 */
	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof CMPAttribute) || !canSupport(rootEClass))
			return null;
		CMPAttribute attribute = (CMPAttribute) domainObject;
		try {
			// A field that belongs to no entity has no component to live in, so no property is
			// made.
			ContainerManagedEntity entity = attribute.getContainingEntity();
			EObject owner = entity == null ? null : EntityBeanVizAdapter.getInstance()
				.adapt(entity, UML2Package.eINSTANCE.getComponent());
			if (owner == null)
				return null;
			// The property is created without a name. initUML2Property names it right after, which
			// is the same step synchronizing uses.
			Property property = (Property) createUMLElement(owner,
				UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(),
				UML2Package.eINSTANCE.getProperty(), null, createVizRef(attribute, rootEClass));
			initUML2Property(property, attribute);
			return property;
		} catch (RuntimeException e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The name of the property follows the field's.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Object notification) {
		// Only the name is kept in step. A change to any other feature returns false and leaves
		// the property as it is.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		initUML2Property((Property) element, (CMPAttribute) domainObject);
		return true;
	}

	/**
	 * Names the property after the field.
	 * 
	 * @param property the property showing the field
	 * @param attribute the field
	 */
	public void initUML2Property(Property property, CMPAttribute attribute) {
		property.setName(attribute.getName());
	}
}
