/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.impl.Common_ConfigurationPackageImpl): builds the metamodel of the package.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.common.impl.CommonPackageImpl;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationPackage;

/**
 * The package of the model; its metamodel is built once, by HyadesMetaModel.
 */
public class Common_ConfigurationPackageImpl extends EPackageImpl implements Common_ConfigurationPackage {

	private static Common_ConfigurationPackageImpl instance;

	public static EClass CFGPropertyGroup;
	public static EClass CFGComparableProperty;
	public static EClass CFGClass;
	public static EClass CFGInstance;
	public static EClass CFGLocation;
	public static EClass CFGMachineConstraint;
	public static EClass CFGArtifact;
	public static EClass CFGArtifactLocationPair;
	public static EReference CFGPropertyGroup_properties;
	public static EReference CFGClass_instances;
	public static EReference CFGInstance_classOwner;
	public static EReference CFGLocation_propertyGroups;
	public static EReference CFGArtifact_deployableInstances;
	public static EReference CFGArtifact_propertyGroups;
	public static EReference CFGArtifactLocationPair_artifact;
	public static EReference CFGArtifactLocationPair_location;

	/**
	 * Returns the package, building the metamodels of the Hyades models first if needed.
	 */
	public static Common_ConfigurationPackage init() {
		HyadesMetaModel.init();
		return instance;
	}

	/**
	 * Builds the classifiers of the package; the packages it uses are built before it.
	 */
	public static void build() {
		instance = new Common_ConfigurationPackageImpl();
		HyadesMetaModel.initPackage(instance, "Common_Configuration", "http:///org/eclipse/hyades/models/common/configuration.ecore", new Common_ConfigurationFactoryImpl());
		CFGPropertyGroup = HyadesMetaModel.eClass(instance, "CFGPropertyGroup", CFGPropertyGroupImpl.class, new EClass[] {});
		CFGComparableProperty = HyadesMetaModel.eClass(instance, "CFGComparableProperty", CFGComparablePropertyImpl.class, new EClass[] {CommonPackageImpl.CMNDefaultProperty});
		CFGClass = HyadesMetaModel.eClass(instance, "CFGClass", CFGClassImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		CFGInstance = HyadesMetaModel.eClass(instance, "CFGInstance", CFGInstanceImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		CFGLocation = HyadesMetaModel.eClass(instance, "CFGLocation", CFGLocationImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		CFGMachineConstraint = HyadesMetaModel.eClass(instance, "CFGMachineConstraint", CFGMachineConstraintImpl.class, new EClass[] {CFGLocation});
		CFGArtifact = HyadesMetaModel.eClass(instance, "CFGArtifact", CFGArtifactImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		CFGArtifactLocationPair = HyadesMetaModel.eClass(instance, "CFGArtifactLocationPair", CFGArtifactLocationPairImpl.class, new EClass[] {});
		HyadesMetaModel.attribute(CFGPropertyGroup, "propertyGroupID", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CFGPropertyGroup, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CFGPropertyGroup, "description", HyadesMetaModel.string());
		CFGPropertyGroup_properties = HyadesMetaModel.reference(CFGPropertyGroup, "properties", CommonPackageImpl.CMNDefaultProperty, true, true);
		HyadesMetaModel.attribute(CFGComparableProperty, "operator", HyadesMetaModel.string());
		CFGClass_instances = HyadesMetaModel.reference(CFGClass, "instances", CFGInstance, true, true);
		CFGInstance_classOwner = HyadesMetaModel.reference(CFGInstance, "classOwner", CFGClass, false, false);
		CFGLocation_propertyGroups = HyadesMetaModel.reference(CFGLocation, "propertyGroups", CFGPropertyGroup, true, true);
		HyadesMetaModel.attribute(CFGMachineConstraint, "hostname", HyadesMetaModel.string());
		CFGArtifact_deployableInstances = HyadesMetaModel.reference(CFGArtifact, "deployableInstances", CFGClass, false, true);
		CFGArtifact_propertyGroups = HyadesMetaModel.reference(CFGArtifact, "propertyGroups", CFGPropertyGroup, true, true);
		CFGArtifactLocationPair_artifact = HyadesMetaModel.reference(CFGArtifactLocationPair, "artifact", CFGArtifact, false, false);
		CFGArtifactLocationPair_location = HyadesMetaModel.reference(CFGArtifactLocationPair, "location", CFGLocation, false, false);
		HyadesMetaModel.opposites(CFGClass_instances, CFGInstance_classOwner);
	}

	public EClass getCFGPropertyGroup() {
		return CFGPropertyGroup;
	}

	public EReference getCFGPropertyGroup_Properties() {
		return CFGPropertyGroup_properties;
	}

	public EClass getCFGComparableProperty() {
		return CFGComparableProperty;
	}

	public EClass getCFGClass() {
		return CFGClass;
	}

	public EReference getCFGClass_Instances() {
		return CFGClass_instances;
	}

	public EClass getCFGInstance() {
		return CFGInstance;
	}

	public EReference getCFGInstance_ClassOwner() {
		return CFGInstance_classOwner;
	}

	public EClass getCFGLocation() {
		return CFGLocation;
	}

	public EReference getCFGLocation_PropertyGroups() {
		return CFGLocation_propertyGroups;
	}

	public EClass getCFGMachineConstraint() {
		return CFGMachineConstraint;
	}

	public EClass getCFGArtifact() {
		return CFGArtifact;
	}

	public EReference getCFGArtifact_DeployableInstances() {
		return CFGArtifact_deployableInstances;
	}

	public EReference getCFGArtifact_PropertyGroups() {
		return CFGArtifact_propertyGroups;
	}

	public EClass getCFGArtifactLocationPair() {
		return CFGArtifactLocationPair;
	}

	public EReference getCFGArtifactLocationPair_Artifact() {
		return CFGArtifactLocationPair_artifact;
	}

	public EReference getCFGArtifactLocationPair_Location() {
		return CFGArtifactLocationPair_location;
	}
}
