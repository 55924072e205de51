/*
 * Finds inheritance trees in the graph at this rule's configured level and reports one match per
 * tree, with the tree's root as the matching object and the whole tree as its matching subgraph.
 * analyze takes the level graph from the plugin's graph manager, runs InheritanceTreeAlgorithm
 * with the maximum depth attribute, then builds, links and reports a match for each tree the
 * algorithm yields. Failures from the algorithm and from adding match links are reported to the
 * listener rather than thrown. The rest is EMF model support: a notifying accessor pair for
 * maximum depth, plus reflective get, set, unset and is-set methods that dispatch on feature IDs
 * and fall back to dynamic features for any ID they do not list.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.StructuralanalysisFactoryImpl;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.ITree;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.JavaModelException;

/**
 * An implementation of the model object '<em><b>IInheritance Tree</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IInheritanceTreeImpl#getMaximumDepth
 * <em>Maximum Depth</em>}</li>
 * </ul>
 * </p>
 */
public class IInheritanceTreeImpl extends ISingleObjectPatternImpl
		implements
			IInheritanceTree {

	/**
	 * The level graph is cast to IMergedGraph for the algorithm, and the maximum depth is read
	 * once at this point, so one run uses a single depth value throughout.
	 */
	public void analyze(final IResource resource, final IEngineListener listener){
		// acquire the graph 
		final MergedAutoEdgeGraph graph = R2AJdtPlugin.getDefault().getGraphManager(true,
			listener).getLevel(getGraphLevel()).getLevelGraph();

		// init the inheritance tree algorithm
		final InheritanceTreeAlgorithm ita = new InheritanceTreeAlgorithm((IMergedGraph)graph, getMaximumDepth());

		// A failure in the algorithm is reported, not rethrown; control still reaches the loop
		// below, so whatever trees the algorithm then exposes are still turned into matches.
		try {
			// run the algorithm
			ita.run();
		}
		catch(Exception e){
			// The exception goes to the listener together with a message looked up by key in the
			// plugin's string table.
			listener.error(e,RSAPlugin.getDefault().getString(getClass(),INHERITANCE_ERROR));
		}
		// iterate over trees
		for(final Iterator itree = ita.trees(); itree.hasNext();){
			// Each tree gets a fresh match from a new factory instance; the root is used both as
			// the matching object and as the target of the match link.
			final ITree inheritanceTree = (ITree)itree.next();

			// create a new match
			final ISingleObjectPatternMatch match = new StructuralanalysisFactoryImpl()
				.createISingleObjectPatternMatch();

			// set the tree root as matching object
			match.setMatchingObject(inheritanceTree.getRoot());

			// set match rule name
			match.setRuleName(getName());

			// If adding the link throws, the matching graph is not set and foundMatch is skipped,
			// so that tree yields no match and the loop moves on to the next tree.
			try {
				// add matching link
				addMatchLink(match, inheritanceTree.getRoot());

				// set match's subgraph
				match.setMatchingGraph(inheritanceTree);

				// report match
				listener.foundMatch(match);
			}
			catch(JavaModelException e){
				// Same reporting path as the algorithm failure above, but with the matching-link
				// message key.
				listener.error(e,RSAPlugin.getDefault().getString(getClass(),MATCHING_LINK_ERROR));
			}
		}
	}
	/**
	 * The default value of the '{@link #getMaximumDepth() <em>Maximum Depth</em>}' attribute.
	 * 
	 * @see #getMaximumDepth()
	 */
	protected static final int MAXIMUM_DEPTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaximumDepth() <em>Maximum Depth</em>}' attribute.
	 * 
	 * @see #getMaximumDepth()
	 */
	protected int maximumDepth = MAXIMUM_DEPTH_EDEFAULT;

	// static variables for reporting mechanism
	private static final String MATCHING_LINK_ERROR ="MATCHING_LINK_ERROR_";
	/**
	 * Both constants are keys passed to getString, not the text shown to the user.
	 */
	private final static String INHERITANCE_ERROR ="INHERITANCE_ERROR_";

	/**
	 * Protected, so instances are expected to come from the package's factory rather than from
	 * direct construction by callers.
	 */
	protected IInheritanceTreeImpl() {
		super();
	}

	/**
	 * EMF uses this metaclass to resolve feature IDs in the reflective methods below.
	 */
	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIInheritanceTree();
	}

	public int getMaximumDepth() {
		return maximumDepth;
	}

	/**
	 * Uses the same feature ID as the reflective methods below; this class adds only this one
	 * feature after the inherited ones.
	 */
	public void setMaximumDepth(int newMaximumDepth) {
		// The old value is kept so the notification can carry it. For example, going from 0 to 3
		// sends a SET with old 0 and new 3.
		int oldMaximumDepth = maximumDepth;
		maximumDepth = newMaximumDepth;
		// The field is already updated at this point, so listeners that read the attribute while
		// handling the notification see the new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__MAXIMUM_DEPTH,
					oldMaximumDepth, maximumDepth));
	}

	/**
	 * Only resource filters are handled as an inverse reference here. A negative feature ID
	 * means the container link itself, so the container is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		// eDerivedStructuralFeatureID maps an ID that is relative to baseClass into this class's
		// numbering before the switch compares it.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_FILTERS : // resource filters
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd,
						msgs);
				// Any other non-negative feature is handed to the dynamic handler.
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective access to all features. Maximum depth is boxed because the method returns
	 * Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature is first mapped to this class's ID. Boolean attributes come back as the
		// shared Boolean constants, and any feature not listed is left to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__NAME : // name
				return getName();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__CATEGORY_PATH : // category path
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_TYPE : // resource type
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__XML_FILE_URL : // xml file URL
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__QUICK : // quick
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_FILTERS : // resource filters
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__USER_DEFINED : // user defined
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__META_RULE : // meta rule
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SEVERITY : // severity
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__GRAPH_LEVEL : // graph level
				return getGraphLevel();
			// The only feature added by this class. The others repeat inherited attributes under
			// this class's IDs.
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__MAXIMUM_DEPTH : // maximum depth
				return new Integer(getMaximumDepth());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values are cast without checks: a value of the wrong type throws ClassCastException, and
	 * null for quick, user defined, meta rule or maximum depth throws NullPointerException when it
	 * is unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__NAME : // name
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__CATEGORY_PATH : // category path
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_TYPE : // resource type
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__XML_FILE_URL : // xml file URL
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__QUICK : // quick
				setQuick(((Boolean)newValue).booleanValue());
				return;
			// Replaces the whole filter list rather than merging: the list is cleared, then
			// refilled from the given collection, which must be a Collection.
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_FILTERS : // resource filters
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__USER_DEFINED : // user defined
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__META_RULE : // meta rule
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SEVERITY : // severity
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__GRAPH_LEVEL : // graph level
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__MAXIMUM_DEPTH : // maximum depth
				setMaximumDepth(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case restores the same default value that eIsSet compares against, so right after
	 * eUnset, eIsSet reports false for that feature.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__NAME : // name
				// The literal "default" must match the check in eIsSet, or an unset name would
				// still read as set.
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__CATEGORY_PATH : // category path
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_TYPE : // resource type
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__XML_FILE_URL : // xml file URL
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__QUICK : // quick
				// Quick defaults to true, unlike user defined and meta rule, which default to
				// false.
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_FILTERS : // resource filters
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__USER_DEFINED : // user defined
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__META_RULE : // meta rule
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SEVERITY : // severity
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__GRAPH_LEVEL : // graph level
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__MAXIMUM_DEPTH : // maximum depth
				setMaximumDepth(MAXIMUM_DEPTH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when its value differs from the default that eUnset restores.
	 * Null defaults are handled by comparing the field with null instead of calling equals.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__NAME : // name
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__CATEGORY_PATH : // category path
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT
					.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_TYPE : // resource type
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__XML_FILE_URL : // xml file URL
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT
					.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SUPPORTED_FILE_EXTENSIONS : // supported file extensions
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null
						: !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__QUICK : // quick
				// Because quick defaults to true, only false counts as set.
				return !quick;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__RESOURCE_FILTERS : // resource filters
				// A filter list that was never created and an empty one both count as unset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__USER_DEFINED : // user defined
				return userDefined;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__META_RULE : // meta rule
				return metaRule;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__SEVERITY : // severity
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__GRAPH_LEVEL : // graph level
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT
					.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE__MAXIMUM_DEPTH : // maximum depth
				// Depth 0 counts as unset; any other value, including a negative one, counts as
				// set.
				return maximumDepth != MAXIMUM_DEPTH_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form and skips the attribute suffix.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// For example, with depth 4 the inherited text is followed by " (maximumDepth: 4)".
		result.append(" (maximumDepth: ");
		result.append(maximumDepth);
		result.append(')');
		return result.toString();
	}

} //IInheritanceTreeImpl
