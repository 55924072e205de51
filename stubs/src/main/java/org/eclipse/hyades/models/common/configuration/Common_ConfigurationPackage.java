/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.Common_ConfigurationPackage): the package of the model, with the meta objects that are asked for.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import org.eclipse.hyades.models.common.configuration.impl.Common_ConfigurationPackageImpl;

/**
 * The package of the model.
 */
public interface Common_ConfigurationPackage extends EPackage {

	String eNS_URI = "http:///org/eclipse/hyades/models/common/configuration.ecore";

	Common_ConfigurationPackage eINSTANCE = Common_ConfigurationPackageImpl.init();

	EClass getCFGPropertyGroup();

	EReference getCFGPropertyGroup_Properties();

	EClass getCFGComparableProperty();

	EClass getCFGClass();

	EReference getCFGClass_Instances();

	EClass getCFGInstance();

	EReference getCFGInstance_ClassOwner();

	EClass getCFGLocation();

	EReference getCFGLocation_PropertyGroups();

	EClass getCFGMachineConstraint();

	EClass getCFGArtifact();

	EReference getCFGArtifact_DeployableInstances();

	EReference getCFGArtifact_PropertyGroups();

	EClass getCFGArtifactLocationPair();

	EReference getCFGArtifactLocationPair_Artifact();

	EReference getCFGArtifactLocationPair_Location();
}
