package com.ibm.etools.ejb.sbf.WsSbfModel;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.gen.SDORootDescriptor;
import java.util.List;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;

/**
 * A query of a session facade: its fragments over the entity beans and data objects it reads.
 */
public interface QueryModel extends EObject, SDOModelOwner, SDORootDescriptor {
	/** Returns the 'queryDoclet' feature. */
	QueryDoclet getQueryDoclet();

	/** Sets the 'queryDoclet' feature. */
	void setQueryDoclet(QueryDoclet newQueryDoclet);

	/** Returns the 'fragments' feature. */
	EList getFragments();

	/** Returns the 'name' feature. */
	String getName();

	/** Returns the 'readOnly' flag. */
	boolean isReadOnly();

	/** Returns the 'sdoPackageRootFieldName' feature. */
	String getSdoPackageRootFieldName();

	/** Returns the 'qualifiedQueryModelRootName' feature. */
	String getQualifiedQueryModelRootName();

	/** Returns the 'packageName' feature. */
	String getPackageName();

	/** Returns the 'annotatedClassName' feature. */
	String getAnnotatedClassName();

	/** Returns the 'allDeepSDOModelListFlattened' feature. */
	List getAllDeepSDOModelListFlattened();

	/** Returns the 'notContainedSDOModelListFlattened' feature. */
	List getNotContainedSDOModelListFlattened();

	/** Returns the 'queryShape' feature. */
	String[] getQueryShape();

	/** Returns the 'rootName' feature. */
	String getRootName();

	/** Returns the 'referencedSDOs' feature. */
	List getReferencedSDOs();

	/** Returns the 'qualifiedSDORootName' feature. */
	String getQualifiedSDORootName();

	/** Returns the 'sourceFile' feature. */
	IFile getSourceFile();

	/** Performs hasValueObjectReference. */
	boolean hasValueObjectReference(SDOModel vo);

	/** Performs hasWhereClause. */
	boolean hasWhereClause();

	/** Performs canGenerate. */
	boolean canGenerate();

	/** Returns the 'rootSDOs' feature. */
	List getRootSDOs();

	/** Performs canDelete. */
	boolean canDelete();

	/** Performs hasAnyContainedModel. */
	boolean hasAnyContainedModel();

	/** Returns the 'fragmentsFlattened' feature. */
	List getFragmentsFlattened();

	/** Returns the 'rootSDOList' feature. */
	List getRootSDOList();

	/** Returns the 'sourceType' feature. */
	IType getSourceType();

}
