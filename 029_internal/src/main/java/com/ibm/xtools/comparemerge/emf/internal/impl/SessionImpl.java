/*
 * Base of the compare and merge pipeline. The constructor checks the arguments, picks a matcher
 * for the resource type and sizes one delta slot per contributor. run then calls runImpl, which
 * first fills each slot by diffing that contributor against the base and then passes all
 * containers to a conflict analyzer. Subclasses extend runImpl, and every getter for deltas,
 * conflicts or warnings is only meaningful after run.
 */
package com.ibm.xtools.comparemerge.emf.internal.impl;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.Session;
import com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer.ConflictAnalyzerRegistry;
import com.ibm.xtools.comparemerge.emf.internal.deltagenerator.DeltaGeneratorRegistry;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.matcher.MatcherImpl;
import com.ibm.xtools.comparemerge.emf.internal.matcher.MatcherRegistry;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class SessionImpl implements Session {

	protected String resourceType;

	protected Matcher matcher;

	protected Resource base;

	/**
	 * Parallel to deltaContainers: index i of both arrays always refers to the same contributor.
	 */
	protected Resource[] contributors;

	protected DeltaContainer[] deltaContainers;

	/**
	 * Null until analyzeConflicts has run.
	 */
	protected List conflicts;

	/**
	 * Null until analyzeConflicts sets it to an empty list.
	 */
	protected List warnings;

	public SessionImpl(String resourceType, Resource base,
			Resource contributor1) {
		Resource[] newContributors = { contributor1 };
		initialize(resourceType, base, newContributors);
	}

	public SessionImpl(String resourceType, Resource base,
			Resource contributor1, Resource contributor2) {
		Resource[] newContributors = { contributor1, contributor2 };
		initialize(resourceType, base, newContributors);
	}

	/**
	 * All checks run before any field is set. Delta slots start as nulls and are filled only by
	 * generateDeltas.
	 */
	private final void initialize(String newResourceType, Resource newBase,
			Resource[] newContributors) {
		Assert.isNotNull(newResourceType, "Null resource type");
		Assert.isNotNull(newBase, "Null base");
		Assert.isTrue(newContributors.length > 0,
				"Requires at least one contributor");

		resourceType = newResourceType;
		matcher = MatcherRegistry.getDefault().getMatcher(resourceType);
		base = newBase;
		contributors = new Resource[newContributors.length];
		deltaContainers = new DeltaContainer[newContributors.length];
		for (int i = 0; i < newContributors.length; i++) {
			// The message carries the zero-based index, so a null second contributor reports "Null
			// contributor 1".
			Assert.isNotNull(newContributors[i], "Null contributor " + i);
			contributors[i] = newContributors[i];
		}
		// Only a MatcherImpl is told about the base and contributors; any other matcher is used as
		// the registry returns it.
		if (matcher instanceof MatcherImpl) {
			((MatcherImpl) matcher).init(base, contributors);
		}
	}

	public String getResourceType() {
		return resourceType;
	}

	public Resource getBase() {
		return base;
	}

	/**
	 * Returns the internal array itself, so writes into it change the session's contributors.
	 */
	public Resource[] getContributors() {
		return contributors;
	}

	public void run() {
		// Resetting the tracer clock here makes trace timings count from the start of this
		// session.
		Tracer.resetTime();
		Tracer.traceln(Tracer.SESSION, "Starting Session");
		runImpl();
		Tracer.traceln(Tracer.SESSION, "Done Session");
	}

	protected void runImpl() {
		// Conflict analysis reads the delta containers, so generation must come first.
		generateDeltas();
		analyzeConflicts();
	}

	protected void generateDeltas() {
		Tracer.traceln(Tracer.SESSION, "Starting Delta Generation");
		for (int i = 0; i < contributors.length; i++) {
			// Asked for once per contributor; each contributor is compared with the base on its
			// own.
			DeltaGenerator deltaGenerator = DeltaGeneratorRegistry.getDefault()
					.getDeltaGenerator(resourceType);
			deltaGenerator.init(resourceType, matcher, base, contributors[i]);
			deltaGenerator.run();
			deltaContainers[i] = deltaGenerator.getDeltaContainer();
			if (Tracer.isTracing(Tracer.SESSION)) {
				// Trace labels are one-based, so the contributor at index 0 prints as "Contributor
				// 1".
				Tracer.traceln(Tracer.SESSION, "Contributor "+(i+1)+" Deltas:");
				for (Iterator j = deltaContainers[i].getDeltas().iterator(); j
						.hasNext();) {
					Tracer.trace(Tracer.SESSION, (Printable) j.next());
				}
			}
		}
	}

	protected void analyzeConflicts() {
		Tracer.traceln(Tracer.SESSION, "Starting Conflict Analyzing");
		ConflictAnalyzer conflictAnalyzer = ConflictAnalyzerRegistry
				.getDefault().getConflictAnalyzer(resourceType);
		conflictAnalyzer.init(resourceType, matcher, contributors,
				deltaContainers);
		conflictAnalyzer.run();
		conflicts = conflictAnalyzer.getConflicts();
		if (Tracer.isTracing(Tracer.SESSION)) {
			for (Iterator i = conflicts.iterator(); i.hasNext();) {
				Tracer.trace(Tracer.SESSION, (Printable) i.next());
			}
		}
		warnings = new ArrayList();
	}

	/**
	 * Returns a new empty, modifiable list for an unknown contributor and a read-only view
	 * otherwise.
	 */
	public List getDeltas(Resource contributor) {
		DeltaContainer deltaContainer = getDeltaContainers(contributor);
		if (deltaContainer == null) {
			return new ArrayList();
		}
		return Collections.unmodifiableList(deltaContainer.getDeltas());
	}

	public DeltaContainer getDeltaContainers(Resource contributor) {
		for (int i = 0; i < contributors.length; i++) {
			// Compares by identity, so a different Resource object for the same content returns
			// null.
			if (contributor==contributors[i]) {
				return deltaContainers[i];
			}
		}
		return null;
	}
	
	public List getConflicts() {
		// Before run conflicts is null, and unmodifiableList then throws NullPointerException.
		return Collections.unmodifiableList(conflicts);
	}

	public List getWarnings() {
		// Returns the list itself, not a read-only view, and null before run.
		return warnings;
	}

	public EObject find(Resource resource, String id) {
		// Both lookups delegate to the matcher chosen for this resource type in the constructor.
		return matcher.find(resource, id);
	}

	public String getMatchingId(Resource resource, EObject eObject) {
		return matcher.getMatchingId(resource, eObject);
	}
}
