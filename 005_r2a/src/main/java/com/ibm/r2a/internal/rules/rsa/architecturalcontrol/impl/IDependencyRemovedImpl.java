package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.EngineFactoryImpl;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolFactory;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.impl.MutableGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.JavaModelException;

public class IDependencyRemovedImpl extends IStructuralPatternImpl implements IDependencyRemoved {

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IDependencyRemovedImpl() {
		super();
		setResourceType(ResourceType.ROOT_LITERAL);
	}

	/** 
	 * {@inheritDoc}.
	 */
    public void analyze(IResource resource, IEngineListener listener) {
    IGraph structuralGraph = R2AJdtPlugin.getDefault().getGraphManager(true, listener).getLevel(getGraphLevel()).getLevelGraph();
        if (structuralGraph.findEdge(getFrom(), getTo()) == null) {
            IDependencyRemovedMatch match = controlFactory.createIDependencyRemovedMatch();
            setBasicInfo(match, getFrom(), getTo());
            try {
                setMatchLinks(match, listener);
                setGraph(match, structuralGraph);
                listener.foundMatch(match);
            } catch (JavaModelException e) {
                listener.error(e, (RSAPlugin.getDefault().getString(getClass(), MATCHING_LINK_ERROR)));
            }
        }
    }

	private void setBasicInfo(IDependencyRemovedMatch match, Object from, Object to) {
		match.setRuleName(getName());
		match.setGraphLevel(getGraphLevel());
		
		match.setFrom(from);
		match.setTo(to);
    }

    /**
     * Sets the match links of a given match
     * @param match The match that needs the match links to be set
     * @param listener The engine listener
     * @throws JavaModelException Thrown in case of any problem accessing a resource
     */
    private void setMatchLinks(IDependencyRemovedMatch match, IEngineListener listener) throws JavaModelException {
		addMatchLink(match, match.getFrom());
		addMatchLink(match, match.getTo());
    }
    
    /**
     * Sets the matching graph of a given match. This graph will contain only nodes and no edges, as the only edge is the one missing.
     * @param match The match that needs the graph to be set
     * @param structuralGraph The structural graph
     */
    private void setGraph(IDependencyRemovedMatch match, IGraph structuralGraph) {
        MutableGraph matchingGraph = new MutableGraph(2);
        matchingGraph.addNode(match.getFrom(), structuralGraph.getNodeType(match.getFrom()));
        matchingGraph.addNode(match.getTo(), structuralGraph.getNodeType(match.getTo()));
        match.setMatchingGraph(matchingGraph);
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    @Override
    protected EClass eStaticClass() {
		return ArchitecturalcontrolPackage.eINSTANCE.getIDependencyRemoved();
	}
    
    public Object getFrom() {
        throw new UnsupportedOperationException();
    }
    
    public Object getTo() {
        throw new UnsupportedOperationException();
    }
    
    /**
	 * The name of the plugin resource where a translatable string 
	 * for the error in the match is specified
	 */
    private static final String MATCHING_LINK_ERROR = "MATCHING_LINK_ERROR_"; //$NON-NLS-1$

    private ArchitecturalcontrolFactory controlFactory = new ArchitecturalcontrolFactoryImpl();
    
    private EngineFactory engineFactory = new EngineFactoryImpl();

	/**
	 * @generated NOT
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {    
				case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_FILTERS:
					return ((InternalEList<?>)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @generated
	 */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__NAME:
				return getName();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SEVERITY:
				return getSeverity();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__GRAPH_LEVEL:
				return getGraphLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__NAME:
				setName((String)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__QUICK:
				setQuick((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__NAME:
				setName("default");
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__QUICK:
				setQuick(true);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__GRAPH_LEVEL:
				setGraphLevel(GRAPH_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__NAME:
				return !"default".equals(name);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__QUICK:
				return quick != true;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__USER_DEFINED:
				return userDefined != false;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__META_RULE:
				return metaRule != false;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED__GRAPH_LEVEL:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

}
