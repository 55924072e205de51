package com.ibm.etools.ejb.sdo.gen;

import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class is the object model for SdoClientFactoryTemplate.
 */
public class SDOClientFactoryModel {

	/**
	 * Stores the ProjectSDOModel for this client factory.
	 */
	private ProjectSDOModel projectSdoModel;


	/**
	 * Stores a collections of all the SDORootDescriptors for methods in all session
	 * facades that return SDO root objects.  Note: roots that are marked as read-only
	 * will not be added to clientFactory.
	 */
	private Collection allRootModels;
	
	/**
	 * Construct a new model for generating the client factory.
	 * 
	 * @param projectSdoModel The ProjectSDOModel for this client factory
	 * @param allRootModels the root models
	 */
	public SDOClientFactoryModel(ProjectSDOModel projectSdoModel, Collection allRootModels) {
		this.projectSdoModel = projectSdoModel;
		// The caller's collection is filtered in place, so roots that cannot be generated are
		// removed from it too; it must be modifiable and non-null.
		filterProxies(allRootModels);
		this.allRootModels = allRootModels;
	}
	
	/*
	 * Removes the SDO roots that cannot be generated from the given collection.
	 */
	private void filterProxies(Collection modifiableProxies) {
		// An empty collection is returned early, before any iterator is taken.
		if (modifiableProxies.isEmpty()) return;
		Iterator itr = modifiableProxies.iterator();
		while (itr.hasNext()){
			SDORootDescriptor thisRoot = (SDORootDescriptor) itr.next();
			// Removing through the iterator avoids a ConcurrentModificationException while
			// looping.
			if (!thisRoot.canGenerate()) itr.remove();
		}
	}
	
	/**
	 * Method to get the ProjectSDOModel for this client factory.
	 * @return The ProjectSDOModel for this client factory.
	 */
	public ProjectSDOModel getProjectSdoModel() {
		return this.projectSdoModel;
	}
	
	/**
	 * Returns the same collection that was filtered, so it holds only roots whose canGenerate()
	 * was true.
	 */
	public Collection getSDORootDescriptors() {
		return this.allRootModels;
	}
}
