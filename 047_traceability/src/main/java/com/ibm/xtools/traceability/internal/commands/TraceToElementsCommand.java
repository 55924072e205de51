/*
 * Collects the trace neighbourhood of the selected UML elements by breadth-first expansion. Each
 * pass asks getRelationships(Element, boolean) for an element's model, Java and implied
 * relationships and keeps those of the traceability types. It adds their ends on the chosen side
 * or sides through addElement, which queues unseen elements for the next pass. Passes stop when
 * one queues nothing or after expandLevels passes, and filterResulantRelationships then drops
 * relationships with an end outside the collected elements. run or doExecute must finish before
 * the public getRelationships() reads the shared relationshipsSet and allElements.
 */
package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.commands.ModelerCommand;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.DebugOptions;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;

public class TraceToElementsCommand
		extends ModelerCommand {

	// traverses trace relationships starting from the selected elements and
	// collects the related elements and relationships

	public static final int FLAG_REQUIREMENT = 0x1;
	public static final int FLAG_IMPLEMENTATION = 0x2;
	public static final int FLAG_JAVA_IMPLEMENTATION = 0x4;

	/**
	 * Mask of all three bits; the constructor rejects any flag value that sets all of them at
	 * once.
	 */
	private static final int FLAG_ALL = FLAG_REQUIREMENT | FLAG_IMPLEMENTATION | FLAG_JAVA_IMPLEMENTATION;

	private boolean visualizeJavaClasses;

	/**
	 * Supplies implied TraceRelationship objects for an element, in the direction held by
	 * impliedDirection.
	 */
	private ImpliedRelationshipsCommand implied = new ImpliedRelationshipsCommand();

	private List selectedElements = null;

	private boolean useIncoming;

	private boolean useOutgoing;

	private List typesToAdd = null;

	/**
	 * Relationships beyond which expansion does not continue; while this is null,
	 * isStoppingRelationship answers false for every relationship.
	 */
	private List stopRelationshipsList;

	/**
	 * Every element reached, the selected ones included; it decides which relationships survive
	 * the final filter and is handed to the requirement lookup.
	 */
	private List allElements = new ArrayList();

	/**
	 * 1 for incoming only, 2 for outgoing only, 3 for both, and 0 when neither flag is set.
	 */
	private int impliedDirection;

	/**
	 * Holds both raw Relationship objects and implied TraceRelationship objects found during
	 * expansion; it is pruned at the end of run.
	 */
	private TraceRelationshipSet relationshipsSet = new TraceRelationshipSet();

	private IProgressMonitor monitor = null;

	/**
	 * Elements already selected or queued; it ensures no element is expanded twice, which also
	 * keeps cycles in the trace graph from looping.
	 */
	private List addedElements = new ArrayList();

	// elements added in the current pass that still need to be expanded
	private List newElements = new ArrayList();

	private int expandLevels;

	private Collection javaProjects;

	/**
	 * Relationships from the Java visualisation; run sets this before expansion, and
	 * getRelationships(Element, boolean) searches it for every non-relationship element.
	 */
	private Collection javaRelationships = null;
	
	public TraceToElementsCommand(String label, List selectedElements, int flags) {
		this(label, selectedElements, flags, null);
	}

	public TraceToElementsCommand(String label, List selectedElements, int flags, Collection javaProjects) {
		super(label);
		this.selectedElements = selectedElements;
		this.javaProjects = javaProjects;
		typesToAdd  = TraceabilityHelper.getTraceabilityRelationshipTypes();
		
		// Flags may combine at most two of the three bits: 0x3 passes, 0x7 fails.
		Assert.isTrue((flags & FLAG_ALL) != FLAG_ALL);
		// Implementation tracing follows relationships back to their sources, and requirement
		// tracing follows them forward to their targets.
		useIncoming = (flags & FLAG_IMPLEMENTATION) != 0;
		useOutgoing = (flags & FLAG_REQUIREMENT) != 0;
		visualizeJavaClasses = (flags & FLAG_JAVA_IMPLEMENTATION) != 0;
		
		if (useIncoming && useOutgoing) {
			impliedDirection = 3;
		} else if (useIncoming) {
			impliedDirection = 1;
		} else if (useOutgoing) {
			impliedDirection = 2;
		}
		
		Assert.isTrue(selectedElements != null);

		expandLevels = 99; // maximum number of expansion passes
	}

	private boolean filterRelationships(Relationship r, List relationships) {
		return TraceabilityHelper.isElementInList(r, relationships);
	}

	/**
	 * Records an element reached through r; only its first sighting queues it in newElements, and
	 * not even then when r is a stopping relationship, so a repeated end is neither expanded again
	 * nor duplicated in allElements.
	 */
	private void addElement(Object r, Object element) {
		
		if (!addedElements.contains(element)) {
			addedElements.add(element);
			// don't expand past the stopping relationship
			if (!(r instanceof Relationship)
					|| !isStoppingRelationship((Relationship) r)) {
				newElements.add(element);
			}
		}
		if (!allElements.contains(element)) {
			allElements.add(element);
		}
		
	}

	private boolean isStoppingRelationship(Relationship r) {
		if (stopRelationshipsList == null) {
			return false;
		}
		return TraceabilityHelper.isElementInList(r, stopRelationshipsList);
	}

	private boolean isStoppingElement(Element element) {
		// implementations stop incoming expansion, requirements stop
		// outgoing expansion
		boolean stoppingElement = false;
		if (useIncoming) {
			stoppingElement = TraceabilityHelper.isImplementation(element);
		}
		// With both directions on, an element of either kind stops expansion, and the
		// implementation check runs first.
		if (useOutgoing && !stoppingElement) {
			stoppingElement = TraceabilityHelper.isRequirement(element);
		}	
		return stoppingElement;
	}

	/**
	 * Selected elements, on the first pass, skip the stopping check so tracing can start from a
	 * requirement or implementation; any other stopping element yields an empty list. A
	 * non-relationship element gets its model relationships plus each Java relationship listing it
	 * among its related elements, while a relationship element stands for itself. Implied
	 * relationships are appended in both cases.
	 */
	private List getRelationships(Element element, boolean selecedElement) {
		if (!selecedElement && isStoppingElement(element)) {
			return new ArrayList();
		}
		List relationships;
		if (!(element instanceof Relationship)) {
			relationships = (List) ElementOperations.queryRelationships(element,
					monitor);
			// Depends on run having set javaRelationships; before that the field is null.
			Iterator iter = javaRelationships.iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof Relationship) {
					Relationship relationship = (Relationship) obj;
					List relatedElements = relationship.getRelatedElements();
					if (relatedElements.contains(element)) {
						relationships.add(relationship);
					}
				}
			}
			
		} else {
			relationships = new ArrayList();
			relationships.add(element);
		}

		relationships.addAll(implied.getImpliedRelationships(element,
				impliedDirection));
		
		return relationships;
	}

	/**
	 * @return set of TraceRelationships
	 */
	public TraceRelationshipSet getRelationships() {		
		// Model relationships are wrapped in TraceRelationship so callers receive one type;
		// implied ones already are TraceRelationship.
		TraceRelationshipSet traceRelationships = new TraceRelationshipSet();
		Iterator iterator = relationshipsSet.iterator();
		
		while(iterator.hasNext())   {
			Object object = iterator.next();
			TraceRelationship traceRelationship;
			
			if (object instanceof Relationship) {
				traceRelationship = new TraceRelationship((Relationship)object);
			}
			else {
				traceRelationship = (TraceRelationship)object;
			}
			traceRelationships.add(traceRelationship);
		}
		
		// Requirement relationships for every collected element come from the optional
		// requirements bridge, which returns an empty set when it is absent.
		if (useOutgoing) {
			TraceRelationshipSet requirementRelationships = TraceToReqProRequirementCommand.getRequirements(allElements, monitor);
			traceRelationships.addAll(requirementRelationships);
		}
		
		return traceRelationships;
	}

	/**
	 * Expands the trace relationships of the selected elements.
	 * 
	 * @param progressMonitor
	 *            the progress monitor
	 */
	public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException {
		monitor = progressMonitor;
		
		// Java relationships are gathered before the progress task begins; without the Java flag,
		// an empty list keeps the per-element lookup uniform.
		if (visualizeJavaClasses) {
			TraceToJavaClassesCommand.run(javaProjects, monitor, true);
			javaRelationships = TraceToJavaClassesCommand.getRelationships();
		}
		else {
			javaRelationships = new ArrayList();
		}
		
		monitor.beginTask(getLabel(), IProgressMonitor.UNKNOWN);
		try {
			// start expanding from the selected elements
			allElements.addAll(selectedElements);
			// Pre-adding the selection means a relationship leading back to a selected element
			// never queues it again.
			addedElements.addAll(selectedElements);
			// The first pass walks a copy of the selection, and later passes walk a copy of
			// newElements, so addElement can keep appending during a pass.
			List localNewElements = new ArrayList(selectedElements);
			// count == expandLevels marks the first pass; with expandLevels at 99, the loop ends
			// after 99 passes even if new elements keep appearing.
			for (int count = expandLevels; count > 0; count--) {
				// Cancellation is checked once per pass, not once per element.
				checkCancel();
				Iterator newElementsIterator = localNewElements.iterator();
				Object relatedElement;
				Object relationship;
				
				while (newElementsIterator.hasNext()) {
					relatedElement = newElementsIterator.next();
					if (!(relatedElement instanceof Element)) {
						continue;
					}
					Element element = (Element) relatedElement;
					List relationships = getRelationships(element,
							count == expandLevels);
					
					Iterator relationshipsIterator = relationships
							.iterator();
					while (relationshipsIterator.hasNext()) {
						relationship = relationshipsIterator.next();
						
						if (relationship instanceof Relationship) {
							// Raw relationships outside the traceability types are skipped
							// entirely, so their ends are never reached through them.
							if (typesToAdd != null
									&& !filterRelationships(
											(Relationship) relationship,
											typesToAdd)) {
								continue;
							}						
							// The relationship is recorded before its ends, so it may be kept now
							// and dropped later by the final filter.
							addRelationship(relationship);
							if (relationship instanceof DirectedRelationship) {
								// add source
								DirectedRelationship directedRelationship = (DirectedRelationship) relationship;
								if (useIncoming) {
									List sources = getSourceEnds(directedRelationship);
									Iterator sourcesIterator = sources.iterator();
									
									while (sourcesIterator.hasNext()) {
										addElement(directedRelationship,
												sourcesIterator.next());
									}
								}
								// add target
								if (useOutgoing) {
									List targets = getTargetEnds(directedRelationship);
									Iterator targetsIterator = targets.iterator();
									
									while (targetsIterator.hasNext()) {
										addElement(directedRelationship,
												targetsIterator.next());
									}
								}
							}
							else if (relationship instanceof Association) {
								Association association = (Association)relationship;
								boolean isDirected = AssociationOperations.isDirected(association);
								// An undirected association is followed both ways whatever the
								// flags, while a directed one is followed only in the chosen
								// direction or directions.
								if (useIncoming || !isDirected) {
									EObject source = TraceabilityHelper.getSource(association);
									if (source != null) {
										addElement(association, source);
									}
								}
								if (useOutgoing || !isDirected) {
									EObject target = TraceabilityHelper.getTarget(association);
									if (target != null) {
										addElement(association, target);
									}	
								}
							}
						}
						else if (relationship instanceof TraceRelationship) {
							// implied relationship
							TraceRelationship impliedRelationship = (TraceRelationship)relationship;
							// Implied relationships bypass the type filter applied to raw
							// relationships.
							addRelationship(impliedRelationship);
							if (useIncoming) 
								addElement(impliedRelationship, impliedRelationship.getSource());
							if (useOutgoing) 
								addElement(impliedRelationship, impliedRelationship.getTarget());
						}
					}
				}
				// when nothing is added stop
				if (newElements.isEmpty()) {
					break;
				}
				localNewElements = new ArrayList(newElements);
				newElements = new ArrayList();
			}
			
			// remove relationships whose source or target is not present in the expanded result
			filterResulantRelationships();
		
		} catch (InterruptedException e) {
			// Quietly terminate
		}
		finally {
			monitor.done();
		}
	}
	
	/**
	 * A directed relationship is removed if any resolved source or target is missing from
	 * allElements, an association only if a non-null end is missing, and an implied relationship
	 * if its source or target is missing; other objects are kept.
	 */
	private void filterResulantRelationships() {
		
		Iterator iterator = relationshipsSet.iterator();

		while (iterator.hasNext()) {
			boolean removeRelationship = false;
			Object object = iterator.next();
			if (object instanceof DirectedRelationship) {
				DirectedRelationship directedRelationship = (DirectedRelationship) object;
				List sources = getSourceEnds(directedRelationship);
				Iterator sourcesIterator = sources.iterator();
				
				while (sourcesIterator.hasNext()) {
					Object sourceObject = sourcesIterator.next();
					if (!allElements.contains(sourceObject)) {
						removeRelationship = true;
						break;
					}
				}

				if (!removeRelationship) {
					List targets = getTargetEnds(directedRelationship);
					Iterator targetsIterator = targets.iterator();
					
					while (targetsIterator.hasNext()) {
						Object targetObject = targetsIterator.next();
						if (!allElements.contains(targetObject)) {
							removeRelationship = true;
							break;
						}
					}
				}				
			}
			else if (object instanceof Association) {
				Association relationship = (Association)object;
				EObject source = TraceabilityHelper.getSource(relationship);
				removeRelationship = source != null && !allElements.contains(source);
				if (!removeRelationship) {
					EObject target = TraceabilityHelper.getTarget(relationship);
					removeRelationship = target != null && !allElements.contains(target);
				}
			}
			else if (object instanceof TraceRelationship) {
				TraceRelationship impliedRelationship = (TraceRelationship)object;
				removeRelationship = !allElements.contains(impliedRelationship.getSource());
				if (!removeRelationship) {
					removeRelationship = !allElements.contains(impliedRelationship.getTarget());
				}
			}
			if (removeRelationship) {
				iterator.remove();
			}	
		}
		
	}

	private void addRelationship(Object reationships) {
		relationshipsSet.add(reationships);
	}

	/**
	 * Wraps the checked exceptions from run in a RuntimeException carrying only the message, after
	 * tracing them, and logging too for InvocationTargetException. A cancel during the expansion
	 * loop is absorbed inside run, so it ends here as an OK result holding what was collected,
	 * unfiltered.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		try {
			run(progressMonitor);
	
		} catch (InvocationTargetException e) {
			RuntimeException re = new RuntimeException(e.getMessage());
			Trace.catching(TraceabilityPlugin.getPlugin(),
				DebugOptions.EXCEPTIONS_CATCHING, getClass(), "doExecute", e); //$NON-NLS-1$
		    
			Log.error(TraceabilityPlugin.getPlugin(), 1, "InvocationTargetException when executing Show Traced Elements", e); 

		    Trace.throwing(TraceabilityPlugin.getPlugin(),
			    DebugOptions.EXCEPTIONS_THROWING, getClass(), "doExecute", e); //$NON-NLS-1$
		    throw re;
		} catch (InterruptedException e) {
			RuntimeException re = new RuntimeException(e.getMessage());
			Trace.catching(TraceabilityPlugin.getPlugin(),
				DebugOptions.EXCEPTIONS_CATCHING, getClass(), "doExecute", e); //$NON-NLS-1$
			Trace.throwing(TraceabilityPlugin.getPlugin(),
				DebugOptions.EXCEPTIONS_THROWING, getClass(), "doExecute", e); //$NON-NLS-1$
			throw re;
		} 
			
		return newOKCommandResult();
	}

	/**
	 * Dispatches pending UI events on the current display so a cancel request can register, then
	 * throws InterruptedException if the monitor is cancelled.
	 */
	private void checkCancel() throws InterruptedException {
		Display display = Display.getCurrent();
		while (display.readAndDispatch()) {
			// spin message loop until it is empty
		}
		if (monitor.isCanceled()) {
			InterruptedException ie = new InterruptedException();
			Trace					
					.throwing(TraceabilityPlugin.getPlugin(),
							DebugOptions.EXCEPTIONS_THROWING, getClass(),
							"doExecute", ie); //$NON-NLS-1$
			throw ie;
		}
	}
	
	/**
	 * Resolves each target proxy and skips any that resolve to null. For a TemplateBinding, a
	 * TemplateSignature target is replaced by its container, so tracing reaches the element owning
	 * the signature.
	 */
	public List getTargetEnds(DirectedRelationship relationship) {
		List elements = new ArrayList();
		List references = relationship.getTargets();
		Iterator iterator = references.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			EObject endElement = ProxyUtil.resolve((InternalEObject)object);
			if (endElement != null) 
			{
				if ( relationship instanceof TemplateBinding && endElement instanceof TemplateSignature) {
					elements.add( endElement.eContainer());
				} else {			
					elements.add(endElement);
				}
			}
		}
		return elements;
	}
	
	/**
	 * Resolves sources the same way as getTargetEnds, without the template substitution.
	 */
	public List getSourceEnds(DirectedRelationship relationship) {
		List elements = new ArrayList();
		List references = relationship.getSources();
		Iterator iterator = references.iterator();
		while (iterator.hasNext()) {
			Object element = ProxyUtil.resolve((InternalEObject)iterator.next());
			if (element != null) {
				elements.add(element);
			}
		}
		return elements;
	}
	
}
