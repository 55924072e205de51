/*
 * Contract for the merge step that settles deltas. MergeSessionImpl registers itself as a
 * listener, calls init with the outputs of delta generation and conflict analysis, and calls run
 * when auto-resolving. After init it answers accept and reject commands, calculated indices and
 * unresolved counts, and reports resolution changes to its listeners as property change events.
 */
package com.ibm.xtools.comparemerge.emf.internal.impl;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.resource.Resource;

public interface DeltaResolver extends Runnable, PropertyChangeListener {

	/**
	 * contributors and deltaContainers are parallel arrays: as SessionImpl fills them, the
	 * container at index i holds the deltas of the contributor at index i.
	 */
	public void init(String resourceType, Matcher matcher, Resource base, Resource[] contributors, DeltaContainer[] deltaContainers, List conflicts);
	
	void run();

	int getCalculatedIndex(Location loc, Delta delta); 

	Command getAcceptCommand(Delta delta);	
	
	Command getRejectCommand(Delta delta);	
	
	int getUnresolvedDeltaCount(); 
	
	int getUnresolvedConflictCount(); 

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	void addPropertyChangeListener(String property, PropertyChangeListener listener);

	void removePropertyChangeListener(String property, PropertyChangeListener listener);
}
