package com.ibm.xtools.viz.ejb.internal.design.adapters;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.PropertyVizAdapter;

/**
 * Shows a role of a relationship between entity beans as a UML property of
 * the component of the role's source bean, named after the role and typed by
 * that component: the role names and counts its source bean, so its labels
 * stand at that bean's end of the line.
 */
public class EJBCommonRelationshipRoleVizAdapter
		extends PropertyVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID_EJBCOMMONRELATIONSHIPROLE = "ejbCommonRelationshipRole"; //$NON-NLS-1$

	private static final EJBCommonRelationshipRoleVizAdapter INSTANCE = new EJBCommonRelationshipRoleVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EJBCommonRelationshipRoleVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBCOMMONRELATIONSHIPROLE;
	}

	/**
	 * Relationship roles and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID_EJBCOMMONRELATIONSHIPROLE.equals(((VizRef) object).getHandlerId());
		return object instanceof CommonRelationshipRole;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject role = getEObject(vizRef);
			return role instanceof CommonRelationshipRole ? getRoleName((CommonRelationshipRole) role) : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject role = getEObject(vizRef);
		return role instanceof CommonRelationshipRole
			&& (psmElementType == null || psmElementType.isInstance(role)) ? role : null;
	}

	/**
	 * Makes the property in the component of the role's source bean.
	 */
	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof CommonRelationshipRole) || !canSupport(rootEClass))
			return null;
		CommonRelationshipRole role = (CommonRelationshipRole) domainObject;
		try {
			// The owner is the component of the role's source bean. initUML2Property types the
			// property by the same component, so the property's owner and its type are one
			// element.
			EObject owner = adaptBean(role.getSourceEntity());
			if (owner == null)
				return null;
			Property property = (Property) createUMLElement(owner,
				UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(),
				UML2Package.eINSTANCE.getProperty(), null, createVizRef(role, rootEClass));
			// The name and type are set through the same method that synchronizing uses, so
			// creation and later updates cannot drift apart.
			initUML2Property(role, property);
			return property;
		} catch (RuntimeException e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The name and type of the property follow the role.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Object notification) {
		// A change to either the name or the type resets both, because both come from one call.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name()
			&& feature != UML2Package.eINSTANCE.getTypedElement_Type())
			return false;
		initUML2Property((CommonRelationshipRole) domainObject, (Property) element);
		return true;
	}

	/**
	 * Names the property after the role and types it by the component of the
	 * role's source bean.
	 * 
	 * @param role the relationship role
	 * @param property the property showing it
	 */
	public void initUML2Property(CommonRelationshipRole role, Property property) {
		property.setName(getRoleName(role));
		EObject type = adaptBean(role.getSourceEntity());
		// When the bean cannot be adapted, or the result is not a Type, the type is left as it
		// was. A previously set type is never cleared here.
		if (type instanceof Type)
			property.setType((Type) type);
	}

	private static String getRoleName(CommonRelationshipRole role) {
		// The role name is preferred. The element name is used only when the role name is null; an
		// empty role name is still used as it is.
		return role.getRoleName() != null ? role.getRoleName() : role.getName();
	}

	private static EObject adaptBean(EnterpriseBean bean) {
		// The adapter is chosen for this bean. With no adapter there is no component, and the
		// caller gets null.
		EnterpriseBeanVizAdapter adapter = EnterpriseBeanVizAdapter.getInstance(bean);
		return adapter == null ? null : adapter.adapt(bean, UML2Package.eINSTANCE.getComponent());
	}
}
