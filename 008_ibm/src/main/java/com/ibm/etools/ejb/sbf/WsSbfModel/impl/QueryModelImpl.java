/*
 * Holds one query model as an EMF object: a resolvable reference to the query doclet that declares
 * it, and a lazily created list of query fragments, each of which may have child fragments and an
 * SDO model. The reflective EMF methods route these two features to the typed getters and setters,
 * which send change and proxy-resolution notifications. The other methods only read this state.
 * Names come from the doclet and from the SDO package of the owning project. SDO lists, the query
 * shape and the generation checks walk the fragments: some take root fragments only, some the
 * top-level list, and some the whole tree flattened parent first.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel.impl;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryFragment;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.ejb.sbf.util.SBFUtil;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.jdt.core.IType;

/**
 * The implementation of the '<em><b>Query Model</b></em>' model object.
 */
public class QueryModelImpl extends EObjectImpl implements QueryModel
{
	/**
	 * The cached value of the '{@link #getQueryDoclet() <em>Query Doclet</em>}' reference.
	 * @see #getQueryDoclet()
	 */
	protected QueryDoclet queryDoclet = null;

	/**
	 * The cached value of the '{@link #getFragments() <em>Fragments</em>}' reference list.
	 * @see #getFragments()
	 */
	protected EList fragments = null;

	protected QueryModelImpl()
  {
    super();
  }

	@Override
	protected EClass eStaticClass()
  {
    return WsSbfModelPackage.eINSTANCE.getQueryModel();
  }

	/**
	 * If the stored doclet is an unresolved proxy, it is resolved and stored back, so later calls
	 * skip the resolution; listeners get a RESOLVE notification only when resolution produced a
	 * different object.
	 */
	public QueryDoclet getQueryDoclet()
  {
    if (queryDoclet != null && queryDoclet.eIsProxy())
    {
      QueryDoclet oldQueryDoclet = queryDoclet;
      queryDoclet = (QueryDoclet)eResolveProxy((InternalEObject)queryDoclet);
      if (queryDoclet != oldQueryDoclet)
      {
        if (eNotificationRequired())
          eNotify(new ENotificationImpl(this, Notification.RESOLVE, WsSbfModelPackage.QUERY_MODEL__QUERY_DOCLET, oldQueryDoclet, queryDoclet));
      }
    }
    return queryDoclet;
  }

	/**
	 * Returns the field with no proxy resolution, so the result may still be a proxy; eGet uses it
	 * when resolve is false.
	 */
	public QueryDoclet basicGetQueryDoclet()
  {
    return queryDoclet;
  }

	/**
	 * Listeners, if any, get a SET notification carrying the old and new values, even when both
	 * are the same object.
	 */
	public void setQueryDoclet(QueryDoclet newQueryDoclet)
  {
    QueryDoclet oldQueryDoclet = queryDoclet;
    queryDoclet = newQueryDoclet;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.QUERY_MODEL__QUERY_DOCLET, oldQueryDoclet, queryDoclet));
  }

  public EList getFragments()
  {
    if (fragments == null)
    {
      // The list is created lazily, so the field stays null until first asked for.
      fragments = new EObjectEList(QueryFragment.class, this, WsSbfModelPackage.QUERY_MODEL__FRAGMENTS);
    }
    return fragments;
  }

  @Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      // Any other feature falls through to dynamic handling.
      case WsSbfModelPackage.QUERY_MODEL__QUERY_DOCLET:
        if (resolve)
          return getQueryDoclet();
        return basicGetQueryDoclet();
      case WsSbfModelPackage.QUERY_MODEL__FRAGMENTS:
        return getFragments();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @SuppressWarnings("unchecked")
  @Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSbfModelPackage.QUERY_MODEL__QUERY_DOCLET:
        setQueryDoclet((QueryDoclet)newValue);
        return;
      case WsSbfModelPackage.QUERY_MODEL__FRAGMENTS:
        // The list keeps its identity: it is emptied and then refilled from newValue, which must
        // be a Collection.
        getFragments().clear();
        getFragments().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
	public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSbfModelPackage.QUERY_MODEL__QUERY_DOCLET:
        setQueryDoclet((QueryDoclet)null);
        return;
      case WsSbfModelPackage.QUERY_MODEL__FRAGMENTS:
        getFragments().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
	public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSbfModelPackage.QUERY_MODEL__QUERY_DOCLET:
        return queryDoclet != null;
      case WsSbfModelPackage.QUERY_MODEL__FRAGMENTS:
        // Reads the field rather than calling getFragments, so asking never creates the list; an
        // empty list counts as unset, the same as a missing one.
        return fragments != null && !fragments.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

	public String getName()
	{
		// Without a doclet the name is null, and that null then flows into getRootName, the
		// qualified names and toString.
		return queryDoclet == null ? null : queryDoclet.getName();
	}

	public boolean isReadOnly()
	{
		return queryDoclet == null ? false : queryDoclet.isReadOnly();
	}

  /**
   * Gets the query name converted into an upper-case, word-split field name.
   */
	public String getSdoPackageRootFieldName()
	{
		return AnnotationUtil.INSTANCE.toUpperCaseWordSplit(getName());
	}

    public String getQualifiedQueryModelRootName()
    {
        // Joins package and name with a dot; StringBuffer appends a null package or name as the
        // text null.
        return new StringBuffer().append(getPackageName()).append(".").append(getName()).toString(); //$NON-NLS-1$
    }

    public String getPackageName()
    {
    	// The package comes from the SDO model of the project this object belongs to, not from the
    	// doclet's own Java package.
    	IProject project = AnnotationUtil.INSTANCE.getProject(this);
        return WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project).getSDOPackageJavaPackage();
    }

	public String getAnnotatedClassName()
	{
		return AnnotationUtil.INSTANCE.getAnnotationJavaClassQualifiedName(queryDoclet);
	}

  /**
   * Collects the deep SDO model lists of all root fragments.
   */
  public List getAllDeepSDOModelListFlattened()
  {
    List sdoContainments = new ArrayList();
    for (Iterator iter = getFragments().iterator(); iter.hasNext();)
    {
      QueryFragment fragment = (QueryFragment) iter.next();
      // Only root fragments with an SDO count; each root's SDO appends its deep list into the
      // shared accumulator, and nothing here removes duplicates between roots.
      if (true == fragment.isRoot())
      {
        SDOModel sdo = fragment.getSdo();
        if (null != sdo)
          sdo.getDeepSDOModelListFlattened(sdoContainments);         
      }
    }
    return sdoContainments;
  }

  /**
   * Collects the SDO models of all root fragments together with the models they reference
   * without containing them, each model once.
   */
  public List getNotContainedSDOModelListFlattened()
  {
    List sdoContainments = new ArrayList();
    for (Iterator iter = getFragments().iterator(); iter.hasNext();)
    {
      QueryFragment fragment = (QueryFragment) iter.next();
      if (true == fragment.isRoot())
      {
        SDOModel sdo = fragment.getSdo();
        // The contains check stops a root SDO from being added twice when several root fragments
        // share it; it is added before its own not-contained models are appended into the same
        // list.
        if (null != sdo && !sdoContainments.contains(sdo)){
          sdoContainments.add(sdo);
          sdo.getNotContainedSDOModelListFlattened(sdoContainments);   
          }      
      }
    }
    return sdoContainments;
  }

  public List getSDOListForRoot()
  {
    // Gives the not-contained list, whereas getRootSDOList gives the deep list.
    return getNotContainedSDOModelListFlattened();
  }

  private String[] getQueryShapeArray(List queryShapeList)
  {
    return (String[]) queryShapeList.toArray(new String[queryShapeList.size()]);
  }

  public String[] getQueryShape()
  {
    // Example: root fragment A with child B, then root C, gives the queries of A, B and C in that
    // order, one entry per flattened fragment.
    return getQueryShapeArray(getQueryShapeList());
  }

  private List getQueryShapeList() {
    List fragments = getFragmentsFlattened();
    List queryList = new ArrayList(fragments.size());
    for (int i = 0; i < fragments.size(); i++) { 
      queryList.add(((QueryFragment)fragments.get(i)).getQuery());
    }
    return queryList;
  }

	public String getRootName()
	{
		return getName();
	}

  public List getReferencedSDOs()
  {
    // Unlike getRootSDOs, a root fragment whose SDO is null still adds a null entry here.
    if (fragments == null)
    {
      return Collections.EMPTY_LIST;
    } else
    {
      List sdos = new ArrayList(fragments.size());
      for (int i = 0; i < fragments.size(); i++)
      {
        QueryFragment fragment = (QueryFragment) fragments.get(i);
        if (true == fragment.isRoot())
        {
          sdos.add(fragment.getSdo());
        }
      }
      return sdos;
    }
  }

    public String getQualifiedSDORootName()
    {
        String packageName = getPackageName();
        // With package app.sdo and name Orders this gives app.sdo.Orders; with no package it gives
        // just Orders.
        if (packageName == null)
        {
            return getRootName();
        }
        return new StringBuffer().append(packageName).append(".").append(getRootName()).toString(); //$NON-NLS-1$
    }

	public IFile getSourceFile()
	{
		if (queryDoclet == null)
		{
			return null;
		}
		return AnnotationUtil.INSTANCE.getFileFromDoclet(queryDoclet);
	}

	public boolean hasValueObjectReference(SDOModel vo)
	{
		// Only SDOs of top-level root fragments are compared, so an SDO held only by a child
		// fragment is not found.
		return getReferencedSDOs().contains(vo);
	}

	public boolean hasWhereClause()
	{
		// Only the top-level fragments are asked, and the first one that reports a where clause
		// ends the scan.
		if (fragments != null && !fragments.isEmpty())
		{
			for (int i = 0; i < fragments.size(); i++)
			{
				QueryFragment fragment = (QueryFragment) fragments.get(i);
				if (fragment.hasWhereClause())
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean canGenerate()
	{
		// A proxy model has not been loaded, so it cannot be generated.
		if (eIsProxy())
		{
			return false;
		}
		// Every fragment needs an SDO and must itself be generatable.
		if (fragments != null && !fragments.isEmpty())
		{
			for (int i = 0; i < fragments.size(); i++)
			{
				QueryFragment fragment = (QueryFragment) fragments.get(i);
				if( fragment.getSdo() == null || !fragment.canGenerate())
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			// A model with no fragments at all is not generatable.
			return false;
		}
	}
	
	public Collection getDeepValueObjectsFlattened()
    {
	    // The SDOs come from every top-level fragment, root or not, skipping those with no SDO.
	    return SBFUtil.INSTANCE.getDeepValueObjectsFlattened(getSDOs());
    }
    
	private List getSDOs() {
		if (fragments != null && !fragments.isEmpty()) {
			List sdos = new ArrayList(fragments.size());
			for (int i = 0; i < fragments.size(); i++) {
				QueryFragment fragment = (QueryFragment) fragments.get(i);
				if( fragment.getSdo() != null) {
					sdos.add(fragment.getSdo());
				}
			}
			return sdos;
		} else {
			return Collections.EMPTY_LIST;
		}
	}
    
	public List getRootSDOs() {
		if (fragments != null && !fragments.isEmpty()) {
			List sdos = new ArrayList(fragments.size());
			for (int i = 0; i < fragments.size(); i++) {
				QueryFragment fragment = (QueryFragment) fragments.get(i);
				// Both conditions must hold before an SDO is added, so the result never contains
				// null.
				if (true == fragment.isRoot() && fragment.getSdo() != null ) {
					sdos.add(fragment.getSdo());
				}
			}
			return sdos;
		} else {
			return Collections.EMPTY_LIST;
		}
    }    

    public boolean canDelete()
    {
        return AnnotationUtil.INSTANCE.canGenerate(this);
    }

    public String toString()
    {
        // Example: a query named Orders prints as QueryModelImpl(Orders), and one without a doclet
        // prints as QueryModelImpl(null).
        return new StringBuffer().append("QueryModelImpl(").append(getName()).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }

  /**
   * Tells whether any field of the flattened SDO models is a contained one.
   */
  public boolean hasAnyContainedModel()
  {
    List sdoList = getAllDeepSDOModelListFlattened();
    for (int i = 0; i < sdoList.size(); i++)
    {
      SDOModel sdo = (SDOModel) sdoList.get(i);
      List fields = sdo.getFieldDescriptors();
      // A null field list is skipped; the first contained field found in any model ends the scan
      // with true.
      if (null != fields)
      {      
        for (int j = 0; j < fields.size(); j++)
        {
          FieldDescriptor fd = (FieldDescriptor)fields.get(j);
          if (true == fd.isContained())
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Returns all fragments and their children, each parent before its children.
   */
  public List getFragmentsFlattened()
  {
    // Example: top-level fragments [A, D], where A has children B and C, yield A, B, C, D; a
    // missing or empty list yields the shared immutable empty list.
    if (fragments != null && !fragments.isEmpty())
    {
      List result = new ArrayList();
      addChildFragments(fragments, result);
      return result;
    } else
    {
      return Collections.EMPTY_LIST;
    }
  }

  /**
   * This overload and the QueryFragment overload call each other: every fragment is added before
   * its children are visited, giving a depth-first preorder.
   */
  private void addChildFragments(List fragments, List result) {
    for (int i = 0; i < fragments.size(); i++) {
        addChildFragments((QueryFragment)fragments.get(i), result);  
    }    
  }

  private void addChildFragments(QueryFragment parent, List result) {
    result.add(parent);
    List childList = parent.getChildren();
    addChildFragments(childList, result);  
  }

  public List getRootSDOList() {
    // Returns the deep list of root SDOs, not the not-contained list that getSDOListForRoot
    // returns.
    return getAllDeepSDOModelListFlattened();
  }
  
	public IType getSourceType()
	{
		if (queryDoclet == null)
		{
			return null;
		}
		// Null without a doclet; otherwise the Java element found for the doclet is cast to IType.
		return (IType) AnnotationUtil.INSTANCE.getJavaElementFromDoclet(queryDoclet);
	}
}
