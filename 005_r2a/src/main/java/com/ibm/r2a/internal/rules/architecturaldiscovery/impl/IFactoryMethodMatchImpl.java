package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.impl.IMatchImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternMatchImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralMatchImpl;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IType;

/**
 * An implementation of the model object '<em><b>IFactory Method Match</b></em>'.
 * <!-- begin-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch#getCreator <em>Creator</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch#getProduct <em>Product</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch#getConcreteCreators <em>Concrete Creators</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch#getConcreteProducts <em>Concrete Products</em>}</li>
 * </ul>
 * </p>
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class IFactoryMethodMatchImpl extends ISingleObjectPatternMatchImpl implements IFactoryMethodMatch
{
	/**
	 * the creator type
	 */
	private IType creator;

	/**
	 * the product type
	 */
	private IType product;

	/**
	 * the concrete creator types
	 */
	private IType[] concreteCreators;

	/**
	 * the concrete product types
	 */
	private IType[] concreteProducts;

	/** 
	 * Constructor
	 *
	 * @generated NOT
	 */
	protected IFactoryMethodMatchImpl()
	{
		super();
	}

	/**
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIFactoryMethodMatch();
	}

	/** 
	 * Constructor
	 *
	 * @generated NOT
	 */
	public IFactoryMethodMatchImpl(IType irCreator, IType irProduct, IType[] irConcreteCreators, IType[] irConcreteProducts)
	{
		super();
		creator = irCreator;
		product = irProduct;
		concreteCreators = irConcreteCreators;
		concreteProducts = irConcreteProducts;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IType getCreator()
	{
		return creator;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IType getProduct()
	{
		return product;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IType[] getConcreteCreators()
	{
		return concreteCreators;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IType[] getConcreteProducts()
	{
		return concreteProducts;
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
				case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCH_LINKS :
					return ((InternalEList)getMatchLinks()).basicRemove(otherEnd, msgs);
				default :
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__STATUS :
				return getStatus();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__RULE_NAME :
				return getRuleName();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCH_LINKS :
				return getMatchLinks();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__GRAPH_LEVEL :
				return getGraphLevel();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCHING_GRAPH :
				return getMatchingGraph();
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__STATUS :
				setStatus((MatchStatus)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__RULE_NAME :
				setRuleName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCH_LINKS :
				getMatchLinks().clear();
				getMatchLinks().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__GRAPH_LEVEL :
				setGraphLevel((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCHING_GRAPH :
				setMatchingGraph((IGraph)newValue);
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__STATUS :
				setStatus(IMatchImpl.STATUS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__RULE_NAME :
				setRuleName(IMatchImpl.RULE_NAME_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCH_LINKS :
				getMatchLinks().clear();
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__GRAPH_LEVEL :
				setGraphLevel(IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCHING_GRAPH :
				setMatchingGraph(IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT);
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__STATUS :
				return status != IMatchImpl.STATUS_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__RULE_NAME :
				return IMatchImpl.RULE_NAME_EDEFAULT == null ? ruleName != null : !IMatchImpl.RULE_NAME_EDEFAULT.equals(ruleName);
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCH_LINKS :
				return matchLinks != null && !matchLinks.isEmpty();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__GRAPH_LEVEL :
				return IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralMatchImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH__MATCHING_GRAPH :
				return IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT == null ? matchingGraph != null : !IStructuralMatchImpl.MATCHING_GRAPH_EDEFAULT.equals(matchingGraph);
		}
		return eDynamicIsSet(eFeature);
	}

} //IFactoryMethodMatchImpl
