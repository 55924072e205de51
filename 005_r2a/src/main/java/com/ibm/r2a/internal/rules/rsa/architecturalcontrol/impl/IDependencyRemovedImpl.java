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
				case 6:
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
			case 0:
				return getName();
			case 1:
				return getCategoryPath();
			case 2:
				return getResourceType();
			case 3:
				return getXmlFileURL();
			case 4:
				return getSupportedFileExtensions();
			case 5:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getResourceFilters();
			case 7:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return getSeverity();
			case 10:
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
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setCategoryPath((String[])newValue);
				return;
			case 2:
				setResourceType((ResourceType)newValue);
				return;
			case 3:
				setXmlFileURL((URL)newValue);
				return;
			case 4:
				setSupportedFileExtensions((String[])newValue);
				return;
			case 5:
				setQuick((Boolean)newValue);
				return;
			case 6:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case 7:
				setUserDefined((Boolean)newValue);
				return;
			case 8:
				setMetaRule((Boolean)newValue);
				return;
			case 9:
				setSeverity((ProblemSeverity)newValue);
				return;
			case 10:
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
			case 0:
				setName("default");
				return;
			case 1:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case 2:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case 3:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case 4:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case 5:
				setQuick(true);
				return;
			case 6:
				getResourceFilters().clear();
				return;
			case 7:
				setUserDefined(false);
				return;
			case 8:
				setMetaRule(false);
				return;
			case 9:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case 10:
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
			case 0:
				return !"default".equals(name);
			case 1:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case 2:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case 3:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case 4:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case 5:
				return quick != true;
			case 6:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				return userDefined != false;
			case 8:
				return metaRule != false;
			case 9:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case 10:
				return GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}

}
