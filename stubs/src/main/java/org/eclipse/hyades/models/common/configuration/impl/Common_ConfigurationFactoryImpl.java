/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.impl.Common_ConfigurationFactoryImpl): the factory of the model.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.configuration.CFGComparableProperty;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGInstance;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;

/**
 * Creates the objects of the model.
 */
public class Common_ConfigurationFactoryImpl extends HyadesMetaModel.HyadesFactoryImpl implements Common_ConfigurationFactory {

	public CFGPropertyGroup createCFGPropertyGroup() {
		return new CFGPropertyGroupImpl();
	}

	public CFGComparableProperty createCFGComparableProperty() {
		return new CFGComparablePropertyImpl();
	}

	public CFGClass createCFGClass() {
		return new CFGClassImpl();
	}

	public CFGInstance createCFGInstance() {
		return new CFGInstanceImpl();
	}

	public CFGLocation createCFGLocation() {
		return new CFGLocationImpl();
	}

	public CFGMachineConstraint createCFGMachineConstraint() {
		return new CFGMachineConstraintImpl();
	}

	public CFGArtifact createCFGArtifact() {
		return new CFGArtifactImpl();
	}

	public CFGArtifactLocationPair createCFGArtifactLocationPair() {
		return new CFGArtifactLocationPairImpl();
	}
}
