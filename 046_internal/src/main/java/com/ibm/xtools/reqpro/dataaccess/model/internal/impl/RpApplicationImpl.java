/*
 * Backs the application with a dynamic EMF object typed by RpModel.APPLICATION and reads its open
 * projects from that class's features.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.List;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpApplication;

/**
 * The requirements tool with its open projects.
 */
class RpApplicationImpl extends DynamicEObjectImpl implements RpApplication {

	RpApplicationImpl() {
		super(RpModel.APPLICATION);
	}

	public List getProjects() {
		// Feature 0 of the application class is taken to be the project list, cast to List without
		// a check.
		return (List) eGet(RpModel.APPLICATION.getEStructuralFeature(0));
	}
}
