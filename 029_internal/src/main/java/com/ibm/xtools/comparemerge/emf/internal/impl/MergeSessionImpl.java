/*
 * Extends the session pipeline with delta resolution. After SessionImpl's run has built the delta
 * containers and conflicts, runImpl takes a resolver from the registry for the resource type,
 * subscribes to its events and hands it the session's state. The resolver then runs at once unless
 * auto-resolve was turned off. Accept and reject commands, indices and unresolved counts are all
 * delegated to that resolver, and its property events are passed on to this session's own
 * listeners.
 */
package com.ibm.xtools.comparemerge.emf.internal.impl;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.MergeSession;
import com.ibm.xtools.comparemerge.emf.internal.deltaresolver.DeltaResolverRegistry;
import com.ibm.xtools.comparemerge.emf.internal.deltas.DeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.resource.Resource;

public class MergeSessionImpl extends SessionImpl implements MergeSession, PropertyChangeListener {

	/**
	 * Read only inside runImpl, so setAutoResolve must be called before run to have any effect.
	 */
	private boolean autoResolve = true;

	/**
	 * Stays null until runImpl fetches it, so each delegating method needs run to have finished
	 * first; the asserting methods fail with a message instead.
	 */
	private DeltaResolver deltaResolver;

	/**
	 * Holds this session's own listeners; events from the resolver are re-fired through it.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	public MergeSessionImpl(String resourceType, Resource base,
			Resource contributor1) {
		super(resourceType, base, contributor1);
	}

	public MergeSessionImpl(String resourceType, Resource base,
			Resource contributor1, Resource contributor2) {
		super(resourceType, base, contributor1, contributor2);
	}

	public int getCalculatedIndex(Location loc, Delta delta) {
		Assert.isNotNull(deltaResolver, "Null synchronizer"); //$NON-NLS-1$
		return deltaResolver.getCalculatedIndex(loc, delta);
	}

	protected void runImpl() {
		// Boolean.valueOf returns false for a null string, so tracing is off when the platform has
		// no such debug option.
		boolean debugdeltas = Boolean.valueOf(
				Platform.getDebugOption("com.ibm.xtools.comparemerge.emf/debug/dumpdeltacontainers")) //$NON-NLS-1$
				.booleanValue();
		super.runImpl();
		if (debugdeltas) {
			System.out.println("*** Before Auto Resolve ***"); //$NON-NLS-1$
			printDeltas();
		}
		// Fetched only when not already set, so a later run reuses the same resolver.
		if (deltaResolver == null) {
			deltaResolver = DeltaResolverRegistry.getDefault()
					.getDeltaResolver(resourceType);
		}
		// Subscribing before init and run means any event the resolver fires during either of them
		// is forwarded.
		deltaResolver.addPropertyChangeListener(this);
		deltaResolver.init(resourceType, matcher, base, contributors,
				deltaContainers, conflicts);
		// With auto-resolve off the resolver is still initialised, so callers can ask for commands
		// and run resolveDeltas themselves later.
		if (autoResolve) {
			resolveDeltas();
		}
		if (debugdeltas) {
			System.out.println("*** After Auto Resolve ***"); //$NON-NLS-1$
			printDeltas();
		}
	}

	/**
	 * Uses deltaResolver without a null check, so runImpl must already have set it.
	 */
	public void resolveDeltas() {
		Tracer.traceln(Tracer.SESSION, "Starting Delta Resolution"); //$NON-NLS-1$
		deltaResolver.run();
	}

	public Command getAcceptCommand(Delta delta) {
		Assert.isNotNull(deltaResolver, "Null synchronizer"); //$NON-NLS-1$
		return deltaResolver.getAcceptCommand(delta);
	}

	public Command getRejectCommand(Delta delta) {
		Assert.isNotNull(deltaResolver, "Null synchronizer"); //$NON-NLS-1$
		return deltaResolver.getRejectCommand(delta);
	}

	public int getUnresolvedDeltaCount() {
		return deltaResolver.getUnresolvedDeltaCount();
	}

	public int getUnresolvedConflictCount() {
		return deltaResolver.getUnresolvedConflictCount();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * Resolution and conflict events are re-fired with null old and new values, and
	 * PropertyChangeSupport always delivers such events. Other events go out unchanged, keeping
	 * their own source, and are dropped when their old and new values are equal and non-null.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// For resolution events the 'old value' and the 'new value' are not being passed on.
		String eventProperty = event.getPropertyName();
		if ("com.ibm.xtools.comparemerge.emf.internal.Delta.resolution".equals(eventProperty) || //$NON-NLS-1$
			"com.ibm.xtools.comparemerge.emf.internal.Conflict.resolved".equals(eventProperty)) { //$NON-NLS-1$
			propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(event.getSource(), eventProperty, null, null));			
		} else {
			propertyChangeSupport.firePropertyChange(event);			
		}
	}
	
	public void setAutoResolve(boolean flag) {
		autoResolve = flag;
	}
	
	/**
	 * Prints the first container as LEFT and the second as RIGHT only when the session has two
	 * contributors.
	 */
	private void printDeltas() {
		System.out.println("FLAGS: ACC REJ RES | CNF CHCNF CONCNF PCNF | AT CONAT CNFATCON | INCMP"); //$NON-NLS-1$
		System.out.println("DELTAS LEFT"); //$NON-NLS-1$
		DeltaContainer dc = deltaContainers[0];
		printDeltas(0, dc.getDeltas().iterator());
		if (deltaContainers.length > 1) {
			System.out.println("DELTAS RIGHT"); //$NON-NLS-1$
			dc = deltaContainers[1];
			printDeltas(0, dc.getDeltas().iterator());
		}
	}
	
	/**
	 * Padding for the dump: each nesting level takes three characters from it, so level 2 prints
	 * six leading spaces.
	 */
	private static String spaces = "                                                                                                     "; //$NON-NLS-1$
	private void printDeltas(int level, Iterator i) {
		while (i.hasNext()) {
			DeltaImpl d = (DeltaImpl) i.next();
			System.out.println(spaces.substring(0, level*3) + d.toString());
			// Composite deltas are followed into their children one level deeper, so the tree
			// prints depth-first.
			if (d.getType() == DeltaType.COMPOSITE_DELTA_LITERAL) {
				printDeltas(level+1, d.getChildren().iterator());
			}
		}
	}
}
