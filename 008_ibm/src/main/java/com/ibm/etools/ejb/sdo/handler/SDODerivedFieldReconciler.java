package com.ibm.etools.ejb.sdo.handler;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.impl.ModelledPersistentAttributeFilter;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.wtp.common.logger.proxy.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.JavaHelpers;

/**
 * Keeps the field descriptors of SDOs that have derived descriptors in step with their bean's CMP
 * attributes.
 */
public class SDODerivedFieldReconciler {
	
	private List changedSDOs;
	private ProjectSDOModel projSdoModel;
	
	public SDODerivedFieldReconciler(IProject project) {
		initializeProjectModel(project);
	}
	
	private void initializeProjectModel(IProject project) {
		projSdoModel = WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project);
	}
	
	/**
	 * Returns only the SDOs that changed, possibly the same one more than once across calls,
	 * because changedSDOs accumulates over the reconciler's lifetime.
	 */
	public Collection reconcile(Collection javaSources){
		if (javaSources == null || javaSources.isEmpty())
			return Collections.EMPTY_LIST;
				
		Iterator i = javaSources.iterator();
		while (i.hasNext()) {
			ICompilationUnit unit = (ICompilationUnit) i.next();
			reconcile(unit);
		}		
		if (changedSDOs == null) {
			return Collections.EMPTY_LIST;
		} else {
			return changedSDOs;
		}
	}
	
	private void reconcile(ICompilationUnit unit) {
		try {
			IType[] types = unit.getAllTypes();
			for (int i = 0; i < types.length; i++)
				reconcile(types[i]);
		} catch (JavaModelException e) {
			Logger logger = Logger.getLogger();
			logger.log(e);
		}
	}

	private void reconcile(IType type) {
		BeanClassSDOModel beanModel = projSdoModel.getBeanClassModel(type.getFullyQualifiedName());
		if (beanModel != null)
			reconcile(beanModel);		
	}
	
	private void reconcile(BeanClassSDOModel beanModel) {
		List sdoModels = beanModel.getSdoModels();
		for (int i = 0; i < sdoModels.size(); i++) {
			SDOModel sdoModel = (SDOModel) sdoModels.get(i);
			if (sdoModel.hasDerivedFieldDescriptors())
				reconcile(beanModel, sdoModel);
		}
	}
	
	/**
	 * SDOs whose bean has no CMP bean are left untouched.
	 */
	private void reconcile(BeanClassSDOModel beanModel, SDOModel sdoModel) {
		ContainerManagedEntity bean = beanModel.getCMPBean();
		if (bean == null)
			return;
		
		List cmpAttributes = bean.getFilteredFeatures(ModelledPersistentAttributeFilter.singleton());
		if (reconcile(cmpAttributes, sdoModel))
			addChanged(sdoModel);
	}
	
	private void addChanged(SDOModel model) {
		if (changedSDOs == null)
			changedSDOs = new ArrayList();
		changedSDOs.add(model);
	}

	// returns true if reconciling changes the sdo.
	private boolean reconcile(List attrs, SDOModel sdoModel) {
		// Any descriptor whose name matches no attribute is removed. A type mismatch only marks
		// the SDO as changed; the descriptor stays as it is.
		boolean changed = false;
		
		// now these are guaranteed to be CMPAttributes.
		List sdoFields = sdoModel.getFieldDescriptors();
		
		// Copy of the attributes; whatever is left after matching has no descriptor yet and gets
		// one added.
		List pendingAdds = new ArrayList(attrs);
	
		// First, reconcile existing fields, tracking which cmpattrs have been affirmed
		Iterator i = sdoFields.iterator();
		while (i.hasNext()) {
			FieldDescriptor desc = (FieldDescriptor) i.next();
			if (desc.getName() == null)
				continue; // unnamed fields are left untouched
			// look for a matching attribute
			boolean foundAttr = false;
			for (int j = 0; j < attrs.size(); j++) {
				CMPAttribute attr = (CMPAttribute) attrs.get(j);
				// check the name of the derived descriptor against the name of the current attribute
				if (desc.getName().equals(attr.getName())) {
					// Once the SDO counts as changed, type checks are skipped, but matching and
					// removals still go on.
					if (!changed) {
						// verify that the types match, if we are not already considered changed
						JavaHelpers type = attr.getType();
						if (type != null && !type.getName().equals(desc.getTypeName()))
							changed = true;
					}
					foundAttr = true;
					pendingAdds.remove(attr); // the cmpattr has been considered                                  
					break;
				}
			}
			if (foundAttr) {
				continue;
			} else {
				// a field exists, but no matching attr exists, we need to remove it
				// we should mark the sdo as changed as well.
				changed = true;
				// Removal goes through the iterator so the live descriptor list can be changed
				// while it is being traversed.
				i.remove();
			}
		}
		// Only those attr that still remain need to be added
		if (!pendingAdds.isEmpty()) {
			// the sdo is changed by the pending adds
			changed = true;
			createDerivedFieldDescriptors(pendingAdds, sdoModel);
		}
		return changed;
	}

	/**
	 * New descriptors get only a name, taken from the attribute, and are appended to the end of
	 * the SDO's list.
	 */
	private void createDerivedFieldDescriptors(List attrs, SDOModel sdoModel) {
		for (int i = 0; i < attrs.size(); i++) {
			CMPAttribute attr = (CMPAttribute) attrs.get(i);
			FieldDescriptor field = WsSdoModelFactory.eINSTANCE.createFieldDescriptor();
			field.setName(attr.getName());
			sdoModel.getFieldDescriptors().add(field);
		}
	}
	
}
