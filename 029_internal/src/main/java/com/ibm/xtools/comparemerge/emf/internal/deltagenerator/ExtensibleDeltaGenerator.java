package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Tracer;
import com.ibm.xtools.comparemerge.emf.internal.util.filters.FilteredIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class allows clients to add various types of rules to the basic
 * Extensible Delta Generator. Currently supported input rules to guide the delta
 * generation process are:
 * <ol>
 * <li>Filter out the comparison of specific fields for specific types.
 * <li>Filter out the comparison of contents for specific types (but not the
 * object).
 * <li>Filter out the comparison of objects and contents both for specific types.
 * <li>Add CompositeStrategies for automatic delta composite creation.
 * </ol>
 * 
 * @see FeatureFilter - Filter out the comparison of specific fields for
 *         specific types.
 * @see ComparisonFilter - Filter out the comparison of objects and/or contents
 *      for specific types.
 * @see CompositeDeltaStrategy - Strategy Interface for automatic delta composite
 *      creation.
 */
public class ExtensibleDeltaGenerator extends DeltaGeneratorImpl
{

	private FeatureFilter featureFilter = new FeatureFilter();

	private List compareFilters = new ArrayList();

	private List compositeDeltaStrategies = new ArrayList();

	/**
	 * @see DeltaGeneratorImpl
	 */
	protected void compareStructuralFeatures()
	{
		// Features come from object1's class only; object2 is assumed to share that class, so
		// features present only on object2's class are never compared.
		EList features = context.getObject1().eClass().getEAllStructuralFeatures();
		Iterator featureIterator = createFilteredFeatureIterator(context.getObject1(),
				features.iterator());
		while (featureIterator.hasNext())
		{
			context.setFeature((EStructuralFeature) featureIterator.next());
			Tracer.traceln(Tracer.DELTA_GENERATOR, context.getDepth(), context.getFeature()
					.getName());
			// Derived or computed values (not changeable, or transient) are skipped, so they never
			// produce deltas even when they differ.
			if (context.getFeature().isChangeable() == false
					|| context.getFeature().isTransient() == true)
			{
				continue;
			}
			if (LocationUtil.isReference(context.getFeature()))
			{
				compareReference();
			}
			else
			{
				compareAttribute();
			}
		}
	}

	/**
	 * @see DeltaGeneratorImpl
	 */
	protected void compareManyContainmentReference(EReference reference, EList contents1)
	{
		// Any single ComparisonFilter can veto the contents comparison; with no filters registered
		// every containment is compared.
		if (!needsContentsComparison(context.getObject1(), context.getObject2()))
			return;
		super.compareManyContainmentReference(reference, contents1);

	}

	/**
	 * @see DeltaGeneratorImpl
	 */
	protected void compareSingleContainmentReference(EReference reference, EObject contents1)
	{
		if (!needsContentsComparison(context.getObject1(), context.getObject2()))
			return;
		super.compareSingleContainmentReference(reference, contents1);
	}

	/**
	 * @see DeltaGeneratorImpl
	 */
	protected void compareObjects()
	{
		// Vetoing here skips the object together with everything below it, unlike the containment
		// overrides which keep the object but skip its contents.
		if (!needsObjectComparison(context.getObject1(), context.getObject2()))
			return;
		super.compareObjects();
	}

	/**
	 * This allows the user to override the set of features to compare.
	 * 
	 * @param filter
	 *            the new filter
	 * 
	 */
	public void setFeatureFilter(FeatureFilter filter)
	{
		// Replacing the filter drops every rule added to the previous one; a null filter is passed
		// as is to the FilteredIterator.
		featureFilter = filter;
	}

	private Iterator createFilteredFeatureIterator(EObject owner, Iterator iterator)
	{
		FilteredIterator filteredIterator = new FilteredIterator(owner, iterator);
		filteredIterator.setFilter(featureFilter);
		return filteredIterator;
	}

	/**
	 * Filters are combined with AND: the first filter returning false ends the loop, so later
	 * filters are not consulted.
	 */
	private boolean needsObjectComparison(EObject object1, EObject object2)
	{
		Iterator iterator = compareFilters.iterator();
		while (iterator.hasNext())
		{
			ComparisonFilter filter = (ComparisonFilter) iterator.next();
			if (!filter.needsObjectComparison(object1, object2))
				return false;
		}
		return true;
	}

	private boolean needsContentsComparison(EObject object1, EObject object2)
	{
		Iterator iterator = compareFilters.iterator();
		while (iterator.hasNext())
		{
			ComparisonFilter filter = (ComparisonFilter) iterator.next();
			if (!filter.needsContentsComparison(object1, object2))
				return false;
		}
		return true;
	}

	/**
	 * This is an extension point that the deltaGenerator uses to learn about the
	 * various objects/contents that should be ignored during the delta
	 * Generation process.
	 * 
	 * @param newCompareFilters
	 *            -- A collection of ComparisonFilters.
	 */
	public void addAllComparisonFilters(Collection newCompareFilters)
	{
		// Filters accumulate across calls and are never cleared; each element must be a
		// ComparisonFilter or the cast in the checks fails.
		compareFilters.addAll(newCompareFilters);
	}

	/**
	 * Upon completion of the delta phase, ReferenceCompositeStrategy will be run
	 * to establish any necessary parentage so that Deltas that represent
	 * cross-resource relationships are grouped together for merging.
	 * 
	 * This is an extension point to allow cross resource relationships that
	 * cannot be discovered via EMF reflection to be grouped into a composite
	 * delta.
	 * 
	 * 
	 * @param newCompositeStrategy
	 *            -- A CompositeDeltaStrategy
	 */
	public boolean addCompositeStrategy(CompositeDeltaStrategy newCompositeStrategy)
	{
		return compositeDeltaStrategies.add(newCompositeStrategy);
	}

	/**
	 * Any number of CompositeStrategies can be used to help facilitate mergers of
	 * deltas that represent cross resource relationships that cannot be
	 * discovered via EMF reflection.
	 */
	public void addAllCompositeStrategies(Collection newCompositeStrategies)
	{
		compositeDeltaStrategies.addAll(newCompositeStrategies);
	}

	/**
	 * @see DeltaGeneratorImpl
	 */
	public void init(String newResourceType, Matcher newMatcher, Resource newBase,
			Resource newContributor)
	{
		// Strategies are appended on every init, so calling init twice on one instance runs
		// ReferenceCompositeStrategy and the registered strategies twice.
		super.init(newResourceType, newMatcher, newBase, newContributor);
		// ReferenceCompositeStrategy is always added as the first defense.
		compositeDeltaStrategies.add(new ReferenceCompositeStrategy());

		// Add any registered strategies.
		List registeredCompositeDeltaStrategies = CompositeDeltaStrategyRegistry.getDefault()
				.getCompositeDeltaStrategies(newResourceType);
		compositeDeltaStrategies.addAll(registeredCompositeDeltaStrategies);

	}

	/**
	 * @see DeltaGeneratorImpl
	 */
	public void postcompare()
	{
		// Composites must exist before combineComposites runs, so the order of these two calls
		// matters.
		generateComposites();
		deltaContainer.combineComposites();
	}

	private void generateComposites()
	{
		// Strategies run in list order: ReferenceCompositeStrategy first, then registered ones,
		// then those added by clients after init.
		Iterator iterator = compositeDeltaStrategies.iterator();
		while (iterator.hasNext())
		{
			CompositeDeltaStrategy strategy = (CompositeDeltaStrategy) iterator.next();
			strategy.generateComposites(deltaContainer, matcher);
		}
	}
}
