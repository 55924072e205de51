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
	 * Each tree the algorithm finds is reported as its own match, rooted at the tree's root and
	 * carrying the whole tree as the matching graph.
	 */
	public void analyze(final IResource resource, final IEngineListener listener){
		// acquire the graph 
		final MergedAutoEdgeGraph graph = R2AJdtPlugin.getDefault().getGraphManager(true,
			listener).getLevel(getGraphLevel()).getLevelGraph();

		// init the inheritance tree algorithm
		final InheritanceTreeAlgorithm ita = new InheritanceTreeAlgorithm((IMergedGraph)graph, getMaximumDepth());

		// A failure in the algorithm is reported to the listener and does not stop the method. The
		// loop below still runs over whatever trees the algorithm holds afterwards, which may be
		// none or only some.
		try {
			// run the algorithm
			ita.run();
		}
		catch(Exception e){
			// The message key is looked up per class through RSAPlugin, so each subclass needs its
			// own resource entry.
			listener.error(e,RSAPlugin.getDefault().getString(getClass(),INHERITANCE_ERROR));
		}
		// iterate over trees
		for(final Iterator itree = ita.trees(); itree.hasNext();){
			// The iterator yields ITree values, and the cast throws ClassCastException if the
			// algorithm returns anything else.
			final ITree inheritanceTree = (ITree)itree.next();

			// create a new match
			final ISingleObjectPatternMatch match = new StructuralanalysisFactoryImpl()
				.createISingleObjectPatternMatch();

			// set the tree root as matching object
			match.setMatchingObject(inheritanceTree.getRoot());

			// set match rule name
			match.setRuleName(getName());

			// A JavaModelException while linking a root skips only that tree's match. The other
			// trees are still reported.
			try {
				// add matching link
				addMatchLink(match, inheritanceTree.getRoot());

				// set match's subgraph
				match.setMatchingGraph(inheritanceTree);

				// report match
				listener.foundMatch(match);
			}
			catch(JavaModelException e){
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
	 * These strings are resource key names, not user-visible text.
	 */
	private final static String INHERITANCE_ERROR ="INHERITANCE_ERROR_";

	protected IInheritanceTreeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIInheritanceTree();
	}

	public int getMaximumDepth() {
		return maximumDepth;
	}

	/**
	 * Feature ID 11 is used here as well, because this class adds only one feature after the ten
	 * inherited ones (IDs 0 to 10). It must stay in step with case 11 below.
	 */
	public void setMaximumDepth(int newMaximumDepth) {
		int oldMaximumDepth = maximumDepth;
		maximumDepth = newMaximumDepth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11,
					oldMaximumDepth, maximumDepth));
	}

	/**
	 * Only resource filters (ID 6) are handled as an inverse reference here. A negative feature ID
	 * means the container link itself, so the container is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6 : // resource filters
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd,
						msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective access to features 0 to 11. Maximum depth is boxed because the method returns
	 * Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : // name
				return getName();
			case 1 : // category path
				return getCategoryPath();
			case 2 : // resource type
				return getResourceType();
			case 3 : // xml file URL
				return getXmlFileURL();
			case 4 : // supported file extensions
				return getSupportedFileExtensions();
			case 5 : // quick
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case 6 : // resource filters
				return getResourceFilters();
			case 7 : // user defined
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case 8 : // meta rule
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case 9 : // severity
				return getSeverity();
			case 10 : // graph level
				return getGraphLevel();
			case 11 : // maximum depth
				return new Integer(getMaximumDepth());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * eSet casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. A null passed for an int or boolean feature throws NullPointerException
	 * when it is unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : // name
				setName((String)newValue);
				return;
			case 1 : // category path
				setCategoryPath((String[])newValue);
				return;
			case 2 : // resource type
				setResourceType((ResourceType)newValue);
				return;
			case 3 : // xml file URL
				setXmlFileURL((URL)newValue);
				return;
			case 4 : // supported file extensions
				setSupportedFileExtensions((String[])newValue);
				return;
			case 5 : // quick
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case 6 : // resource filters
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case 7 : // user defined
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case 8 : // meta rule
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case 9 : // severity
				setSeverity((ProblemSeverity)newValue);
				return;
			case 10 : // graph level
				setGraphLevel((String)newValue);
				return;
			case 11 : // maximum depth
				setMaximumDepth(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting maximum depth sets it back to 0, which is the value eIsSet compares against.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : // name
				setName("default");
				return;
			case 1 : // category path
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case 2 : // resource type
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case 3 : // xml file URL
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case 4 : // supported file extensions
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case 5 : // quick
				setQuick(true);
				return;
			case 6 : // resource filters
				getResourceFilters().clear();
				return;
			case 7 : // user defined
				setUserDefined(false);
				return;
			case 8 : // meta rule
				setMetaRule(false);
				return;
			case 9 : // severity
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case 10 : // graph level
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case 11 : // maximum depth
				setMaximumDepth(MAXIMUM_DEPTH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default. Setting maximum depth to 0
	 * explicitly still reports as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : // name
				return !"default".equals(name);
			case 1 : // category path
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT
					.equals(categoryPath);
			case 2 : // resource type
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case 3 : // xml file URL
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT
					.equals(xmlFileURL);
			case 4 : // supported file extensions
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null
						: !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case 5 : // quick
				return !quick;
			case 6 : // resource filters
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7 : // user defined
				return userDefined;
			case 8 : // meta rule
				return metaRule;
			case 9 : // severity
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case 10 : // graph level
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT
					.equals(graphLevel);
			case 11 : // maximum depth
				return maximumDepth != MAXIMUM_DEPTH_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base description, because their attributes are not loaded.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maximumDepth: ");
		result.append(maximumDepth);
		result.append(')');
		return result.toString();
	}

} //IInheritanceTreeImpl
