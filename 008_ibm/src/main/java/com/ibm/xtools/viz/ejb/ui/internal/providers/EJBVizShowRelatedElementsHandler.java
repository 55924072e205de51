/*
 * Works out which related elements and relationship edges to add around selected EJB
 * visualizations on a UML diagram, and sorts existing relationship edges into shown and hidden
 * sets. doGetRelatedElements expands level by level, calling getRelatedElements on the previous
 * level's results. getRelatedElements resolves each selected visualization to its underlying
 * element and calls one expandX method per requested relationship type. Each expandX method
 * returns the adapted neighbour elements and, as a side effect, adds the connecting edges to the
 * caller's visualizations set. doFilterRelationships resolves the known elements once, then passes
 * each shown bean or jar to one of two filterRelationships overloads, which put edges into the
 * shown or hidden sets by relationship type.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.CommonRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.ejb.provider.BeanClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.HomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalHomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.RemoteInterfaceProviderHelper;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.deployment.adapters.EJBManifestationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBCommonRelationshipVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBGeneralizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBImplementationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBRealizationVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.EJBReferenceVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.FacadeVizAdapter;
import com.ibm.xtools.viz.ejb.internal.design.adapters.MappingVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.SelectableElementEJBHelper;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDeploymentType;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBDesignType;
import com.ibm.xtools.viz.ui.internal.services.AbstractVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.VizSREData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * Handles providing related elements to be shown / hidden.
 */
public class EJBVizShowRelatedElementsHandler extends AbstractVizShowElementsHandler {

	/**
	 * Single shared instance, created on the first call to getInstance and reused for every later
	 * call.
	 */
	private static EJBVizShowRelatedElementsHandler INSTANCE = null;

	/**
	 * Private so that getInstance is the only way to obtain a handler.
	 */
	private EJBVizShowRelatedElementsHandler() {
		super();
	}

	/**
	 * Creates the instance lazily on first use, then returns that same object on every call.
	 */
	public static EJBVizShowRelatedElementsHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EJBVizShowRelatedElementsHandler();
		}
		return INSTANCE;
	}

	// --------------------------------------------------------------------------------------------
	// Related elements for Show Related Elements

	/**
	 * Retrieve related elements to an EObject element.
	 */
	public List doGetRelatedElements(EObject[] selected, VizSREData data, Set visualizations, IProgressMonitor monitor) {
		// Number of expansion levels. Both loops below count down from this value and stop at
		// zero. A value of 0 skips both loops, so the result is empty. A negative value never
		// reaches zero, so expansion continues until a level adds nothing new.
		int levels = data.getExpandLevels();

		try {
			if (levels <= 0) {
				// A total of -1 is IProgressMonitor.UNKNOWN, which gives an indeterminate bar when
				// the depth is not a fixed positive count.
				monitor.beginTask("EJB show related elements...", -1); //$NON-NLS-1$
			} else {
				monitor.beginTask("EJB show related elements...", levels); //$NON-NLS-1$
			}
			// Holds elements found in both directions. Being a set, it stores an element only once
			// even if it is reached by several paths or both directions.
			Set results = new HashSet();
			// Frontier for the current level: the elements whose neighbours the next
			// getRelatedElements call will look up.
			Set lastexpansions = null;

			// If the selected object uses incoming relationships, expand these
			// relationships to a depth
			// indicated by "levels"
			if (data.isUseIncoming()) {
				// Incoming expansion starts from the user's selection. The selection itself is not
				// put into results, so a selected element is returned only if it is reached again
				// as a neighbour.
				lastexpansions = new HashSet(Arrays.asList(selected));
				for (int i = levels; i != 0; i--) {
					// Each level takes one tick of the parent monitor through its own sub-monitor.
					// This matches the parent total of levels when levels is positive.
					Set items = getRelatedElements(lastexpansions, true, false, // expand
							// incoming,
							// NOT
							// expand
							// outgoing
							data.getRelationshipTypesToAdd(), visualizations, new SubProgressMonitor(monitor, 1));
					// Stops when a level finds nothing, or when addAll reports that every found
					// item was already present. The second test ends cycles. Example: with A and B
					// referencing each other and levels 5, A gives {B} (new), B gives {A} (new),
					// and A again gives {B}, which adds nothing, so the loop breaks at level 3.
					if ((items.size() == 0) || (!results.addAll(items))) {
						break; // exit if no more added
					}
					// The next frontier is the whole item set from this level, including items
					// already seen, not only the newly added ones.
					lastexpansions = items;
				}
			}
			// If the selected object uses outgoing relationships, expand these
			// relationships to a depth
			// indicated by "levels"
			if (data.isUseOutgoing()) {
				// Outgoing expansion restarts from the selection but shares results with the
				// incoming pass. If every element of its first outgoing level was already found by
				// the incoming pass, addAll returns false and this loop stops right away.
				lastexpansions = new HashSet(Arrays.asList(selected));
				for (int i = levels; i != 0; i--) {
					Set items = getRelatedElements(lastexpansions, false, true, // NOT
							// expand
							// incoming,
							// expand
							// outgoing
							data.getRelationshipTypesToAdd(), visualizations, new SubProgressMonitor(monitor, 1));
					if ((items.size() == 0) || (!results.addAll(items))) {
						break; // exit if no more added
					}
					lastexpansions = items;
				}
			}
			// Copies into a Vector, as the List return type requires. Its order follows the hash
			// set's iteration order, not discovery order.
			return new Vector(results);
		} finally {
			// Runs on every exit, including exceptions thrown by the expansions.
			monitor.done();
		}
	}

	/**
	 * Get all the EObjects related to a set of EObjects. Include both incoming and outgoing
	 * relationships based on the given booleans
	 */
	private Set getRelatedElements(Set selected, boolean includeIncoming, boolean includeOutgoing,
			List relationshipTypesToAdd, Set visualizations, IProgressMonitor monitor) {

		// Neighbours collected across all selected elements and all requested relationship types.
		// The set removes duplicates.
		Set children;
		Object psmElem;

		children = new HashSet();

		// Sizes this monitor by how many of the eight checked relationship types were requested.
		// Each expansion below opens a one-tick sub-monitor on it.
		int numTasks = 0;

		if (relationshipTypesToAdd.contains(EJBDesignType.EJB_GENERALIZATION)) {
			numTasks++;
		}
		if (relationshipTypesToAdd.contains(EJBDesignType.EJB_CMP_RELATIONSHIPS)) {
			numTasks++;
		}
		if (relationshipTypesToAdd.contains(EJBDesignType.EJB_REALIZATION)) {
			numTasks++;
		}
		if (relationshipTypesToAdd.contains(EJBDesignType.EJB_IMPLEMENTATION)) {
			numTasks++;
		}
		if (relationshipTypesToAdd.contains(EJBDesignType.EJB_LOCAL_REFERENCE)) {
			numTasks++;
		}
		if (relationshipTypesToAdd.contains(EJBDesignType.EJB_REMOTE_REFERENCE)) {
			numTasks++;
		}
		if (relationshipTypesToAdd.contains(EJBDeploymentType.EJB_MANIFESTATION)) {
			numTasks++;
		}
		if (relationshipTypesToAdd.contains(EJBDesignType.EJB_RDBTABLE_MAPPING)) {
			numTasks++;
		}

		monitor.beginTask("EJB show related elements...", //$NON-NLS-1$
				numTasks);
		try {

			// Each element is offered to every requested expansion. Every expandX method checks
			// the element's type itself and returns an empty set when it does not apply, so no
			// type dispatch is needed here.
			for (Iterator i = selected.iterator(); i.hasNext();) {
				// Null entries and elements whose type is not VISUALIZATION are skipped, because
				// only visualizations carry a VizRef that can be resolved.
				EObject shape = (EObject) i.next();

				// Do not attempt to check for related elements in the case of
				// non
				// visualizations
				if ((shape == null) || (EObjectUtil.getType(shape) != VizObjectType.VISUALIZATION)) {
					continue;
				}
				// Assumes every visualization element implements IVizElement. The assertion fails
				// at once if a visualization has no reference.
				VizRef ref = ((IVizElement) shape).getVizRef();
				Assert.isNotNull(ref, "VizRef cannot be null for a Visualization element"); //$NON-NLS-1$

				// The resolved object is what the expansions inspect: an EnterpriseBean,
				// ContainerManagedEntity, Session, EJBJar or IType, depending on what the
				// visualization stands for.
				psmElem = VizRefManager.resolveToPSMElement(ref);

				// expand relationships
				if (relationshipTypesToAdd.contains(EJBDesignType.EJB_GENERALIZATION)) {
					children.addAll(expandGeneralization(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				if (relationshipTypesToAdd.contains(EJBDesignType.EJB_CMP_RELATIONSHIPS)) {
					children.addAll(expandCMPRelationships(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				if (relationshipTypesToAdd.contains(EJBDesignType.EJB_REALIZATION)) {
					children.addAll(expandRealization(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				if (relationshipTypesToAdd.contains(EJBDesignType.EJB_IMPLEMENTATION)) {
					children.addAll(expandImplementation(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				if (relationshipTypesToAdd.contains(EJBDesignType.EJB_LOCAL_REFERENCE)) {
					children.addAll(expandLocalReferences(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				if (relationshipTypesToAdd.contains(EJBDesignType.EJB_REMOTE_REFERENCE)) {
					children.addAll(expandReferences(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				if (relationshipTypesToAdd.contains(EJBDeploymentType.EJB_MANIFESTATION)) {
					children.addAll(expandManifestations(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				if (relationshipTypesToAdd.contains(EJBDesignType.EJB_RDBTABLE_MAPPING)) {
					children.addAll(expandMappings(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
				// Session facades are expanded when requested, even though this type is not
				// counted in numTasks above.
				if (relationshipTypesToAdd.contains(EJBDesignType.SESSION_FACADE)) {
					children.addAll(expandSessionFacades(psmElem, includeIncoming, includeOutgoing, visualizations,
							new SubProgressMonitor(monitor, 1)));
				}
			}
		} finally {
			monitor.done();
		}
		return children;
	}

	// --------------------------------------------------------------------------------------------
	// Relationship Expansions

	// -
	// Expand Generalization ---------------------------------------------------------------------
	private Set expandGeneralization(Object psmElem, boolean includeIncoming, boolean includeOutgoing,
			Set visualizations, SubProgressMonitor monitor) {

		EnterpriseBean eb;

		EjbGeneralization eg;
		EnterpriseBean supertype;
		List subtypes;
		// Returned set of neighbour elements. Generalization edges go into the caller's
		// visualizations set instead.
		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for EJB Generalization...", //$NON-NLS-1$
				1);

		try {
			// Work is reported before the type check, so the sub-monitor is fully consumed even
			// when the method returns early.
			monitor.worked(1);
			if (!(psmElem instanceof EnterpriseBean)) {
				return knownElems;
			}
			eb = (EnterpriseBean) psmElem;
			// Supertype and subtype links are held in the jar-level extension model, not on the
			// bean itself.
			EJBJarExtension ext = EjbExtensionsHelper.getEJBJarExtension(eb.getEjbJar());

			// Outgoing means the edge from this bean up to its supertype. That edge is the
			// generalization recorded for this bean as a subtype.
			if (includeOutgoing) {
				supertype = ext.getSupertype(eb);
				if (supertype != null) {
					knownElems.add(UMLVisualizationService.getInstance().adapt(supertype,
							UML2Package.eINSTANCE.getComponent()));
					visualizations.add(EJBGeneralizationVizAdapter.getInstance().adapt(
							ext.getGeneralizationForSubtype(eb), UML2Package.eINSTANCE.getGeneralization()));
				}
			}
			// Incoming means one edge per direct subtype. Each edge is looked up by that subtype,
			// since generalizations are keyed by their subtype.
			if (includeIncoming) {
				subtypes = ext.getSubtypes(eb);
				for (int subtypeCount = 0, subSub = subtypes.size(); subtypeCount < subSub; subtypeCount++) {
					knownElems.add(UMLVisualizationService.getInstance().adapt(subtypes.get(subtypeCount),
							UML2Package.eINSTANCE.getComponent()));
					eg = ext.getGeneralizationForSubtype((EnterpriseBean) subtypes.get(subtypeCount));
					visualizations.add(EJBGeneralizationVizAdapter.getInstance().adapt(eg,
							UML2Package.eINSTANCE.getGeneralization()));
				}
			}
		} finally {
			monitor.done();
		}
		return knownElems;
	}

	// -
	// Expand CMP Relationship(2.0 & 1.1) ----------------------------------------------------------------------
	private Set expandCMPRelationships(Object psmElem, boolean includeIncoming, boolean includeOutgoing,
			Set visualizations, SubProgressMonitor monitor) {

		ContainerManagedEntity cmp;

		// The includeIncoming and includeOutgoing flags are not read in this method, so both
		// directions return the same related entities and associations.
		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for CMP relationships...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			if (!(psmElem instanceof ContainerManagedEntity)) {
				return knownElems;
			}
			cmp = (ContainerManagedEntity) psmElem;

			// A version of 20 or more uses the jar's EJB relations, where each relation has a
			// first and second role. Lower versions, for example 11, use the roles stored in the
			// jar extension.
			if (cmp.getVersionID() >= 20) {
				List relations = cmp.getEjbJar().getEJBRelationsForSource(cmp);
				for (int relnCount = 0, relns = relations.size(); relnCount < relns; relnCount++) {
					// Takes the entity of the first role as the candidate far end. If that entity
					// is this bean, the second role's entity is used instead, so the other end is
					// always picked. In a self-relationship both roles point at this bean, so the
					// bean itself is added.
					ContainerManagedEntity sourceEntity = ((CommonRelationship) relations.get(relnCount))
							.getFirstCommonRole().getSourceEntity();
					// for reflexive relationships, want to get second role
					// target, not first
					if (sourceEntity.equals(cmp)) {
						sourceEntity = ((CommonRelationship) relations.get(relnCount)).getSecondCommonRole()
								.getSourceEntity();
					}
					knownElems.add(UMLVisualizationService.getInstance().adapt(sourceEntity,
							UML2Package.eINSTANCE.getComponent()));
					// The relation itself is adapted to a UML association and becomes the edge
					// shown between the two entities.
					visualizations.add(UMLVisualizationService.getInstance().adapt(relations.get(relnCount),
							UML2Package.eINSTANCE.getAssociation()));
				}
			}

			else if (cmp.getVersionID() < 20) {
				// For the older model, these are the relationship roles whose type is this bean.
				// The far end is found by switching to the opposite role when the role's source is
				// the bean itself.
				List relations = EjbExtensionsHelper.getEJBJarExtension(cmp.getEjbJar()).getEjbRelationshipRolesWithType(
						cmp);
				for (int relnCount = 0, relns = relations.size(); relnCount < relns; relnCount++) {
					ContainerManagedEntity sourceEntity = ((CommonRelationshipRole) relations.get(relnCount))
							.getSourceEntity();
					if (sourceEntity.equals(cmp)) {
						sourceEntity = ((CommonRelationshipRole) relations.get(relnCount)).getOppositeAsCommonRole()
								.getSourceEntity();
					}
					knownElems.add(UMLVisualizationService.getInstance().adapt(sourceEntity,
							UML2Package.eINSTANCE.getComponent()));
					// The edge is the association built from the role's owning relationship, so
					// both roles of one relationship map to the same association.
					visualizations.add(UMLVisualizationService.getInstance().adapt(
							((CommonRelationshipRole) relations.get(relnCount)).getCommonRelationship(),
							UML2Package.eINSTANCE.getAssociation()));
				}
			}
		} finally {
			monitor.done();
		}
		return knownElems;
	}

	// -
	// Expand Realization ---------------------------------------------------------------------
	private Set expandRealization(Object psmElem, boolean includeIncoming, boolean includeOutgoing,
			Set visualizations, SubProgressMonitor monitor) {

		EnterpriseBean eb;
		List helpers;
		BeanClassProviderHelper helper;
		EObject base;
		EnterpriseBean sender;

		IType type;
		IProject project;
		EJBEditModel em;
		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for EJB Realization...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			// Handles two shapes: a bean, which expands outgoing to its bean class, and a Java
			// type, which expands incoming to the bean whose bean class it is.
			if (!((psmElem instanceof EnterpriseBean) || (psmElem instanceof IType))) {
				return knownElems;
			}
			if (psmElem instanceof EnterpriseBean) {
				eb = (EnterpriseBean) psmElem;
				if (includeOutgoing) {
					helpers = new ArrayList();
					// The helper list always holds exactly one entry, the bean class, so the loop
					// below runs once.
					helpers.add(new BeanClassProviderHelper(eb));
					for (int i = 0, helperSize = helpers.size(); i < helperSize; i++) {
						helper = (BeanClassProviderHelper) helpers.get(i);
						base = UMLVisualizationService.getInstance().adapt(helper, UML2Package.eINSTANCE.getClass_());
						// The realization edge and the class are added only if the bean class
						// could be adapted to a UML class. A null adaptation adds nothing.
						if (base != null) {
							visualizations.add(EJBRealizationVizAdapter.getInstance().adapt(eb,
									UML2Package.eINSTANCE.getRealization()));
							knownElems.add(base);
						}
					}
				}
			} else if (psmElem instanceof IType) {
				type = (IType) psmElem;
				if (includeIncoming) {
					// Incoming from a Java type needs the type's project. Projects without an EJB
					// nature runtime cannot hold beans, so the method returns empty for them.
					project = type.getJavaProject().getProject();
					if (EJBNatureRuntime.getRuntime(project) == null) {
						return knownElems;
					}
					em = EJBVizEditModelManager.getInstance().getEditModelForProject(project);
					if (em != null) {
						// Looks up, through the project's edit model, the bean whose bean class
						// lives in this type's compilation unit. If no bean matches, nothing is
						// added.
						sender = EJBUtil.getEnterpriseBeanForBeanClass(type.getCompilationUnit(), em);
						if (sender != null) {
							knownElems.add(UMLVisualizationService.getInstance().adapt(sender,
									UML2Package.eINSTANCE.getComponent()));
							visualizations.add(EJBRealizationVizAdapter.getInstance().adapt(sender,
									UML2Package.eINSTANCE.getRealization()));
						}
					}
				}
			}

		} finally {
			monitor.done();
		}
		return knownElems;
	}

	// -
	// Expand Implementation
	// ---------------------------------------------------------------------
	private Set expandImplementation(Object psmElem, boolean includeIncoming, boolean includeOutgoing,
			Set visualizations, SubProgressMonitor monitor) {

		EnterpriseBean eb;
		List helpers;
		J2EEJavaClassProviderHelper helper;
		EObject comObj;
		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for EJB Implementation...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			// Only beans are expanded, and only outgoing. A Java interface selected alone never
			// expands back to its bean here.
			if (!(psmElem instanceof EnterpriseBean)) {
				return knownElems;
			}

			if (psmElem instanceof EnterpriseBean) {
				eb = (EnterpriseBean) psmElem;
				if (includeOutgoing) {
					helpers = new ArrayList();
					// Collects interface helpers by client view. Local clients contribute the
					// local and local home interfaces, and remote clients contribute the home and
					// remote interfaces. Example: a bean with both views yields four helpers and
					// up to four interface nodes.
					if (eb.hasLocalClient()) {
						helpers.add(new LocalInterfaceProviderHelper(eb));
						helpers.add(new LocalHomeInterfaceProviderHelper(eb));
					}
					if (eb.hasRemoteClient()) {
						helpers.add(new HomeInterfaceProviderHelper(eb));
						helpers.add(new RemoteInterfaceProviderHelper(eb));
					}
					// Add visualizations here.
					for (int j = 0, helpSize = helpers.size(); j < helpSize; j++) {
						helper = (J2EEJavaClassProviderHelper) helpers.get(j);
						comObj = UMLVisualizationService.getInstance().adapt(helper,
								UML2Package.eINSTANCE.getInterface());
						// Each implementation edge is keyed by both the bean and the specific
						// helper, so one bean gets a separate edge per interface that adapts
						// successfully.
						if (comObj != null) {
							visualizations.add(EJBImplementationVizAdapter.getInstance().adapt(eb,
									(J2EEJavaClassProviderHelper) helpers.get(j),
									UML2Package.eINSTANCE.getImplementation()));
							knownElems.add(comObj);
						}
					}
				}
			}
		} finally {
			monitor.done();
		}
		return knownElems;
	}

	// -
	// Expand Local Reference---------------------------------------------------------------------
	private Set expandLocalReferences(Object psmElem, boolean includeIncoming, boolean includeOutgoing,
			Set visualizations, SubProgressMonitor monitor) {

		EnterpriseBean eb, sourceBean;
		EjbRef ref;
		EnterpriseBean referenceBean;
		Component compSrc;
		Usage usage;
		int h, i, j, k;
		EJBJar jEB;
		List beans;
		List refs;

		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for Local references...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			if (!(psmElem instanceof EnterpriseBean)) {
				return knownElems;
			}

			if (psmElem instanceof EnterpriseBean) {
				eb = (EnterpriseBean) psmElem;
				if (includeOutgoing) {
					// Outgoing uses this bean's own local references. Each one resolved to a
					// linked bean adds that bean's component and a usage edge.
					refs = eb.getEjbLocalRefs();
					for (h = 0, i = refs.size(); h < i; h++) {
						ref = (EjbRef) refs.get(h);

						referenceBean = EJBUtil.getLinkedEjb(ref);
						if (referenceBean != null) {
							knownElems.add(UMLVisualizationService.getInstance().adapt(referenceBean,
									UML2Package.eINSTANCE.getComponent()));
							// The usage is built from the reference. This bean's component is then
							// added as its client, so the edge runs from the referencing bean to
							// the referenced one.
							usage = (Usage) EJBReferenceVizAdapter.getInstance().adapt(ref,
									UML2Package.eINSTANCE.getUsage());
							usage.getClients().add(
									UMLVisualizationService.getInstance().adapt(eb,
											UML2Package.eINSTANCE.getComponent()));
							visualizations.add(usage);
						} else {
							// A local reference that does not resolve to a bean is only traced,
							// and no edge or node is added for it.
							Trace.trace(UMLEjbUIPlugin.getDefault(),
									"Show/Hide relationships: Linked bean is null"); //$NON-NLS-1$
						}

					}
				}
				if (includeIncoming) {
					// Search the other beans of the jar for local references to this bean
					jEB = eb.getEjbJar();
					beans = jEB.getEnterpriseBeans();
					for (h = 0, i = beans.size(); h < i; h++) {
						sourceBean = (EnterpriseBean) beans.get(h);
						// This bean is excluded, so a reference from the bean to itself is not
						// treated as incoming.
						if (!sourceBean.equals(eb)) {
							refs = sourceBean.getEjbLocalRefs();
							for (j = 0, k = refs.size(); j < k; j++) {
								ref = (EjbRef) refs.get(j);
								referenceBean = EJBUtil.getLinkedEjb(ref);
								if ((referenceBean != null) && (referenceBean.equals(eb))) {
									// The client is the component of the reference's container,
									// which is the bean that declares the reference.
									compSrc = (Component) UMLVisualizationService.getInstance().adapt(ref.eContainer(),
											UML2Package.eINSTANCE.getComponent());
									knownElems.add(compSrc);
									usage = (Usage) EJBReferenceVizAdapter.getInstance().adapt(ref,
											UML2Package.eINSTANCE.getUsage());
									usage.getClients().add(compSrc);
									visualizations.add(usage);
								}
							}
						}
					}
				}
			}

		} finally {
			monitor.done();
		}

		return knownElems;
	}

	// -
	// Expand Reference---------------------------------------------------------------------
	private Set expandReferences(Object psmElem, boolean includeIncoming, boolean includeOutgoing, Set visualizations,
			SubProgressMonitor monitor) {

		EnterpriseBean eb, sourceBean;
		EjbRef ref;
		EnterpriseBean referenceBean;
		Component compSrc;
		Usage usage;
		int h, i, j, k;
		EJBJar jEB;
		List beans;
		List refs;

		// Same procedure as expandLocalReferences, but over remote references (getEjbRefs) instead
		// of local ones.
		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for Remote references...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			if (!(psmElem instanceof EnterpriseBean)) {
				return knownElems;
			}

			if (psmElem instanceof EnterpriseBean) {
				eb = (EnterpriseBean) psmElem;
				if (includeOutgoing) {
					// Outgoing: each remote reference of this bean that links to a bean adds that
					// bean and a usage edge whose client is this bean's component.
					refs = eb.getEjbRefs();
					for (h = 0, i = refs.size(); h < i; h++) {
						ref = (EjbRef) refs.get(h);

						referenceBean = EJBUtil.getLinkedEjb(ref);

						if (referenceBean != null) {

							knownElems.add(UMLVisualizationService.getInstance().adapt(referenceBean,
									UML2Package.eINSTANCE.getComponent()));
							usage = (Usage) EJBReferenceVizAdapter.getInstance().adapt(ref,
									UML2Package.eINSTANCE.getUsage());
							usage.getClients().add(
									UMLVisualizationService.getInstance().adapt(eb,
											UML2Package.eINSTANCE.getComponent()));
							visualizations.add(usage);
						} else {
							Trace.trace(UMLEjbUIPlugin.getDefault(),
									"Show/Hide relationships: Linked bean is null"); //$NON-NLS-1$
						}

					}
				}

				if (includeIncoming) {
					// Search the other beans of the jar for remote references to this bean
					jEB = eb.getEjbJar();
					beans = jEB.getEnterpriseBeans();
					for (h = 0, i = beans.size(); h < i; h++) {
						sourceBean = (EnterpriseBean) beans.get(h);
						if (!sourceBean.equals(eb)) {

							refs = sourceBean.getEjbRefs();

							for (j = 0, k = refs.size(); j < k; j++) {
								ref = (EjbRef) refs.get(j);
								referenceBean = EJBUtil.getLinkedEjb(ref);

								if ((referenceBean != null) && (referenceBean.equals(eb))) {
									// The declaring bean, taken from the reference's container,
									// becomes both the found element and the usage's client.
									compSrc = (Component) UMLVisualizationService.getInstance().adapt(ref.eContainer(),
											UML2Package.eINSTANCE.getComponent());
									knownElems.add(compSrc);
									usage = (Usage) EJBReferenceVizAdapter.getInstance().adapt(ref,
											UML2Package.eINSTANCE.getUsage());
									usage.getClients().add(compSrc);
									visualizations.add(usage);
								}
							}
						}
					}
				}
			}
		} finally {
			monitor.done();
		}
		return knownElems;
	}

	// -
	// Expand Mapping-----------------------------------------------------------------------------------
	private Set expandMappings(Object psmElem, boolean includeIncoming, boolean includeOutgoing, Set visualizations,
			SubProgressMonitor monitor) {

		ContainerManagedEntity cmp;

		RDBTable table;
		EjbRdbDocumentRoot map;
		Iterator cIter;
		RDBEjbMapper rdbMapper;
		List maps;
		List tables;
		Usage usage;
		BackendManager manager;
		IProject proj;

		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for Mappings...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			if (!(psmElem instanceof ContainerManagedEntity)) {
				return knownElems;
			}
			cmp = (ContainerManagedEntity) psmElem;

			// Only outgoing expansion applies: from a CMP bean to the database tables it maps to.
			// Incoming expansion returns an empty set.
			if (includeOutgoing) {
				proj = ProjectUtilities.getProject(cmp);
				// Gets the backend manager for the bean's project runtime. Each map it returns is
				// searched for a mapper for this bean by bean name.
				manager = BackendManager.singleton(EJBNatureRuntime.getRuntime(proj));
				maps = manager.getAllMaps();
				for (cIter = maps.iterator(); cIter.hasNext();) {
					map = (EjbRdbDocumentRoot) cIter.next();
					rdbMapper = map.findMapperForEJB(cmp.getName());
					if (rdbMapper != null) {
						// A single mapper can cover several tables. Each table becomes a UML class
						// node, with a usage edge whose client is the bean's component.
						tables = rdbMapper.getRDBEnd();
						for (int h = 0, i = tables.size(); h < i; h++) {
							table = (RDBTable) tables.get(h);
							knownElems.add(UMLVisualizationService.getInstance().adapt(table,
									UML2Package.eINSTANCE.getClass_()));
							usage = (Usage) MappingVizAdapter.getInstance().adapt(cmp, table, rdbMapper);
							EObject cmpComponent = UMLVisualizationService.getInstance().adapt(cmp,
									UML2Package.eINSTANCE.getComponent());
							usage.getClients().add(cmpComponent);
							visualizations.add(usage);
						}
					}
				}
				return knownElems;
			}
		} finally {
			monitor.done();
		}
		return knownElems;
	}

	// -
	// Expand Session Facade-----------------------------------------------------------------------------------
	private Set expandSessionFacades(Object psmElem, boolean includeIncoming, boolean includeOutgoing,
			Set visualizations, SubProgressMonitor monitor) {

		ContainerManagedEntity cmp;

		List sfs;
		List cmps;

		EObject facade;
		EObject cmpub;
		Usage usage;
		Session sf;
		ProjectSBFModel model;

		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for Session facades...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			if (!(psmElem instanceof EnterpriseBean)) {
				return knownElems;
			}

			// The session facade model is project-wide. It is read only after the bean check,
			// because the project is looked up from the bean.
			model = WsSbfModelFactory.eINSTANCE.getModel(ProjectUtilities.getProject((EnterpriseBean) psmElem));

			// Incoming from a CMP bean finds the session beans that act as facades for it. Each
			// facade becomes the client of a usage pointing to the CMP.
			if ((psmElem instanceof ContainerManagedEntity) && (includeIncoming)) {
				cmp = (ContainerManagedEntity) psmElem;

				if (model.hasSessionFacade(cmp)) {

					sfs = model.getSessionFacades(cmp);
					for (int h = 0, i = sfs.size(); h < i; h++) {
						facade = UMLVisualizationService.getInstance().adapt(sfs.get(h),
								UML2Package.eINSTANCE.getComponent());
						knownElems.add(facade);
						usage = (Usage) FacadeVizAdapter.getInstance().adapt((Session) sfs.get(h), cmp,
								UML2Package.eINSTANCE.getUsage());
						usage.getClients().add(facade);
						visualizations.add(usage);
					}
				}
			} else if ((psmElem instanceof Session) && (includeOutgoing)) {

				sf = (Session) psmElem;
				if (model.isSessionFacade(sf)) {
					cmps = model.getContainerManagedBeans(sf);
					facade = UMLVisualizationService.getInstance().adapt(sf, UML2Package.eINSTANCE.getComponent());
					for (int h = 0, i = cmps.size(); h < i; h++) {
						cmpub = UMLVisualizationService.getInstance().adapt(cmps.get(h),
								UML2Package.eINSTANCE.getComponent());
						knownElems.add(cmpub);
						usage = (Usage) FacadeVizAdapter.getInstance().adapt(sf, (ContainerManagedEntity) cmps.get(h),
								UML2Package.eINSTANCE.getUsage());
						usage.getClients().add(facade);
						visualizations.add(usage);
					}
				}
			}
		} finally {
			monitor.done();
		}
		return knownElems;
	}

	// --------------
	// Expand Manifestation -----------------------------------------------------------------------
	private Set expandManifestations(Object psmElem, boolean includeIncoming, boolean includeOutgoing,
			Set visualizations, SubProgressMonitor monitor) {

		EJBJar jar;

		EJBJar ejbjar;
		List beans;

		Set knownElems = new HashSet();

		monitor.beginTask("EJB show related elements for EJB Manifestation...", //$NON-NLS-1$
				1);

		try {
			monitor.worked(1);
			if (!((psmElem instanceof EnterpriseBean) || (psmElem instanceof EJBJar))) {
				return knownElems;
			}
			if (psmElem instanceof EnterpriseBean) {
				EnterpriseBean bean = (EnterpriseBean) psmElem;
				// A bean's incoming manifestation comes from its containing jar. The jar is
				// adapted as a UML artifact, and the edge is keyed by the bean.
				if (includeIncoming) {

					ejbjar = bean.getEjbJar();

					knownElems.add(UMLVisualizationService.getInstance().adapt(ejbjar,
							UML2Package.eINSTANCE.getArtifact()));
					visualizations.add(EJBManifestationVizAdapter.getInstance().adapt(bean,
							UML2Package.eINSTANCE.getManifestation()));
				}
			} else if (psmElem instanceof EJBJar) {
				jar = (EJBJar) psmElem;
				// A jar's outgoing manifestations go to every bean it contains. Each bean is added
				// as a component with its own manifestation edge.
				if (includeOutgoing) {
					beans = jar.getEnterpriseBeans();

					for (int h = 0, i = beans.size(); h < i; h++) {
						knownElems.add(UMLVisualizationService.getInstance().adapt(beans.get(h),
								UML2Package.eINSTANCE.getComponent()));
						visualizations.add(EJBManifestationVizAdapter.getInstance().adapt(beans.get(h),
								UML2Package.eINSTANCE.getManifestation()));
					}
				}
			}
		} finally {
			monitor.done();
		}

		return knownElems;

	}

	// --------------------------------------------------------------------------------------------
	// Selectable Elements for Show Relationships
	public SelectableElement getSelectableElement(UMLDiagramKind kind, String dialogTitle) {
		// The dialog title is not used. The initial tree of selectable relationship types depends
		// only on the diagram kind.
		return SelectableElementEJBHelper.makeInitialInput(kind);
	}

	// ---------------------------------------------------------------------------------------------
	// Relationship Filtering for Show Related Elements
	/**
	 * Go thru the known elements and determine which visualizations should be shown or hidden based on
	 * the availability of existing relationships.
	 */
	public void doFilterRelationships(EObject[] shown, Set knownElems, Set visualizations, UMLDiagramKind kind,
			List shownRelnTypes, List hiddenRelnTypes, Set shownViz, Set hiddenViz, IProgressMonitor monitor) {

		try {
			monitor.beginTask("EJB Filter Relationships", shown.length); //$NON-NLS-1$

			// Given an EObject corresponding to a visualization, check if any
			// of
			// the
			// visualizations related to that element should be shown /
			// hidden.
			// Include only PSM elements matching element types looked at for
			// relationships.

			List validElementsList = new ArrayList();

			// Converts the known diagram elements to their underlying objects once. The filters
			// below then compare beans, tables, jars and Java types directly against this list.
			// Non-visualization elements and elements with no reference are left out.
			for (Iterator iter = knownElems.iterator(); iter.hasNext();) {
				EObject element = (EObject) iter.next();
				if (((EObjectUtil.getType(element)).equals(VizObjectType.VISUALIZATION))
						&& (element instanceof IVizElement)) {
					VizRef vizRef = ((IVizElement) element).getVizRef();
					if (vizRef != null) {
						Object obj = VizRefManager.resolveToPSMElement(vizRef);
						validElementsList.add(obj);
					}
				}
			}

			// Only shown elements that resolve to a bean or a jar are filtered. Other resolved
			// types are passed over.
			for (Iterator sIter = Arrays.asList(shown).iterator(); sIter.hasNext();) {
				EObject vizElement = (EObject) sIter.next();
				if (((EObjectUtil.getType(vizElement)).equals(VizObjectType.VISUALIZATION))
						&& (vizElement instanceof IVizElement)) {
					VizRef vizRef = ((IVizElement) vizElement).getVizRef();
					if (vizRef != null) {
						Object obj = VizRefManager.resolveToPSMElement(vizRef);

						if (obj instanceof EnterpriseBean) {
							filterRelationships((EnterpriseBean) obj, validElementsList, visualizations, shownRelnTypes,
									hiddenRelnTypes, shownViz, hiddenViz);
						} else if (obj instanceof EJBJar) {
							filterRelationships((EJBJar) obj, validElementsList, visualizations, shownRelnTypes,
									hiddenRelnTypes, shownViz, hiddenViz);
						}
					}
				}
			}
		} finally {
			monitor.done();
		}
	}

	// -
	// Filter Relationships Bean-----------------------------------------------------------------------------------------
	private void filterRelationships(EnterpriseBean bean, List validElements, Set visualizations,
			List shownRelnTypes, List hiddenRelnTypes, Set shown, Set hidden) {

		// In each block below, an edge is built only when the element at its other end is in
		// validElements. Shown takes precedence: an edge whose type appears in both lists goes
		// only into the shown set.
		EJBJar ejbjar = bean.getEjbJar();
		EJBJarExtension ext = EjbExtensionsHelper.getEJBJarExtension(ejbjar);
		// Generalization
		// ---------------------------------------------------------------------
		{
			// Covers the generalization in both directions: up to this bean's supertype, then down
			// to each of its subtypes.
			EnterpriseBean supertype = ext.getSupertype(bean);
			if (supertype != null && validElements.contains(supertype)) {
				EjbGeneralization eg = ext.getGeneralizationForSubtype(bean);
				EObject genObj = EJBGeneralizationVizAdapter.getInstance().adapt(eg,
						UML2Package.eINSTANCE.getGeneralization());

				if (shownRelnTypes.contains(EJBDesignType.EJB_GENERALIZATION)) {
					shown.add(genObj);
				} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_GENERALIZATION)) {
					hidden.add(genObj);
				}
			}

			List subtypes = ext.getSubtypes(bean);
			for (int subtypeCount = 0, subSub = subtypes.size(); subtypeCount < subSub; subtypeCount++) {
				EnterpriseBean subtype = (EnterpriseBean) subtypes.get(subtypeCount);
				if (validElements.contains(subtype)) {
					EjbGeneralization eg = ext.getGeneralizationForSubtype(subtype);
					EObject genObj = EJBGeneralizationVizAdapter.getInstance().adapt(eg,
							UML2Package.eINSTANCE.getGeneralization());

					if (shownRelnTypes.contains(EJBDesignType.EJB_GENERALIZATION)) {
						shown.add(genObj);
					} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_GENERALIZATION)) {
						hidden.add(genObj);
					}
				}
			}
		}

		// -
		// Expand Local Reference ------------------------------------------------------------------------
		EjbRef ref;
		EnterpriseBean referenceBean;
		{
			Usage use;
			// Only references declared by this bean are checked here. References from other beans
			// to this one are handled when those beans are filtered in turn.
			List refs = bean.getEjbLocalRefs();

			for (int h = 0, i = refs.size(); h < i; h++) {
				ref = (EjbRef) refs.get(h);

				referenceBean = EJBUtil.getLinkedEjb(ref);
				if (referenceBean != null) {
					if (validElements.contains(referenceBean)) {
						// The usage is rebuilt the same way as during expansion, with this bean's
						// component added as its client.
						use = (Usage) EJBReferenceVizAdapter.getInstance().adapt(ref, UML2Package.eINSTANCE.getUsage());
						use.getClients().add(
								UMLVisualizationService.getInstance().adapt(bean, UML2Package.eINSTANCE.getComponent()));
						if (shownRelnTypes.contains(EJBDesignType.EJB_LOCAL_REFERENCE)) {
							shown.add(use);
						} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_LOCAL_REFERENCE)) {
							hidden.add(use);
						}
					}
				} else {
					Trace.trace(UMLEjbUIPlugin.getDefault(), "Show/Hide relationships: Linked bean is null"); //$NON-NLS-1$
				}

			}
		}
		//Expand Reference ------------------------------------------------------------------------
		{
			Usage use;
			// Same check as the local block, over remote references and under the remote reference
			// type.
			List refs = bean.getEjbRefs();

			for (int h = 0, i = refs.size(); h < i; h++) {
				ref = (EjbRef) refs.get(h);
				referenceBean = EJBUtil.getLinkedEjb(ref);
				if (referenceBean != null) {
					if (validElements.contains(referenceBean)) {
						use = (Usage) EJBReferenceVizAdapter.getInstance().adapt(ref, UML2Package.eINSTANCE.getUsage());
						use.getClients().add(
								UMLVisualizationService.getInstance().adapt(bean, UML2Package.eINSTANCE.getComponent()));
						if (shownRelnTypes.contains(EJBDesignType.EJB_REMOTE_REFERENCE)) {
							shown.add(use);
						} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_REMOTE_REFERENCE)) {
							hidden.add(use);
						}
					}

				} else {
					Trace.trace(UMLEjbUIPlugin.getDefault(), "Show/Hide relationships: Linked bean is null"); //$NON-NLS-1$
				}
			}

		}

		// -
		// Expand CMP (2.0 & 1.1) ----------------------------------------------------------------------------------------
		if (bean.isContainerManagedEntity()) {
			List relations = null;
			int version = bean.getVersionID();
			// At version 20 or above, relations come from the jar's relationship list, which may
			// be null, and then nothing is filtered. Below 20, they come from the jar extension.
			if (version >= 20) {
				Relationships list = ejbjar.getRelationshipList();
				if (list != null) {
					relations = list.getEjbRelations();
				}
			} else if (version < 20) {
				relations = EjbExtensionsHelper.getEJBJarExtension(ejbjar).getEjbRelationships();
			}
			if (relations != null) {
				CommonRelationship relation;
				ContainerManagedEntity source, target, other;

				for (int relnCount = 0, relations11 = relations.size(); relnCount < relations11; relnCount++) {
					relation = (CommonRelationship) relations.get(relnCount);
					source = relation.getFirstCommonRole().getSourceEntity();
					target = relation.getSecondCommonRole().getSourceEntity();

					// Pick the entity at the other end of the relationship
					other = null;
					if (bean.equals(source)) {
						other = target;
					} else if (bean.equals(target)) {
						other = source;
					}
					if (validElements.contains(other)) {
						EObject commonRoleObject = EJBCommonRelationshipVizAdapter.getInstance().adapt(relation,
								UML2Package.eINSTANCE.getAssociation());
						if (shownRelnTypes.contains(EJBDesignType.EJB_CMP_RELATIONSHIPS)) {
							shown.add(commonRoleObject);
						} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_CMP_RELATIONSHIPS)) {
							hidden.add(commonRoleObject);
						}
					}
				}
			}
		}
		// -
		// Expand Mapping-----------------------------------------------------------------------------------
		if ((bean.isContainerManagedEntity())) {
			EnterpriseBean cmp = bean;
			RDBEjbMapper rdbMapper;
			RDBTable table;
			EjbRdbDocumentRoot map;
			Iterator cIter;
			EObject component;
			Usage use;
			List maps;
			List tables;
			BackendManager manager;
			IProject proj;

			// Repeats the backend lookup from expandMappings. A mapping edge is kept only for
			// tables already present in validElements.
			proj = ProjectUtilities.getProject(cmp);
			manager = BackendManager.singleton(EJBNatureRuntime.getRuntime(proj));
			maps = manager.getAllMaps();
			for (cIter = maps.iterator(); cIter.hasNext();) {
				map = (EjbRdbDocumentRoot) cIter.next();
				rdbMapper = map.findMapperForEJB(cmp.getName());
				if (rdbMapper != null) {
					tables = rdbMapper.getRDBEnd();
					for (int h = 0, i = tables.size(); h < i; h++) {
						table = (RDBTable) tables.get(h);
						if (validElements.contains(table)) {
							use = (Usage) MappingVizAdapter.getInstance().adapt(cmp, table, rdbMapper);
							component = UMLVisualizationService.getInstance().adapt(cmp,
									UML2Package.eINSTANCE.getComponent());
							use.getClients().add(component);
							if (shownRelnTypes.contains(EJBDesignType.EJB_RDBTABLE_MAPPING)) {
								shown.add(use);
							} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_RDBTABLE_MAPPING)) {
								hidden.add(use);
							}
						}
					}
				}
			}
		}
		// -
		// Expand Manifestation -----------------------------------------------------------------------
		{
			// The edge to the bean's own jar is kept only when that jar is among the known
			// elements.
			if (validElements.contains(ejbjar)) {
				EObject comObj = EJBManifestationVizAdapter.getInstance().adapt(bean,
						UML2Package.eINSTANCE.getManifestation());
				if (shownRelnTypes.contains(EJBDeploymentType.EJB_MANIFESTATION)) {
					shown.add(comObj);
				} else if (hiddenRelnTypes.contains(EJBDeploymentType.EJB_MANIFESTATION)) {
					hidden.add(comObj);
				}
			}
		}

		// Expand Session Facade-----------------------------------------------------------------------------------
		{
			List sfs;
			List cmps;
			EObject facade;
			Usage usage;
			Session sf;
			// The facade model is read for every bean, but it is used only for CMP beans and
			// session beans.
			ProjectSBFModel model = WsSbfModelFactory.eINSTANCE.getModel(ProjectUtilities.getProject(bean));

			if (bean.isContainerManagedEntity()) {
				ContainerManagedEntity cmp = (ContainerManagedEntity) bean;
				if (model.hasSessionFacade(cmp)) {

					sfs = model.getSessionFacades(cmp);
					for (int h = 0, i = sfs.size(); h < i; h++) {
						// For a CMP bean, each facade session already known gets its usage, with
						// the facade as client.
						if (validElements.contains(sfs.get(h))) {
							usage = (Usage) FacadeVizAdapter.getInstance().adapt((Session) sfs.get(h), cmp,
									UML2Package.eINSTANCE.getUsage());
							facade = UMLVisualizationService.getInstance().adapt(sfs.get(h),
									UML2Package.eINSTANCE.getComponent());
							usage.getClients().add(facade);
							if (shownRelnTypes.contains(EJBDesignType.SESSION_FACADE)) {
								shown.add(usage);
							} else if (hiddenRelnTypes.contains(EJBDesignType.SESSION_FACADE)) {
								hidden.add(usage);
							}
						}
					}
				}
			} else if (bean.isSession()) {
				sf = (Session) bean;
				if (model.isSessionFacade(sf)) {
					cmps = model.getContainerManagedBeans(sf);
					for (int h = 0, i = cmps.size(); h < i; h++) {
						// For a facade session, each CMP bean it fronts that is already known gets
						// its usage. The session's own component is the client.
						if (validElements.contains(cmps.get(h))) {
							usage = (Usage) FacadeVizAdapter.getInstance().adapt(sf, (ContainerManagedEntity) cmps.get(h),
									UML2Package.eINSTANCE.getUsage());
							facade = UMLVisualizationService.getInstance().adapt(bean,
									UML2Package.eINSTANCE.getComponent());
							usage.getClients().add(facade);
							if (shownRelnTypes.contains(EJBDesignType.SESSION_FACADE)) {
								shown.add(usage);
							} else if (hiddenRelnTypes.contains(EJBDesignType.SESSION_FACADE)) {
								hidden.add(usage);
							}
						}
					}
				}
			}
		}
		// -
		// Expand Realization -----------------------------------------------------------------------------------
		{

			Realization realize;
			// The bean class is converted to its JDOM object before the lookup, because
			// validElements holds resolved Java-side objects rather than bean class models.
			JavaClass javaClass = bean.getEjbClass();
			if (javaClass != null) {
				if (validElements.contains(EJBUtil.getJDOMObject(javaClass))) {
					realize = (Realization) EJBRealizationVizAdapter.getInstance().adapt(bean,
							UML2Package.eINSTANCE.getRealization());
					if (shownRelnTypes.contains(EJBDesignType.EJB_REALIZATION)) {
						shown.add(realize);
					} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_REALIZATION)) {
						hidden.add(realize);
					}

				}
			} else {
				Trace.trace(UMLEjbUIPlugin.getDefault(), "Show/Hide relationships: Linked bean is null"); //$NON-NLS-1$
			}
		}

		// -
		// Expand Implementation
		// ---------------------------------------------------------------------
		J2EEJavaClassProviderHelper helper;
		Object obj;
		Implementation iEjb;
		{

			// Gathers the bean's interface helpers. Each one is turned into its Java type so it
			// can be matched against the resolved elements.
			List helpers = EJBUtil.getAllJ2EEInterfaceProviderHelpersOnBean(bean);
			if (!((helpers == null) || (helpers.isEmpty()))) {
				for (int j = 0, size = helpers.size(); j < size; j++) {
					helper = (J2EEJavaClassProviderHelper) helpers.get(j);
					obj = EJBUtil.getITypeForJ2EEJavaClassProviderHelper(helper);
					if (validElements.contains(obj)) {
						// Built from the bean and the specific helper, as in expandImplementation,
						// so each interface has its own edge.
						iEjb = (Implementation) EJBImplementationVizAdapter.getInstance().adapt(bean,
								(J2EEJavaClassProviderHelper) helpers.get(j),
								UML2Package.eINSTANCE.getImplementation());
						if (shownRelnTypes.contains(EJBDesignType.EJB_IMPLEMENTATION)) {
							shown.add(iEjb);
						} else if (hiddenRelnTypes.contains(EJBDesignType.EJB_IMPLEMENTATION)) {
							hidden.add(iEjb);
						}
					}
				}
			} else {
				Trace.trace(UMLEjbUIPlugin.getDefault(), "Show/Hide relationships: Linked bean is null"); //$NON-NLS-1$
			}
		}
	}

	//-
	//Filter Relationships EJBJar-----------------------------------------------------------------------------------------
	private void filterRelationships(EJBJar jar, List validElements, Set visualizations, List shownRelnTypes,
			List hiddenRelnTypes, Set shown, Set hidden) {

		{

			// For a jar, every contained bean that is already known gets its manifestation edge,
			// sorted by the manifestation type.
			List manifestations = jar.getEnterpriseBeans();
			for (int h = 0, i = manifestations.size(); h < i; h++) {
				EnterpriseBean manifestation = (EnterpriseBean) manifestations.get(h);

				if (validElements.contains(manifestation)) {
					EObject comObj = EJBManifestationVizAdapter.getInstance().adapt(manifestation,
							UML2Package.eINSTANCE.getManifestation());
					if (shownRelnTypes.contains(EJBDeploymentType.EJB_MANIFESTATION)) {
						shown.add(comObj);
					} else if (hiddenRelnTypes.contains(EJBDeploymentType.EJB_MANIFESTATION)) {
						hidden.add(comObj);
					}
				}
			}

		}
	}

	// --------------------------------------------------------------------------------------------
	// Presets for Show Related Elements
	// Return presets for the Show Related Elements used by the EJB Viz Element
	// Type Selection Page
	public List getPresets(UMLDiagramKind kind, String dialogTitle) {
		// Both arguments are ignored. The same presets are returned for every diagram kind.
		return SelectableElementEJBHelper.getPresets();
	}
}
