package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IEngineAlgorithmImpl;
import com.ibm.r2a.internal.engine.impl.IProblemImpl;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.ISingleObjectPatternImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.IStructuralPatternImpl;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IGraphPath;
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
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import com.ibm.r2a.internal.jdt.ExtendsGraph;
import com.ibm.r2a.internal.jdt.ImplementsGraph;
import com.ibm.r2a.internal.jdt.InstantiatesGraph;
import com.ibm.r2a.internal.jdt.UsesGraph;

/**
 * An implementation of the model object '<em><b>IFactory Method</b></em>'.
 * 
 * <!-- begin-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod#getCreator <em>Creator</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod#getProduct <em>Product</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod#getConcreteCreators <em>Concrete Creators</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod#getConcreteProducts <em>Concrete Products</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IFactoryMethodImpl extends ISingleObjectPatternImpl implements IFactoryMethod
{
	/**
	 * the complete factory graph
	 */
	private IGraph factoryGraph;

	/**
	 * a list containing all the concrete products
	 */
	private List lConcreteProducts;

	/**
	 * a list containing all the concrete creators
	 */
	private List lConcreteCreators;

	/**
	 * the creator type
	 */
	private IType creator;

	/**
	 * the product type
	 */
	private IType product;

	/** 
	 * Constructor
	 *
	 * @generated NOT
	 */
	protected IFactoryMethodImpl()
	{
		super();
	}

	/**
	 * @see IPattern#satisfies(Object, IGraph)
	 */
	public boolean satisfies(Object element, IGraph implicitGraph)
	{
		boolean iTypeFound = false;
		boolean iProductFound = false;
		if (element instanceof IType)
		{
			try
			{
				boolean bValue = false;

				//create a merged graph for the specialisation graphs only
				MergedGraph specializationGraph = new MergedGraph();
				specializationGraph.addGraph((IGraph) ((IMergedGraph) implicitGraph).findGraph(ExtendsGraph.class));
				specializationGraph.addGraph((IGraph) ((IMergedGraph) implicitGraph).findGraph(ImplementsGraph.class));

				//get the global output graph for the creator type
				IGraph outputGraph = AlgorithmUtils.getGlobalOutputGraph(element, specializationGraph);

				//get the instantiates graph
				IGraph instantiatesGraph = (IGraph) ((IMergedGraph) implicitGraph).findGraph(InstantiatesGraph.class);

				//get the uses graph
				IGraph usesGraph = (IGraph) ((IMergedGraph) implicitGraph).findGraph(UsesGraph.class);

				//create a new graph inclusion filter to cache the factory edges in it
				AlgorithmUtils.GraphInclusionFilter graphFilter = new AlgorithmUtils.GraphInclusionFilter();

				//iterate over the global output edges and look for a concrete creator
				creatorLoop:
				for (Iterator it = outputGraph.edges(); it.hasNext();)
				{
					Object to = ((IEdge) it.next()).getTo();
					if (to instanceof IType)
					{
						//the target type is a concrete creator candidate
						IType concreteCreator = (IType) to;

						//find the factory methods candidate
						IMethod[] factoryMethods = findFactoryMethodsCandidates((IType) element, concreteCreator);

						//find the products
						for (int i = 0, length = factoryMethods.length; i < length; i++)
						{
							//get the product type
							IType product = JavaCoreUtils.getTypeFromSignature((IType) element, factoryMethods[i].getReturnType());

							//find the instantiates edges between the concrete creator and the product
							IEdge[] instantiatorEdges = findInstantiatorEdges(concreteCreator, product, instantiatesGraph, specializationGraph);
							if (instantiatorEdges.length > 0)
							{
								//first matching factory method found
								if (iTypeFound == false)
								{
									//we found at least one concrete creator
									iTypeFound = true;

									//initialise the class
									initPattern(false);

									//find the matching graph for the pattern
									factoryGraph = new FilteredGraph(implicitGraph, graphFilter);

									//set the creator
									creator = (IType) element;
								}

								//store the product
								if (iProductFound == false)
								{
									this.product = product;
									iProductFound = true;
								}
								else
								{
									if (this.product.equals(product) == false)
									{
										iProductFound = false;
										break creatorLoop;
									}
								}

								//add the concrete creator if not already added
								if (lConcreteCreators.contains(concreteCreator) == false)
									lConcreteCreators.add(concreteCreator);

								//include all useful edges into the graph filter
								graphFilter.includeEdge(usesGraph.findEdge(product, concreteCreator));
								graphFilter.includeEdge(usesGraph.findEdge(product, element));

								//store the edges
								for (int j = 0, length1 = instantiatorEdges.length; j < length1; j++)
								{
									//include the instatiates edge
									graphFilter.includeEdge(instantiatorEdges[j]);

									//include the extends edge to the product
									IEdge edge = specializationGraph.findEdge(product, instantiatorEdges[j].getFrom());
									if (edge != null)
									{
										//store the edge
										graphFilter.includeEdge(edge);

										//add the type to the concrete products
										if (lConcreteProducts.contains(instantiatorEdges[j].getFrom()) == false)
											lConcreteProducts.add(instantiatorEdges[j].getFrom());
									}
									else
									{
										//the product itself is instantiated
										if (product.equals(instantiatorEdges[j].getFrom()) && lConcreteProducts.contains(instantiatorEdges[j].getFrom()) == false)
										{
											lConcreteProducts.add(instantiatorEdges[j].getFrom());
										}
									}
								}
							}
						}
					}
				}

				//if we found at least one creator and one product, then the pattern is satisfied
				if (iTypeFound == true && iProductFound == true)
				{
					bValue = true;
				}
				else
				{
					bValue = false;

					//reset the pattern
					initPattern(true);
				}

				//return the result
				return bValue;
			}
			catch (Exception e)
			{
				//log the error
				RSAPlugin.getDefault().error(e);
			}
		}

		//return false
		return false;
	}

	/**
	 * @see IPattern#createMatch()
	 */
	protected ISingleObjectPatternMatch createMatch()
	{
		return new IFactoryMethodMatchImpl(creator, product, getConcreteCreators(), getConcreteProducts());
	}

	/**
	 * This method is used to initialise the pattern
	 * 
	 * @param bAll  true all members have to be re-initialised
	 */
	private void initPattern(boolean bAll)
	{
		//reset all the attributes
		this.factoryGraph = null;
		this.creator = null;
		this.product = null;

		//do we need to clean all attributes
		if (bAll == true)
		{
			//reset the lists
			this.lConcreteCreators = null;
			this.lConcreteProducts = null;
		}
		else
		{
			//create a new list of concrete creators
			this.lConcreteCreators = new ArrayList(10);

			//create a new list of concrete products
			this.lConcreteProducts = new ArrayList(10);
		}
	}

	/**
	 * 	This method is used to find the edges which link the product with the concrete creator
	 * 	<br>
	 * If the instantiating type is the product type it returns the instantiates edge.
	 * <br>
	 * If there is a direct link (i.e. extends or implements) from the product to the instantiating type,
	 * it returns the instantiates edge; otherwise it returns the edges of the paths between them.
	 * <br>
	 * if there are no result it returns an empty array.
	 * 
	 * @param irConcreteCreator the concrete creator
	 * @param irProduct the product
	 * @param irInstantiatesGraph the instantiates graph
	 * @param irMergedGraph the specialisation graph
	 * 
	 * @return the list of edges
	 */
	private IEdge[] findInstantiatorEdges(IType irConcreteCreator, IType irProduct, IGraph irInstantiatesGraph, IGraph irMergedGraph)
	{
		//create a new list
		List lEdges = new ArrayList(10);

		//iterate over the incoming instantiates edges and find the instantiator edges
		for (int i = 0, iIncomingEdgesCount = irInstantiatesGraph.getIncomingEdgeCount(irConcreteCreator); i < iIncomingEdgesCount; i++)
		{
			IEdge currentEdge = irInstantiatesGraph.getIncomingEdge(irConcreteCreator, i);

			IType from = (IType) currentEdge.getFrom();
			if (from.equals(irProduct) == true)
			{
				lEdges.add(currentEdge);
			}
			else
			{
				//is there a direct link between the product and the 'from' element
				//of the current edge
				if (irMergedGraph.findEdge(irProduct, from) != null)
				{
					lEdges.add(currentEdge);
				}
				else
				{
					//otherwise find the paths
					IGraphPath[] paths = AlgorithmUtils.getPaths(irMergedGraph, irProduct, from, false);
					if (paths.length > 0)
					{
						for (int j = 0, pathLength = paths.length; j < pathLength; j++)
						{
							for (Iterator it = paths[j].edges(); it.hasNext();)
							{
								lEdges.add((IEdge) it.next());
							}
						}
					}
				}
			}
		}

		//convert the list to an array
		return (IEdge[]) ArrayUtils.toTypedArray(lEdges, IEdge.class);
	}

	/**
	 * This method is used to find the factory method candidates declared by the creator type
	 * and implemented by the concrete creator type
	 * 
	 * @param irCreator the creator type
	 * @param irConcreteCreator the concrete creator type
	 * 
	 * @return the candidate methods of the creator type
	 */
	private IMethod[] findFactoryMethodsCandidates(IType irCreator, IType irConcreteCreator)
	{
		//create a new list
		List lMethods = new ArrayList(10);

		try
		{
			//get the methods from the creator and the concrete creator
			IMethod[] creatorMethods = irCreator.getMethods();
			IMethod[] concreteCreatorMethods = irConcreteCreator.getMethods();

			for (int i = 0, creatorMethodsLength = creatorMethods.length; i < creatorMethodsLength; i++)
			{
				//the method has to be public, not static, abstract (or of an interface) and return a known type
				if (Flags.isPublic(creatorMethods[i].getFlags()) == true && Flags.isStatic(creatorMethods[i].getFlags()) == false && JavaCoreUtils.getTypeFromSignature(irCreator, creatorMethods[i].getReturnType()) != null && (Flags.isAbstract(creatorMethods[i].getFlags()) == true || irCreator.isInterface()))
				{
					for (int j = 0, concreteCreatorMethodsLength = concreteCreatorMethods.length; j < concreteCreatorMethodsLength; j++)
					{
						//check if the methods are similar and the matching method in the concrete creator is public and not static
						if (creatorMethods[i].isSimilar(concreteCreatorMethods[j]) == true && Flags.isPublic(concreteCreatorMethods[j].getFlags()) == true && Flags.isStatic(concreteCreatorMethods[j].getFlags()) == false)
						{
							lMethods.add(creatorMethods[i]);
						}
					}
				}
			}
		}
		catch (JavaModelException e)
		{
			//log the error
			RSAPlugin.getDefault().error(e);
			return new IMethod[0];
		}

		return (IMethod[]) ArrayUtils.toTypedArray(lMethods, IMethod.class);
	}

	/**
	 * @see IPattern#setMatchingGraph(ISingleObjectPatternMatch, Object, IGraph)
	 */
	protected void setMatchingGraph(ISingleObjectPatternMatch matchImpl, Object element, IGraph irImplicitGraph)
	{
		//set the matching graph for the current match element
		matchImpl.setMatchingGraph(factoryGraph);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return ArchitecturaldiscoveryPackage.eINSTANCE.getIFactoryMethod();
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
		return (IType[]) ArrayUtils.toTypedArray(lConcreteCreators, IType.class);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IType[] getConcreteProducts()
	{
		return (IType[]) ArrayUtils.toTypedArray(lConcreteProducts, IType.class);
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
				case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_FILTERS :
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__NAME :
				return getName();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__CATEGORY_PATH :
				return getCategoryPath();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_TYPE :
				return getResourceType();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__XML_FILE_URL :
				return getXmlFileURL();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SUPPORTED_FILE_EXTENSIONS :
				return getSupportedFileExtensions();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__QUICK :
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_FILTERS :
				return getResourceFilters();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__USER_DEFINED :
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__META_RULE :
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SEVERITY :
				return getSeverity();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__GRAPH_LEVEL :
				return getGraphLevel();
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__NAME :
				setName((String)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__CATEGORY_PATH :
				setCategoryPath((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_TYPE :
				setResourceType((ResourceType)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__XML_FILE_URL :
				setXmlFileURL((URL)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SUPPORTED_FILE_EXTENSIONS :
				setSupportedFileExtensions((String[])newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__QUICK :
				setQuick((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_FILTERS :
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__USER_DEFINED :
				setUserDefined((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__META_RULE :
				setMetaRule((Boolean)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SEVERITY :
				setSeverity((ProblemSeverity)newValue);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__GRAPH_LEVEL :
				setGraphLevel((String)newValue);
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__NAME :
				setName("default");
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__CATEGORY_PATH :
				setCategoryPath(IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_TYPE :
				setResourceType(IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__XML_FILE_URL :
				setXmlFileURL(IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SUPPORTED_FILE_EXTENSIONS :
				setSupportedFileExtensions(IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__QUICK :
				setQuick(true);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_FILTERS :
				getResourceFilters().clear();
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__USER_DEFINED :
				setUserDefined(false);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__META_RULE :
				setMetaRule(false);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SEVERITY :
				setSeverity(IProblemImpl.SEVERITY_EDEFAULT);
				return;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__GRAPH_LEVEL :
				setGraphLevel(IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT);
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
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__NAME :
				return !"default".equals(name);
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__CATEGORY_PATH :
				return IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !IEngineAlgorithmImpl.CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_TYPE :
				return resourceType != IEngineAlgorithmImpl.RESOURCE_TYPE_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__XML_FILE_URL :
				return IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !IEngineAlgorithmImpl.XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SUPPORTED_FILE_EXTENSIONS :
				return IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !IEngineAlgorithmImpl.SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__QUICK :
				return !quick;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__RESOURCE_FILTERS :
				return resourceFilters != null && !resourceFilters.isEmpty();
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__USER_DEFINED :
				return userDefined;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__META_RULE :
				return metaRule;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__SEVERITY :
				return severity != IProblemImpl.SEVERITY_EDEFAULT;
			case ArchitecturaldiscoveryPackage.IFACTORY_METHOD__GRAPH_LEVEL :
				return IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT == null ? graphLevel != null : !IStructuralPatternImpl.GRAPH_LEVEL_EDEFAULT.equals(graphLevel);
		}
		return eDynamicIsSet(eFeature);
	}
} //IFactoryMethodImpl
