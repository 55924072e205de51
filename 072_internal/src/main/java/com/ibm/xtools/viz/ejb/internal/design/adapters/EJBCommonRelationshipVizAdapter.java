package com.ibm.xtools.viz.ejb.internal.design.adapters;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AssociationVizAdapter;

/**
 * Shows a relationship between entity beans as a UML association, in the
 * package of the component of its first role's source bean, whose ends are
 * the properties showing its two roles.
 */
public class EJBCommonRelationshipVizAdapter
		extends AssociationVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID_EJBCOMMONRELATIONSHIP = "ejbCommonRelationship"; //$NON-NLS-1$

	private static final EJBCommonRelationshipVizAdapter INSTANCE = new EJBCommonRelationshipVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EJBCommonRelationshipVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID_EJBCOMMONRELATIONSHIP;
	}

	/**
	 * Relationships and the references this adapter made.
	 */
	public boolean canSupport(Object object) {
		if (object instanceof VizRef)
			return isLegalVizRef((VizRef) object)
				&& VIZREF_HANDLER_ID_EJBCOMMONRELATIONSHIP.equals(((VizRef) object).getHandlerId());
		return object instanceof CommonRelationship;
	}

	public Object getInfo(VizRef vizRef, String key) {
		if ("Name".equals(key)) { //$NON-NLS-1$
			EObject relationship = getEObject(vizRef);
			return relationship instanceof CommonRelationship ? ((CommonRelationship) relationship).getName() : null;
		}
		return null;
	}

	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject relationship = getEObject(vizRef);
		return relationship instanceof CommonRelationship
			&& (psmElementType == null || psmElementType.isInstance(relationship)) ? relationship : null;
	}

	/**
	 * The association showing the relationship between the beans an earlier
	 * reference names by its first and third supporting references.
	 * 
	 * @param vizRef the earlier reference
	 * @return the association, or <code>null</code>
	 */
	public EObject resolveUmlv1VizRef(VizRef vizRef) {
		// An earlier reference needs at least three supporting references. Index 0 names the
		// source bean and index 2 the target; index 1 is not read.
		VizRef[] supporting = vizRef.getSupportingVizRefs();
		if (supporting.length < 3)
			return null;
		EnterpriseBean source = EnterpriseBeanVizAdapter.findBeanUsingUmlv1VizRef(supporting[0]);
		EnterpriseBean target = EnterpriseBeanVizAdapter.findBeanUsingUmlv1VizRef(supporting[2]);
		// Both beans must be found, and the source bean's module must have a relationship list to
		// search.
		if (source == null || target == null || source.getEjbJar() == null
			|| source.getEjbJar().getRelationshipList() == null)
			return null;
		for (Iterator i = source.getEjbJar().getRelationshipList().getEjbRelations().iterator(); i.hasNext();) {
			CommonRelationship relationship = (CommonRelationship) i.next();
			CommonRelationshipRole first = relationship.getFirstCommonRole();
			CommonRelationshipRole second = relationship.getSecondCommonRole();
			// Roles match in either order, so A-B and B-A both find the relationship. A
			// relationship between a bean and itself also matches. When several relationships join
			// the same two beans, only the first one in the list is returned.
			if (first != null && second != null
				&& (first.getSourceEntity() == source && second.getSourceEntity() == target
				|| first.getSourceEntity() == target && second.getSourceEntity() == source))
				return adapt(relationship, UML2Package.eINSTANCE.getAssociation());
		}
		return null;
	}

	/**
	 * Makes the association beside the component of the first role's source
	 * bean, with the properties of the two roles as its ends.
	 */
	protected EObject internalGetElement(Object domainObject, EClass rootEClass) {
		if (!(domainObject instanceof CommonRelationship) || !canSupport(rootEClass))
			return null;
		CommonRelationship relationship = (CommonRelationship) domainObject;
		try {
			CommonRelationshipRole first = relationship.getFirstCommonRole();
			CommonRelationshipRole second = relationship.getSecondCommonRole();
			// A relationship without a first role fails here. The failure ends in the catch below
			// and gives null.
			EnterpriseBeanVizAdapter beanAdapter = EnterpriseBeanVizAdapter.getInstance(first.getSourceEntity());
			EObject component = beanAdapter == null ? null : beanAdapter.adapt(
				first.getSourceEntity(), UML2Package.eINSTANCE.getComponent());
			// The association is placed in whatever contains the component, which is the package.
			// A component with no container gives no association.
			if (component == null || component.eContainer() == null)
				return null;
			Association association = (Association) createUMLElement(
				component.eContainer(), UML2Package.eINSTANCE.getPackage_OwnedMember(),
				UML2Package.eINSTANCE.getAssociation(), null,
				createVizRef(relationship, rootEClass));
			// Ends are attached only after the association exists. Adapting each role makes its
			// property in that role's source component if the property is not there yet.
			setEnd(association, first);
			setEnd(association, second);
			initUML2Association(association, relationship);
			return association;
		} catch (RuntimeException e) {
			Trace.catching(UMLEJBPlugin.getDefault(),
				UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"internalGetElement", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * The name of the association follows the relationship's.
	 */
	protected boolean internalSynchronizeFeature(Object domainObject,
			EObject element, EStructuralFeature feature, Object notification) {
		// Only the name is kept in step. Ends set at creation are not revisited here.
		if (feature != null && feature != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		initUML2Association((Association) element, (CommonRelationship) domainObject);
		return true;
	}

	/**
	 * Names the association after the relationship.
	 * 
	 * @param association the association showing the relationship
	 * @param relationship the relationship
	 */
	public void initUML2Association(Association association, CommonRelationship relationship) {
		association.setName(relationship.getName());
	}

	private void setEnd(Association association, CommonRelationshipRole role) {
		// A missing role is skipped, so the association may end up with one end or none.
		if (role == null)
			return;
		EObject end = EJBCommonRelationshipRoleVizAdapter.getInstance().adapt(role,
			UML2Package.eINSTANCE.getProperty());
		// Setting the property's association ties that property to this association as one of its
		// ends.
		if (end instanceof Property)
			((Property) end).setAssociation(association);
	}
}
