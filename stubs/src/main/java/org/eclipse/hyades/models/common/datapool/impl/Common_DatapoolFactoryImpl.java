/*
 * Stand-in for the Hyades/TPTP common models (org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolFactoryImpl): the factory of the model.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.edit.datapool.IDatapool;
import org.eclipse.hyades.edit.datapool.IDatapoolFactory;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.datapool.DPLDatapool;
import org.eclipse.hyades.models.common.datapool.DPLDatapoolSpec;
import org.eclipse.hyades.models.common.datapool.DPLVariable;
import org.eclipse.hyades.models.common.datapool.DPLEquivalenceClass;
import org.eclipse.hyades.models.common.datapool.DPLRecord;
import org.eclipse.hyades.models.common.datapool.DPLCell;
import org.eclipse.hyades.models.common.datapool.Common_DatapoolFactory;

/**
 * Creates the objects of the model.
 */
public class Common_DatapoolFactoryImpl extends HyadesMetaModel.HyadesFactoryImpl implements Common_DatapoolFactory, IDatapoolFactory {

	public DPLDatapool createDPLDatapool() {
		return new DPLDatapoolImpl();
	}

	public DPLDatapoolSpec createDPLDatapoolSpec() {
		return new DPLDatapoolSpecImpl();
	}

	public DPLVariable createDPLVariable() {
		return new DPLVariableImpl();
	}

	public DPLEquivalenceClass createDPLEquivalenceClass() {
		return new DPLEquivalenceClassImpl();
	}

	public DPLRecord createDPLRecord() {
		return new DPLRecordImpl();
	}

	public DPLCell createDPLCell() {
		return new DPLCellImpl();
	}

	/**
	 * Reads the datapool of a file; null when the file holds none.
	 * @param shared whether the resource may be shared; each load reads the file anew here
	 */
	public org.eclipse.hyades.execution.runtime.datapool.IDatapool load(File file, boolean shared) {
		return loadForEdit(file, shared);
	}

	public IDatapool loadForEdit(File file, boolean shared) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new FacadeResourceFactoryImpl());
		Resource resource = resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true);
		for (java.util.Iterator i = resource.getContents().iterator(); i.hasNext();) {
			EObject content = (EObject) i.next();
			if (content instanceof IDatapool)
				return (IDatapool) content;
		}
		return null;
	}

	public void unload(org.eclipse.hyades.execution.runtime.datapool.IDatapool datapool) {
		if (datapool instanceof EObject && ((EObject) datapool).eResource() != null)
			((EObject) datapool).eResource().unload();
	}
}
