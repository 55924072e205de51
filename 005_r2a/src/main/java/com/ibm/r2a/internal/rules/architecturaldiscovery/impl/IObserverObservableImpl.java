package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.util.ArchitectureDiscoveryUtils;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.impl.FilteredGraph;
import com.ibm.r2a.internal.util.graph.impl.MergedGraph;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import com.ibm.r2a.internal.jdt.CallsGraph;
import com.ibm.r2a.internal.jdt.ContainsGraph;
import com.ibm.r2a.internal.jdt.ExtendsGraph;
import com.ibm.r2a.internal.jdt.ImplementsGraph;
import com.ibm.r2a.internal.jdt.UsesGraph;

/**
 * This rule analyzes the presence of the Observable/Observer pattern. 
 * It checks for the presence of observable/observer pattern using a naming convention of the method used 
 * to register observer from the user defined attribute 'methodPrefixes'.
 * 
 */
public class IObserverObservableImpl extends ISingleObjectPatternImpl
		implements IObserverObservable {

	/**
	 * The cached value of the '{@link #getMethodPrefixes() <em>Method Prefixes</em>}' attribute list.
	 * @see #getMethodPrefixes()
	 * @generated
	 * @ordered
	 */
	protected EList methodPrefixes = null;


	private static final String REGISTER_DEFAULT_PATTERN = "listener";
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl#satisfies(java.lang.Object, com.ibm.r2a.internal.util.graph.IGraph)
	 */
	public boolean satisfies(Object o, IGraph g) {
		boolean satisfies = false;

		try {
			if (!ArchitectureDiscoveryUtils.isClass(o))
				return false;

			IMergedGraph graph = (IMergedGraph) g;
			IType observable = (IType) o;

			MergedGraph inheritanceGraph = new MergedGraph();
			inheritanceGraph.addGraph(graph.findGraph(ExtendsGraph.class));
			inheritanceGraph.addGraph(graph.findGraph(ImplementsGraph.class));

			MergedGraph usesGraph = new MergedGraph();
			usesGraph.addGraph(graph.findGraph(UsesGraph.class));
			usesGraph.addGraph(graph.findGraph(ContainsGraph.class));

			IGraph callsGraph = graph.findGraph(CallsGraph.class);

			//first check if class calls register method
			
			AlgorithmUtils.GraphInclusionFilter filter = new AlgorithmUtils.GraphInclusionFilter();
			for (Iterator it = AlgorithmUtils.getDisctinctIncomingEdges(observable, callsGraph); it.hasNext();) {
				IEdge inbound = (IEdge) it.next();  //caller edge
				Object observer = inbound.getFrom();  //caller
				IEdge inh = inheritanceGraph.findEdge(observer, observable);
				IEdge use;

				if(inh != null) continue; //skip the register calls from super-class to its (sub-)class - the super class itself is usually and observable. Checks its observers through usesGraph
				
				if(hasRegisterMethod(observable, (IType) observer, inheritanceGraph) == false) continue; //skip if the class does not have method defined for observation 
				
				//check if the observer(the base case): uses
				use = usesGraph.findEdge(observer, observable);
				
				if (use != null) {  //the base case: the observer uses the observable
					if (satisfies == false) {
						satisfies = true;
						this.initPattern(false);
						this.observerObservableGraph = new FilteredGraph(g, filter);
						this.observable = observable;
					}

					if(!lObservers.contains(observer))
						lObservers.add(observer);
					
					//add observer and use edge to the filter graph
					((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(inbound);
					((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(use);
				} else {  //check if its local super class also uses
					for (Iterator it1 = AlgorithmUtils.getLocalInputGraph(observer, inheritanceGraph).edges(); it1.hasNext();)
					{
						IEdge edge = (IEdge) it1.next();    //edge to super
						IType from = (IType) edge.getFrom();  //superclass
						use = usesGraph.findEdge(from, observable);
						if (use == null)
							continue;
						
						if (satisfies == false) {
							satisfies = true;
							this.initPattern(false);
							this.observerObservableGraph = new FilteredGraph(g, filter);
							this.observable = observable;
						}
						
						if(!lObservers.contains(observer))
							lObservers.add(observer);
						if(!lObservers.contains(from))
							lObservers.add(from);
											
						((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(inbound);
						((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(use);
						((AlgorithmUtils.IGraphInclusionFilter) filter).includeEdge(edge);
					}
				}
			}

			if (!satisfies )
			{
				this.initPattern(true);
			}
			return satisfies;
		} catch (JavaModelException e) {
			RSAPlugin.getDefault().error(e);
		}
		
		return satisfies;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl#createMatch()
	 */
	protected ISingleObjectPatternMatch createMatch() {
		return new IObserverObservableMatchImpl(observable, this.getObservers());
	}

	/**
	 * Checks if observable registers observer using the naming conventions. 
	 * @param observable
	 * @param observer
	 * @param inheritanceGraph 
	 * @return true if a register method is found
	 */
	private boolean hasRegisterMethod(IType observable, IType observer, IGraph inheritanceGraph) {
		int size;
		
		//check for methods of the current observer using the method prefixes given by user
		if(methodPrefixes != null)
		{
			size = this.methodPrefixes.size();
			for(int i=0; i<size; i++)
			{
				if (hasRegisterMethod(observable, observer, inheritanceGraph, (String) methodPrefixes.get(i)) == true) return true;
			}
		}
		
		//check for methods of the current observer using the default call back pattern
		if (hasRegisterMethod(observable, observer, inheritanceGraph, REGISTER_DEFAULT_PATTERN) == true) return true;
		
		return false;
	}
	
	private boolean hasRegisterMethod(IType observable, IType observer, IGraph inheritanceGraph, String pattern)
	{
		//first check the observer itself
		if(ArchitectureDiscoveryUtils.findMethod(observable, observer, null, pattern) != null)  //the base case: current observer has register method
			return true;  
		else  //check for super classes of observer
		{
			IEdge edge;
			int size = inheritanceGraph.getIncomingEdgeCount(observer);
			for(int i=0; i<size; i++)
			{
				edge = inheritanceGraph.getIncomingEdge(observer, i);
				IType supclass = (IType) edge.getFrom();
				if (ArchitectureDiscoveryUtils.findMethod(observable, supclass, null, pattern) != null)  //current observer has register method
					return true;  
			}
		}
		
		return false;
	}
	
	/**
	 * Initializes the pattern by resetting all global states.
	 */
	private void initPattern(boolean noMatch) {
		this.observerObservableGraph = null;
		this.observable = null;
		if(noMatch)
		{
			this.lObservers = null;
		}
		else
		{
			this.lObservers = new ArrayList(10);
		}
	}
	
	/**
	 * Returns true if the given object is of type IType and the isInterface() method on IType returns true.
	 * @param o
	 * @return boolean
	 */
	private boolean isInterface(Object o) throws JavaModelException {
		if (o instanceof IType && ((IType) o).isInterface()) {
			return true;
		}
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl#setMatchingGraph(com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch, java.lang.Object, com.ibm.r2a.internal.util.graph.IGraph)
	 */
	protected void setMatchingGraph(ISingleObjectPatternMatch singleObjectPatternMatch,
									Object patternObject, 
									IGraph structuredEngineGraph) {
		singleObjectPatternMatch.setMatchingGraph(this.observerObservableGraph);
	}
	
	/**
	 * The graph containing all the elements that satisfy the CallbackPattern. 
	 */
	private IGraph observerObservableGraph;

	/**
	 * The observable
	 */
	private IType observable;
	
	/**
	 * The list of observers observed
	 */
	private List lObservers;

	/**
	 * <!-- begin-user-doc -->
	 * An implementation of the model object '<em><b>Observer Observable</b></em>'.
	 * <!-- end-user-doc -->
	 * <p>
	 * The following features are implemented:
	 * </p>
	 * <ul>
	 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.impl.IObserverObservableImpl#getMethodPrefixes <em>Method Prefixes</em>}</li>
	 * </ul>
	 * @generated
	 */
	protected IObserverObservableImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIObserverObservable();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getMethodPrefixes()
	{
		if (methodPrefixes == null)
		{
			methodPrefixes = new EDataTypeUniqueEList(String.class, this, ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__METHOD_PREFIXES);
		}
		return methodPrefixes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IType[] getObservers() {
		return (IType[]) ArrayUtils.toTypedArray(lObservers, IType.class);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IType getObservable() {
		return observable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__NAME:
				return getName();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__CATEGORY_PATH:
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_TYPE:
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__XML_FILE_URL:
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_FILTERS:
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SEVERITY:
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__GRAPH_LEVEL:
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__METHOD_PREFIXES:
				return getMethodPrefixes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__NAME:
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__QUICK:
				setQuick((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__USER_DEFINED:
				setUserDefined((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__META_RULE:
				setMetaRule((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SEVERITY:
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__GRAPH_LEVEL:
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__METHOD_PREFIXES:
				getMethodPrefixes().clear();
				getMethodPrefixes().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__NAME:
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__CATEGORY_PATH:
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_TYPE:
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__XML_FILE_URL:
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__QUICK:
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__USER_DEFINED:
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__META_RULE:
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SEVERITY:
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__GRAPH_LEVEL:
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__METHOD_PREFIXES:
				getMethodPrefixes().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__NAME:
				return "default" == null ? name != null : !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__CATEGORY_PATH:
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_TYPE:
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__XML_FILE_URL:
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SUPPORTED_FILE_EXTENSIONS:
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__QUICK:
				return !quick;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__USER_DEFINED:
				return userDefined;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__META_RULE:
				return metaRule;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__SEVERITY:
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__GRAPH_LEVEL:
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE__METHOD_PREFIXES:
				return methodPrefixes != null && !methodPrefixes.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (methodPrefixes: ");
		result.append(methodPrefixes);
		result.append(')');
		return result.toString();
	}
	
} // IObserverObservableImpl
