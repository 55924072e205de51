package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.UUID;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpApplication;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrValue;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Creates the elements of a requirements project and wires them into it.
 */
public final class RpFactory {

	private RpFactory() {
		// not instantiated
	}

	/**
	 * @return a new application without projects
	 */
	public static RpApplication createApplication() {
		return (RpApplication) RpModel.create(RpModel.APPLICATION);
	}

	/**
	 * Creates an empty project with a new GUID.
	 *
	 * @param name the project's name
	 * @return the new project
	 */
	public static RpProject createProject(String name) {
		RpProjectImpl project = (RpProjectImpl) RpModel.create(RpModel.PROJECT);
		project.setName(name);
		// Feature 1 of a project is its GUID, here a random UUID.
		project.set(1, UUID.randomUUID().toString());
		return project;
	}

	/**
	 * Creates a requirement type in a project.
	 *
	 * @param project the project
	 * @param name the type's name
	 * @param prefix the prefix of the tags of its requirements
	 * @return the new type
	 */
	public static RpReqType createReqType(RpProject project, String name, String prefix) {
		RpReqTypeImpl type = (RpReqTypeImpl) RpModel.create(RpModel.REQ_TYPE);
		type.setName(name);
		// Feature 1 of a requirement type is its tag prefix.
		type.set(1, prefix);
		project.getReqTypes().add(type);
		return type;
	}

	/**
	 * Creates a package inside a package or, when the parent is null, in the project root.
	 *
	 * @param project the project
	 * @param parent the enclosing package, or null
	 * @param name the package's name
	 * @return the new package
	 */
	public static RpPackage createPackage(RpProject project, RpPackage parent, String name) {
		RpPackage pkg = (RpPackage) RpModel.create(RpModel.RP_PACKAGE);
		pkg.setName(name);
		if (parent != null) {
			parent.getPackages().add(pkg);
		} else {
			project.getPackages().add(pkg);
		}
		return pkg;
	}

	/**
	 * Creates a requirement with the next key of the project and the next tag of its type. It
	 * goes under the parent requirement if one is given, else into the package, else into the
	 * project root.
	 *
	 * @param project the project
	 * @param type the requirement type
	 * @param pkg the package, or null
	 * @param parent the parent requirement, or null
	 * @param name the name
	 * @param text the text
	 * @return the new requirement
	 */
	public static RpRequirement createRequirement(RpProject project, RpReqType type, RpPackage pkg,
			RpRequirement parent, String name, String text) {
		RpRequirementImpl req = (RpRequirementImpl) RpModel.create(RpModel.REQUIREMENT);
		// Reserves the key even though the requirement is only attached later.
		int key = project.nextKey();
		req.setName(name);
		req.set(1, new Integer(key));
		// The tag is the prefix followed by the type's next number. Prefix "UC" and number 3 give
		// "UC3".
		req.set(3, type.getReqPrefix() + type.nextTagNumber());
		req.setText(text);
		req.set(7, type);
		// The map key is the key as text, e.g. 42 becomes "42". It is put there before the
		// requirement is placed in the tree.
		project.getRequirementMap().put(String.valueOf(key), req);
		// The package argument is ignored when a parent is given. The requirement goes into the
		// parent's children and, if the parent has a package, into that package's list as well.
		if (parent != null) {
			parent.getRequirements().add(req);
			if (parent.getPackage() != null) {
				parent.getPackage().getRequirements().add(req);
			}
		} else if (pkg != null) {
			pkg.getRequirements().add(req);
		} else {
			project.getRequirements().add(req);
		}
		return req;
	}

	/**
	 * Creates a trace relationship from one requirement to another.
	 *
	 * @param from the requirement the trace starts at
	 * @param to the requirement the trace ends at
	 * @return the new relationship
	 */
	public static RpRelationship createRelationship(RpRequirement from, RpRequirement to) {
		RpRelationshipImpl rel = (RpRelationshipImpl) RpModel.create(RpModel.RELATIONSHIP);
		// The from requirement must already be in a project, or this throws NullPointerException.
		// The ends are set only after the relationship is in the project.
		from.getProject().getRelationships().add(rel);
		rel.set(0, from);
		rel.set(1, to);
		return rel;
	}

	/**
	 * Takes a trace relationship out of its project and off the trace lists of its requirements.
	 *
	 * @param relationship the relationship
	 */
	public static void deleteRelationship(RpRelationship relationship) {
		RpRelationshipImpl rel = (RpRelationshipImpl) relationship;
		RpRequirement from = rel.getFromRequirement();
		// A relationship whose from end is missing or detached is left in whatever list holds it,
		// but its ends are still cleared below.
		if (from != null && from.getProject() != null) {
			from.getProject().getRelationships().remove(rel);
		}
		rel.set(0, null);
		rel.set(1, null);
	}

	/**
	 * Creates an attribute value held by a requirement.
	 *
	 * @param requirement the requirement
	 * @param definition the attribute of the requirement's type the value is for
	 * @return the new value, a copy of the definition's default
	 */
	public static RpAttrValue createAttrValue(RpRequirement requirement, RpAttrValue definition) {
		// Deep-copies the type's definition, so the new value starts with the default and the
		// definition stays untouched.
		RpAttrValueImpl value = (RpAttrValueImpl) org.eclipse.emf.ecore.util.EcoreUtil.copy(definition);
		requirement.getAttrValues().add(value);
		return value;
	}
}
