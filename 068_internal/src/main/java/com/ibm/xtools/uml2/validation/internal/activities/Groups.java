package com.ibm.xtools.uml2.validation.internal.activities;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Feature;
import org.eclipse.uml2.Property;

/**
 * The Groups class is used to verify the constraints on activity groups
 * and activity partitions.
 */
public class Groups implements IConstraintWithExtractions {

	/**
	 * @see com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions#validate(com.ibm.xtools.emf.validation.IValidationContext, java.util.Map)
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		
		String id = ctx.getCurrentConstraintId();
		
		// The constraint id is matched by suffix, the same scheme ControlNodes uses. An id that
		// ends with "partitionAsPartClassifier" does not end with "partitionAsPart", so the two
		// never collide.
		if ( id.endsWith("groupContents") ) { //$NON-NLS-1$
			return groupContents(ctx,extractions);
		}
		else if ( id.endsWith("groupContainment") ) { //$NON-NLS-1$
			return groupContainment(ctx,extractions);
		}
		else if ( id.endsWith("groupOwner") ) { //$NON-NLS-1$
			return groupOwner(ctx,extractions);
		}
		else if ( id.endsWith("dimensionContainer") ) { //$NON-NLS-1$
			return dimensionContainer(ctx,extractions);
		}
		else if ( id.endsWith("dimensionExclusivity") ) { //$NON-NLS-1$
			return dimensionExclusivity(ctx,extractions);
		}
		else if ( id.endsWith("partitionAsPart") ) { //$NON-NLS-1$
			return partitionAsPart(ctx,extractions);
		}
		else if ( id.endsWith("partitionAsNestedClassifier1") ) { //$NON-NLS-1$
			return partitionAsNestedClassifier1(ctx,extractions);
		}
		else if ( id.endsWith("partitionAsNestedClassifier2") ) { //$NON-NLS-1$
			return partitionAsNestedClassifier2(ctx,extractions);
		}
		else if ( id.endsWith("partitionAsPartClassifier") ) { //$NON-NLS-1$
			return partitionAsPartClassifier(ctx,extractions);
		}
		
		// An id that matches no suffix passes.
		return true; /* something unknown--assume the best? */
	}
		
	/**
	 * All nodes and edges of a group belong to the group's activity.
	 */
	private static boolean groupContents(IValidationContext ctx, Map extractions) {
		ActivityGroup group = (ActivityGroup) ctx.getTarget();
		Activity activity = group.getActivity();
		boolean result = true;
		Iterator iter = group.getContainedNodes().iterator();
		ActivityNode node;
		while ( iter.hasNext() ) {
			node = (ActivityNode) iter.next();
			// Membership is checked by identity against the group's activity. If the group has no
			// activity, any node that belongs to an activity is reported.
			if ( node.getActivity() != activity ) {
				result = false;
				ctx.addResult(node);
			}
		}
		ActivityEdge edge;
		iter = group.getContainedEdges().iterator();
		while ( iter.hasNext() ) {
			edge = (ActivityEdge) iter.next();
			// Every offending node and edge is reported; the loops do not stop at the first one.
			if ( edge.getActivity() != activity ) {
				result = false;
				ctx.addResult(edge);
			}
		}
		return result;
	}

	/**
	 * No node or edge of a group is also contained by one of its
	 * (transitive) subgroups. The subgroups visited are skipped for this
	 * constraint.
	 */
	private static boolean groupContainment(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ActivityGroup group = (ActivityGroup) ctx.getTarget();
		if ( !group.getSubgroups().isEmpty() ) {
			Collection nodes = group.getContainedNodes();
			Collection edges = group.getContainedEdges();
			Iterator iter = group.getSubgroups().iterator();
			ActivityGroup subgroup;
			while ( iter.hasNext() ) {
				subgroup = (ActivityGroup) iter.next();
				// Once the flag is false, the short-circuit skips the remaining top-level
				// subgroups. Those subgroups are then neither checked nor marked as skipped.
				result = result && !subgroupContainsRecursive(ctx,subgroup,nodes,edges); 
			}
		}
		return result;
	}
	
	private static boolean subgroupContainsRecursive(IValidationContext ctx, ActivityGroup subgroup, Collection nodes, Collection edges) {
		// Each subgroup reached is marked skipped before its own check can run. A subgroup already
		// scanned as part of an ancestor is therefore not validated again as a target.
		ctx.skipCurrentConstraintFor(subgroup);
		
		boolean result =  ConstraintHelper.intersect(edges,subgroup.getContainedEdges())
			|| ConstraintHelper.intersect(nodes,subgroup.getContainedNodes());
		
		if ( !result ) {
			Iterator iter = subgroup.getSubgroups().iterator();
			// The search stops at the first overlap. Deeper subgroups after that point are not
			// visited, and so are not marked skipped.
			while ( !result && iter.hasNext() ) {
				result = subgroupContainsRecursive( ctx, (ActivityGroup) iter.next(),nodes,edges);
			}
		}
		
		return result;
	}

	/**
	 * A group is owned by an activity or by another group.
	 */
	private static boolean groupOwner(IValidationContext ctx, Map extractions) {
		ActivityGroup group = (ActivityGroup) ctx.getTarget();
		Element owner = group.getOwner();
		// A null owner fails, because null is neither an Activity nor an ActivityGroup.
		if ( !(owner instanceof Activity) && !(owner instanceof ActivityGroup) ) {
			return false;
		}
		return true;
	}
	
	/**
	 * A dimension partition has no super partition.
	 */
	private static boolean dimensionContainer(IValidationContext ctx, Map extractions) {
		ActivityPartition partition = (ActivityPartition) ctx.getTarget();
		// A non-dimension partition passes whatever its super partition is.
		return ConstraintHelper.implies(partition.isDimension(), partition.getSuperPartition() == null);
	}
	
	/**
	 * No node or edge is in more than one partition of the same dimension.
	 */
	private static boolean dimensionExclusivity(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ActivityPartition dimension = (ActivityPartition) ctx.getTarget();
		if ( dimension.isDimension() ) {
			// The tree walk descends only through partitions. Any other contained object is
			// pruned, so its contents are never scanned.
			TreeIterator iter = dimension.eAllContents();
			Object next; ActivityPartition partition;
			ActivityNode node;
			ActivityEdge edge;
			while ( iter.hasNext() ) {
				next = iter.next();
				if ( next instanceof ActivityPartition ) {
					partition = (ActivityPartition) next;
					// Every nested partition is covered by this scan of the dimension, so it is
					// marked skipped to avoid repeating the same check.
					ctx.skipCurrentConstraintFor(partition);
					// [nodes, edges] contained by partition should be contained
					// by no more than one nested partition of [dimension] 
					Iterator iter1;
					Collection partitions;
					iter1 = partition.getContainedNodes().iterator();
					while ( iter1.hasNext() ) {
						node = (ActivityNode) iter1.next();
						partitions = node.getInPartitions();
						// A node's partitions are counted again for each partition that contains
						// it, so a node in two partitions of the same dimension is reported more
						// than once.
						if ( moreThanOnePartitionInDimension(partitions,dimension) ) {
							result = false;
							ctx.addResult(node);
						}
					}
					iter1 = partition.getContainedEdges().iterator();
					while ( iter1.hasNext() ) {
						edge = (ActivityEdge) iter1.next();
						partitions = edge.getInPartitions();
						if ( moreThanOnePartitionInDimension(partitions,dimension) ) {
							result = false;
							ctx.addResult(edge);
						}
					}
				}
				else {
					iter.prune();
				}
			}
		}
		return result;
	}

	/**
	 * This is a helper for dimensionExclusivity(), answering whether the
	 * [partitions] contain more than one partition nested (transitively)
	 * in [dimension].
	 */
	private static boolean moreThanOnePartitionInDimension(Collection partitions, ActivityPartition dimension) {
		// With one partition or none there can be no conflict, so the ancestor tests are not
		// needed.
		if ( partitions.size() <= 1 ) return false;
		/* Else... there's at least 2 partitions, so check if two or more are in [dimension]. */
		int count = 0;
		Iterator iter = partitions.iterator();
		// Counting stops at 2, because that is enough to decide the answer. EcoreUtil.isAncestor
		// is true when the object is the dimension itself or is nested anywhere below it.
		while ( count <= 1 && iter.hasNext() ) {
			if ( EcoreUtil.isAncestor(dimension,(ActivityPartition)iter.next())) {
				count++;
			}
		}
		if ( count > 1 ) return true;
		return false;
	}
	
	/**
	 * If a partition of a dimension represents a part, all non-external
	 * partitions of that dimension represent parts of the same classifier.
	 */
	private static boolean partitionAsPart(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ActivityPartition partition = (ActivityPartition) ctx.getTarget();
		Element represents = partition.getRepresents();
		ActivityPartition dimension = null;
		Classifier expectedClassifier;
		List siblings;
		if ( represents instanceof Property ) {
			Property part = (Property) represents;
			if ( part.isComposite() ) {
				Element owner = part.getOwner();
				if ( owner instanceof Classifier ) {
					expectedClassifier = (Classifier) owner;
					// The check applies only when the direct super partition is a dimension. A
					// part partition nested deeper, or with no parent, passes.
					dimension = partition.getSuperPartition();
					if ( dimension != null && dimension.isDimension() ) {
						siblings = dimension.getSubgroups();
						Iterator iter = siblings.iterator();
						ActivityPartition next;
						Element otherPart;
						while ( iter.hasNext() ) {
							next = (ActivityPartition) iter.next();
							// The siblings, including this partition, are all checked here, so
							// each is skipped as a target of this constraint.
							ctx.skipCurrentConstraintFor(next);
							if ( !next.isExternal() ) {
								otherPart = next.getRepresents();
								ctx.skipCurrentConstraintFor(otherPart);
								// A non-external sibling that represents nothing fails. So does
								// one whose represented element is owned by a different
								// classifier. External siblings are ignored.
								if ( otherPart == null || otherPart.getOwner() != expectedClassifier ) {
									result = false;
									ctx.addResult(next);
								}
							}
						}
					}
					if ( !result ) {
						// Both values are set only on failure. dimension is non-null here because
						// result can only become false inside that branch.
						extractions.put("dimension",dimension); //$NON-NLS-1$
						extractions.put("classifier",expectedClassifier); //$NON-NLS-1$
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * A non-external partition representing a classifier that has a super
	 * partition requires the super partition to represent a classifier too.
	 */
	private static boolean partitionAsNestedClassifier1(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ActivityPartition partition = (ActivityPartition) ctx.getTarget();
		Element represents = partition.getRepresents();
		ActivityPartition parent;
		if ( !partition.isExternal() && represents instanceof Classifier ) {
			parent = partition.getSuperPartition();
			// A parent that represents nothing also fails, because null is not a Classifier.
			if ( parent != null && !(parent.getRepresents() instanceof Classifier) ) {
				result = false;
				extractions.put("parent",parent); // for the error message //$NON-NLS-1$
			}
		}
		return result;
	}
	
	/**
	 * A non-external partition representing a classifier nested in a partition
	 * representing a classifier requires its classifier to be owned or composed
	 * by the parent's classifier.
	 */
	private static boolean partitionAsNestedClassifier2(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ActivityPartition partition = (ActivityPartition) ctx.getTarget();
		Element represents = partition.getRepresents();
		ActivityPartition parent;
		Element parentRepresents;
		Classifier nested;
		Classifier parentClassifier;
		if ( !partition.isExternal() && represents instanceof Classifier ) {
			parent = partition.getSuperPartition();
			nested = (Classifier) represents;
			if ( parent != null ) {
				parentRepresents = parent.getRepresents();
				// by the previous constraint, we already know all is OK if parentRepresents is not a classifier!
				if ( parentRepresents instanceof Classifier ) {
					parentClassifier = (Classifier) parentRepresents;
					// Passes if the parent classifier directly owns the nested classifier, or has
					// a composite property typed by it.
					if ( nested.getOwner() != parentClassifier
						&& !composes(parentClassifier,nested) ) {
						result = false;
						extractions.put("parentClassifier", parentClassifier); // for error message //$NON-NLS-1$
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * @param a -- classifier assumed to compose
	 * @param b -- potential composee
	 * @return true iff there is a composite Property from [a] to [b]
	 */
	private static boolean composes(Classifier a, Classifier b) {
		// allFeatures includes inherited features, so a composite property declared in a parent of
		// [a] also counts.
		Iterator iter = a.allFeatures().iterator();
		Feature feature;
		while ( iter.hasNext() ) {
			feature = (Feature) iter.next();
			if ( feature instanceof Property ) {
				Property property = (Property) feature;
				// The type is compared by identity, so a property typed by a subtype of [b] does
				// not count.
				if ( property.getType() == b && property.isComposite() ) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * A partition representing a part requires the part to be owned by the
	 * classifier represented (directly or as a property type) by the super
	 * partition.
	 */
	private static boolean partitionAsPartClassifier(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ActivityPartition partition = (ActivityPartition) ctx.getTarget();
		Element represents = partition.getRepresents();
		Classifier parentClassifier;
		Property part;
		if ( represents instanceof Property ) {
			part = (Property) represents;
			if ( part.isComposite() ) {
				ActivityPartition parent = partition.getSuperPartition();
				parentClassifier = null;
				// A parent that represents a property is resolved to that property's type, so a
				// part may be nested under a partition for another part.
				Element parentRep = parent == null ? null : parent.getRepresents();
				if ( parentRep instanceof Classifier ) {
					parentClassifier = (Classifier) parentRep;
				} else if ( parentRep instanceof Property ) {
					Property parentProperty = (Property) parentRep;
					if ( parentProperty.getType() instanceof Classifier ) {
						parentClassifier = (Classifier) parentProperty.getType();
					}
				}
				// When no classifier can be derived from the parent, the check passes.
				if ( parentClassifier != null && part.getOwner() != parentClassifier ) {
					result = false;
					extractions.put("parentClassifier",parentClassifier); //$NON-NLS-1$
				}
			}
		}
		return result;
	}


}
