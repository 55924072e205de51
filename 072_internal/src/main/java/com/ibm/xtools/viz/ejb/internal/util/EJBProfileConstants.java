/*
 * String constants for the EJB design and deployment UML profiles: resource paths, profile names,
 * and stereotype names qualified as profile name plus "::" plus stereotype. For example
 * EJBEntityBean evaluates to "EJBDesignProfile::EJBEntityBean". EJBProfileUtil.isStereotypedAs
 * joins its two arguments with the same CONNECTOR, so passing EJBDesignProfile and "EJBEntityBean"
 * there checks for the same qualified name as this constant.
 */
package com.ibm.xtools.viz.ejb.internal.util;

public class EJBProfileConstants {

	/**
	 * Separator between the profile part and the stereotype part of every qualified name below.
	 */
	public static final String CONNECTOR = "::"; //$NON-NLS-1$

	/**
	 * Relative to the plug-in install directory; EJBProfileUtil.getProfile appends its argument to
	 * that directory, so these paths fit as its argument. Unlike the names, the two path fields
	 * are not final.
	 */
	public static String EJBDesignProfilePath = "profiles//EJBDesignProfile.epx"; //$NON-NLS-1$

	public static String EJBDeploymentProfilePath = "profiles//EJBDeploymentProfile.epx"; //$NON-NLS-1$

	//////////
	// Profile names
	public static final String EJBDesignProfileName = "UML2EJBDesignProfiles"; //$NON-NLS-1$

	/**
	 * These two names differ from the EJBDesignProfile and EJBDeploymentProfile prefixes used in
	 * the qualified stereotype names below.
	 */
	public static final String EJBDeploymentProfileName = "UML2EJBDeploymentProfiles"; //$NON-NLS-1$

	/**
	 * Qualifier of every design stereotype through WebService; EJBDeploymentProfile plays the same
	 * role for the deployment section.
	 */
	public static final String EJBDesignProfile = "EJBDesignProfile"; //$NON-NLS-1$

	public static final String EJBDeploymentProfile = "EJBDeploymentProfile"; //$NON-NLS-1$

	//////////
	//
	//        Design Profile
	//
	//////////

	//////////
	// Enterprise Bean stereotypes
	public static final String EJBSessionBean = EJBDesignProfile + CONNECTOR + "EJBSessionBean"; //$NON-NLS-1$

	/**
	 * Built only from final String constants, so each qualified name is fixed.
	 */
	public static final String EJBEntityBean = EJBDesignProfile + CONNECTOR + "EJBEntityBean"; //$NON-NLS-1$

	public static final String EJBMessageDrivenBean = EJBDesignProfile + CONNECTOR + "EJBMessageDrivenBean"; //$NON-NLS-1$

	//////////
	// class and field stereotypes
	public static final String EJBCmpField = EJBDesignProfile + CONNECTOR + "EJBCmpField"; //$NON-NLS-1$

	/**
	 * Field and class stereotypes share the design prefix; for example EJBPrimaryKeyField is
	 * "EJBDesignProfile::EJBPrimaryKeyField".
	 */
	public static final String EJBPrimaryKeyField = EJBDesignProfile + CONNECTOR + "EJBPrimaryKeyField"; //$NON-NLS-1$

	public static final String EJBBeanClass = EJBDesignProfile + CONNECTOR + "EJBBeanClass"; //$NON-NLS-1$

	public static final String EJBPrimaryKeyClass = EJBDesignProfile + CONNECTOR + "EJBPrimaryKeyClass"; //$NON-NLS-1$

	public static final String EJBLocalInterface = EJBDesignProfile + CONNECTOR + "EJBLocalInterface"; //$NON-NLS-1$

	public static final String EJBRemoteInterface = EJBDesignProfile + CONNECTOR + "EJBRemoteInterface"; //$NON-NLS-1$

	public static final String EJBLocalHomeInterface = EJBDesignProfile + CONNECTOR + "EJBLocalHomeInterface"; //$NON-NLS-1$

	public static final String EJBHomeInterface = EJBDesignProfile + CONNECTOR + "EJBHomeInterface"; //$NON-NLS-1$

	public static final String EJBRelationship = EJBDesignProfile + CONNECTOR + "EJBRelationship"; //$NON-NLS-1$

	//////////
	// Enterprise Bean methods
	public static final String EJBLocalMethod = EJBDesignProfile + CONNECTOR + "EJBLocalMethod"; //$NON-NLS-1$

	/**
	 * The method stereotypes follow the same pattern, for example EJBHomeMethod is
	 * "EJBDesignProfile::EJBHomeMethod".
	 */
	public static final String EJBLocalHomeMethod = EJBDesignProfile + CONNECTOR + "EJBLocalHomeMethod"; //$NON-NLS-1$

	public static final String EJBHomeMethod = EJBDesignProfile + CONNECTOR + "EJBHomeMethod"; //$NON-NLS-1$

	public static final String EJBRemoteMethod = EJBDesignProfile + CONNECTOR + "EJBRemoteMethod"; //$NON-NLS-1$

	public static final String EJBCreate = EJBDesignProfile + CONNECTOR + "EJBCreate"; //$NON-NLS-1$

	public static final String EJBFinder = EJBDesignProfile + CONNECTOR + "EJBFinder"; //$NON-NLS-1$

	public static final String EJBHome = EJBDesignProfile + CONNECTOR + "EJBHome"; //$NON-NLS-1$

	//////////
	// Enterprise Bean Reference stereotypes
	public static final String EJBSecurityRoleRef = EJBDesignProfile + CONNECTOR + "EJBSecurityRoleRef"; //$NON-NLS-1$

	public static final String EJBSecurityRoleNameRef = EJBDesignProfile + CONNECTOR + "EJBSecurityRoleNameRef"; //$NON-NLS-1$

	public static final String EJBRoleLink = EJBDesignProfile + CONNECTOR + "EJBRoleLink"; //$NON-NLS-1$

	public static final String EJBLocalReference = EJBDesignProfile + CONNECTOR + "EJBLocalReference"; //$NON-NLS-1$

	public static final String EJBRemoteReference = EJBDesignProfile + CONNECTOR + "EJBRemoteReference"; //$NON-NLS-1$

	public static final String EJBRoleNameRef = EJBDesignProfile + CONNECTOR + "EJBRoleNameRef"; //$NON-NLS-1$

	//////////
	// WebService stereotype
	public static final String WebService = EJBDesignProfile + CONNECTOR + "WebService"; //$NON-NLS-1$

	//////////
	//
	//        Deployment Profile
	//
	//////////

	// deployment descriptor info
	public static final String EJBRoleName = EJBDeploymentProfile + CONNECTOR + "EJBRoleName"; //$NON-NLS-1$

	// method related stereotypes
	public static final String EJBMethodPermission = EJBDeploymentProfile + CONNECTOR + "EJBMethodPermission"; //$NON-NLS-1$

	/**
	 * Deployment constants use the EJBDeploymentProfile prefix instead, for example
	 * "EJBDeploymentProfile::EJBMethod".
	 */
	public static final String EJBMethod = EJBDeploymentProfile + CONNECTOR + "EJBMethod"; //$NON-NLS-1$

	public static final String EJBMethodElement = EJBDeploymentProfile + CONNECTOR + "EJBMethodElement"; //$NON-NLS-1$

	// exclude stereotype
	public static final String EJBExcludeList = EJBDeploymentProfile + CONNECTOR + "EJBExcludeList"; //$NON-NLS-1$

	/**
	 * Last deployment constant; like the rest it only names a stereotype, with no lookup done
	 * here.
	 */
	public static final String EJBJAR = EJBDeploymentProfile + CONNECTOR + "EJBJAR"; //$NON-NLS-1$

}
