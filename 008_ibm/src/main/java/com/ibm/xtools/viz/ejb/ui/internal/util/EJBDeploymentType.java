/*
 * Fixed set of EJB deployment element kinds, each pairing a UML2 metaclass with a non-localized
 * name and a label looked up through EJBResourceManager. Every constructor call appends the new
 * instance to the static _values list, which getEnumeratedValues exposes read-only in declaration
 * order.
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
 * Type enumeration for EJB Deployments
 */
public class EJBDeploymentType extends AbstractUMLType implements IUMLType {

	/**
	 * Must stay above the constants: static fields initialize top to bottom, and each constructor
	 * adds to this list.
	 */
	private static List _values = new ArrayList();

	public final static EJBDeploymentType SECURITY_ROLE  = new EJBDeploymentType(
			UML2Package.eINSTANCE.getActor(), "Role Name", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Role_Name")); //$NON-NLS-1$

	public final static EJBDeploymentType EJB_METHOD_PERMISSION = new EJBDeploymentType(
			UML2Package.eINSTANCE.getClass_(), "Method Permission", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Method_Permission")); //$NON-NLS-1$

	public final static EJBDeploymentType EJB_EXCLUDE_LIST = new EJBDeploymentType(
			UML2Package.eINSTANCE.getClass_(), "Exclude List", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Exclude_List")); //$NON-NLS-1$
	public final static EJBDeploymentType EJB_RUN_AS_IDENTITY = new EJBDeploymentType(
			UML2Package.eINSTANCE.getActor(), "Run As Identity", // non-localized //$NON-NLS-1$
			EJBResourceManager.getI18NString("Run_As_Identity")); //$NON-NLS-1$

	/**
	 * Built as an EJBDesignType, so it joins EJBDesignType's list, after all of that class's own
	 * constants, and not this class's list.
	 */
	public final static EJBDesignType EJB_MANIFESTATION = new EJBDesignType(
			UML2Package.eINSTANCE.getManifestation(), "EJB Manifestation", // non-localized //$NON-NLS-1$
			EJBResourceManager
					.getI18NString("EJB_Manifestation"), "EJBManifestation"); //$NON-NLS-1$
	protected List getValues() {
		return getEnumeratedValues();
	}

	protected EJBDeploymentType(EClass eType, String type,
			String localizedString, String languageElementID) {
		super(eType, type, localizedString, languageElementID);
		_values.add(this);
	}

	/**
	 * All four constants declared in this class use this form, passing a null language element id.
	 */
	protected EJBDeploymentType(EClass eType, String type, String localizedString) {
		this(eType, type, localizedString, null);
	}

	/**
	 * Answers with the inherited getEClassName() rather than the language element id passed to the
	 * constructor.
	 */
	public String getLanguageElementIdStr() {
		return getEClassName();
	}

	public static List getEnumeratedValues() {
		return Collections.unmodifiableList(_values);
	}

}
