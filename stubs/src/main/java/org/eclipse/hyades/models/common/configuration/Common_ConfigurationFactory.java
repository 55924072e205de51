/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory): the factory of the model.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the model.
 */
public interface Common_ConfigurationFactory extends EFactory {

	Common_ConfigurationFactory eINSTANCE = (Common_ConfigurationFactory) Common_ConfigurationPackage.eINSTANCE.getEFactoryInstance();

	CFGPropertyGroup createCFGPropertyGroup();

	CFGComparableProperty createCFGComparableProperty();

	CFGClass createCFGClass();

	CFGInstance createCFGInstance();

	CFGLocation createCFGLocation();

	CFGMachineConstraint createCFGMachineConstraint();

	CFGArtifact createCFGArtifact();

	CFGArtifactLocationPair createCFGArtifactLocationPair();
}
