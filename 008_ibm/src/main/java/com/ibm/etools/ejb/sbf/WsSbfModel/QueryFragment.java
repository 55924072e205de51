package com.ibm.etools.ejb.sbf.WsSbfModel;

import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import java.util.Collection;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * One fragment of a facade query: a data object reached through a container-managed relationship, with its alias, ordering and child fragments.
 */
public interface QueryFragment extends EObject {
	/** Returns the 'sdo' feature. */
	SDOModel getSdo();

	/** Sets the 'sdo' feature. */
	void setSdo(SDOModel newSdo);

	/** Returns the 'parent' feature. */
	QueryFragment getParent();

	/** Sets the 'parent' feature. */
	void setParent(QueryFragment newParent);

	/** Returns the 'children' feature. */
	EList getChildren();

	/** Returns the 'alias' feature. */
	String getAlias();

	/** Sets the 'alias' feature. */
	void setAlias(String newAlias);

	/** Returns the 'cmr' feature. */
	String getCmr();

	/** Sets the 'cmr' feature. */
	void setCmr(String newCmr);

	/** Returns the 'index' feature. */
	int getIndex();

	/** Sets the 'index' feature. */
	void setIndex(int newIndex);

	/** Unsets the 'index' feature. */
	void unsetIndex();

	/** Tells whether the 'index' feature is set. */
	boolean isSetIndex();

	/** Returns the 'isDerived' flag. */
	boolean isIsDerived();

	/** Sets the 'isDerived' feature. */
	void setIsDerived(boolean newIsDerived);

	/** Unsets the 'isDerived' feature. */
	void unsetIsDerived();

	/** Tells whether the 'isDerived' feature is set. */
	boolean isSetIsDerived();

	/** Returns the 'orderByClause' feature. */
	String getOrderByClause();

	/** Sets the 'orderByClause' feature. */
	void setOrderByClause(String newOrderByClause);

	/** Returns the 'parentAlias' feature. */
	String getParentAlias();

	/** Sets the 'parentAlias' feature. */
	void setParentAlias(String newParentAlias);

	/** Returns the 'whereClause' feature. */
	String getWhereClause();

	/** Sets the 'whereClause' feature. */
	void setWhereClause(String newWhereClause);

	/** Returns the 'root' flag. */
	boolean isRoot();

	/** Returns the 'query' feature. */
	String getQuery();

	/** Performs hasWhereClause. */
	boolean hasWhereClause();

	/** Performs canGenerate. */
	boolean canGenerate();

	/** Returns the 'childrenCMRNames' feature. */
	Collection getChildrenCMRNames();

}
