package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The requirements tool as the data-access layer sees it: the projects open in it.
 */
public interface RpApplication extends EObject {

	/** @return the open projects ({@link RpProject}) */
	List getProjects();
}
