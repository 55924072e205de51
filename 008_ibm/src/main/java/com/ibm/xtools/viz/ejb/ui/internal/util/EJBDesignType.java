/*
 * Fixed set of EJB design element kinds used by the UML tooling. Each constant pairs a UML2
 * metaclass with a non-localized type name, a label fetched from EJBResourceManager by key, and an
 * optional language element id. Constructors append every new instance to the static _values list
 * in declaration order, and getEnumeratedValues and getValues return that list read-only. Several
 * constants share a metaclass and even an id, so a kind is told apart by the instance or its type
 * name, not by its EClass alone.
 */
package com.ibm.xtools.viz.ejb.ui.internal.util;

import com.ibm.xtools.uml.core.internal.util.AbstractUMLType;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * Type enumeration for EJB Design.
 */
public class EJBDesignType extends AbstractUMLType implements IUMLType {

	/**
	 * Has to come before the constants: static initializers run top to bottom, and each
	 * constructor call below adds to this list, which would still be null if it were declared
	 * later.
	 */
	private static List _values = new ArrayList();

	/**
	 * The bean kinds from here through WEB_SERVICE all use the Component metaclass and differ only
	 * by type name, label and id.
	 */
	public final static EJBDesignType EJB = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(), "Enterprise Bean", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Enterprise_Bean"), "EJB"); //$NON-NLS-1$

	public final static EJBDesignType EJB_SESSION = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(), "Session Bean", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Session_Bean"), "EJBSessionBean"); //$NON-NLS-1$

	/**
	 * CMP 1.1, CMP, CMP 2.0 and the bean-managed kind share the id "EJBEntityBean", so that id
	 * alone does not pick out one of them.
	 */
	public final static EJBDesignType EJB_CMP_11 = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(), "CMP 1.1", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Container_Managed_Persistence_1.1"), "EJBEntityBean"); //$NON-NLS-1$

	public final static EJBDesignType EJB_CMP = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(), "CMP", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Container_Managed_Persistence"), "EJBEntityBean"); //$NON-NLS-1$

	public final static EJBDesignType EJB_CMP_20 = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(), "CMP 2.0", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Container_Managed_Persistence_2.0"), "EJBEntityBean"); //$NON-NLS-1$

	public final static EJBDesignType EJB_BMP = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(),
			"Bean Managed Persistence Bean", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Bean_Managed_Persistence_Bean"), "EJBEntityBean"); //$NON-NLS-1$

	public final static EJBDesignType EJB_MESSAGE = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(), "Message Driven Bean", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("EJB_Message_Driven_Bean"), "EJBMessageDrivenBean"); //$NON-NLS-1$

	public final static EJBDesignType WEB_SERVICE = new EJBDesignType(
			UML2Package.eINSTANCE.getComponent(), "Web Service", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Web_Service"), "WebService"); //$NON-NLS-1$

	/**
	 * Passes no id, so the three-argument constructor supplies null.
	 */
	public final static EJBDesignType EJB_GENERALIZATION = new EJBDesignType(
			UML2Package.eINSTANCE.getGeneralization(), "EJB Generalization", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("EJB_Generalization")); //$NON-NLS-1$

	/**
	 * The remote, local and service references and the session facade all sit on the Usage
	 * metaclass.
	 */
	public final static EJBDesignType EJB_REMOTE_REFERENCE = new EJBDesignType(
			UML2Package.eINSTANCE.getUsage(), "EJB Remote Reference", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("EJB_Remote_Reference"), "EJBRemoteReference"); //$NON-NLS-1$

	public final static EJBDesignType EJB_LOCAL_REFERENCE = new EJBDesignType(
			UML2Package.eINSTANCE.getUsage(), "EJB Local Reference", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("EJB_Local_Reference"), "EJBLocalReference"); //$NON-NLS-1$

	public final static EJBDesignType SERVICE_REFERENCE = new EJBDesignType(
			UML2Package.eINSTANCE.getUsage(), "Service Reference", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("Service_Reference"), "ServiceReference"); //$NON-NLS-1$

	public final static EJBDesignType EJB_RDBTABLE_MAPPING = new EJBDesignType(
			UML2Package.eINSTANCE.getClass_(), "EJB-RDB Mapping", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("EJB_RDB_Mapping"), "EJBRDBMapping"); //$NON-NLS-1$

	public final static EJBDesignType EJB_REALIZATION = new EJBDesignType(
			UML2Package.eINSTANCE.getRealization(), "EJB REALIZATION", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("EJB_Realization"), "EJBRealization"); //$NON-NLS-1$

	public final static EJBDesignType EJB_IMPLEMENTATION = new EJBDesignType(
			UML2Package.eINSTANCE.getImplementation(), "EJB IMPLEMENTATION", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("EJB_Implementation"), "EJBImplementation"); //$NON-NLS-1$

	public final static EJBDesignType SESSION_FACADE = new EJBDesignType(
			UML2Package.eINSTANCE.getUsage(), "Session facade", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Session_Facade"),
			"SessionFacade"); //$NON-NLS-1$

	/**
	 * Only this general CMP relationship kind carries an id; the seven relationship constants that
	 * follow all use Association with a null id.
	 */
	public final static EJBDesignType EJB_CMP_RELATIONSHIPS = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(), "CMP Relationships", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_Relationships"), "EJBRelationship"); //$NON-NLS-1$

	/**
	 * The three bidirectional kinds come first, then four unidirectional ones from
	 * EJB_RELATION_DIRECTED_ONE_TO_ONE on.
	 */
	public final static EJBDesignType EJB_RELATION_ONE_TO_ONE = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(),
			"CMP One to one Bidirectional relationship", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_One_to_one_Bidirectional_relationship"));

	public final static EJBDesignType EJB_RELATION_ONE_TO_MANY = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(),
			"CMP One to many Bidirectional relationship", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_One_to_many_Bidirectional_relationship"));

	public final static EJBDesignType EJB_RELATION_MANY_TO_MANY = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(),
			"CMP Many to many Bidirectional relationship", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_Many_to_many_Bidirectional_relationship"));

	public final static EJBDesignType EJB_RELATION_DIRECTED_ONE_TO_ONE = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(),
			"CMP One to one Unidirectional relationship", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_One_to_one_Unidirectional_relationship"));

	public final static EJBDesignType EJB_RELATION_DIRECTED_ONE_TO_MANY = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(),
			"CMP One to many Unidirectional relationship", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_One_to_many_Unidirectional_relationship"));

	public final static EJBDesignType EJB_RELATION_DIRECTED_MANY_TO_ONE = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(),
			"CMP Many to one Unidirectional relationship", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_Many_to_one_Unidirectional_relationship"));

	public final static EJBDesignType EJB_RELATION_DIRECTED_MANY_TO_MANY = new EJBDesignType(
			UML2Package.eINSTANCE.getAssociation(),
			"CMP Many to many Unidirectional relationship", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("CMP_Many_to_many_Unidirectional_relationship"));

	public final static EJBDesignType SECURITY_ROLE_REFERENCE = new EJBDesignType(
			UML2Package.eINSTANCE.getActor(), "Role Name Ref", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("Role_Name_Ref")); //$NON-NLS-1$

	/**
	 * The field kind and the two method kinds are the only ones typed by Property and Operation.
	 */
	public final static EJBDesignType CMP_FIELD = new EJBDesignType(
			UML2Package.eINSTANCE.getProperty(), "CMP Attribute", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("Cmp_Attribute")); //$NON-NLS-1$

	public final static EJBDesignType FINDER_METHOD = new EJBDesignType(
			UML2Package.eINSTANCE.getOperation(), "Finder method", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Finder_method")); //$NON-NLS-1$

	public final static EJBDesignType QUERY_METHOD = new EJBDesignType(
			UML2Package.eINSTANCE.getOperation(), "Query method", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Query_method")); //$NON-NLS-1$

	/**
	 * Gives the superclass this class's own registry.
	 */
	protected List getValues() {
		return getEnumeratedValues();
	}

	/**
	 * Registration happens in the constructor, so every instance made through it, including
	 * EJBDeploymentType.EJB_MANIFESTATION and any subclass instance, lands in the shared list.
	 */
	protected EJBDesignType(EClass eType, String type, String localizedString,
			String languageElementID) {
		super(eType, type, localizedString, languageElementID);
		_values.add(this);
	}

	protected EJBDesignType(EClass eType, String type, String localizedString) {
		this(eType, type, localizedString, null);
	}

	/**
	 * Returns an unmodifiable view rather than a copy, so instances registered later still show up
	 * through it.
	 */
	public static List getEnumeratedValues() {
		return Collections.unmodifiableList(_values);
	}

}
