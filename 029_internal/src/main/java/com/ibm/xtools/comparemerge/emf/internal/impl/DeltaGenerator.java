/*
 * Contract for the diff between the base and one contributor: SessionImpl calls init, then run,
 * then stores getDeltaContainer in that contributor's slot.
 */
package com.ibm.xtools.comparemerge.emf.internal.impl;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

public interface DeltaGenerator extends Runnable {

	public void init(String resourceType, Matcher matcher, Resource base,
			Resource contributor);
	
	void run();

	List getDeltas();

	DeltaContainer getDeltaContainer();
}
