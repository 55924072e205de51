/*
 * A tree content provider that narrows the inherited EJB view to stubbable enterprise beans. Under
 * the workspace it shows the inherited top-level elements. Under an EJB jar it flattens the
 * grandchildren into one list of beans that pass both instanceOfEnterpriseBean and isStubbable.
 * Beans themselves are leaves. getParent maps a bean to its project's primary root object and a
 * project to the workspace, while getElements and hasChildren both go through getChildren.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.providers;

import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ejb.stub.EjbStubUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBOnlyContentProvider;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBUIUtility;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.AdapterFactory;

public class EJBProvider extends EJBOnlyContentProvider {
	EJBUIUtility uiUtil = EJBUIUtility.getInstance();
	EJBModelUtility modelUtil = EJBModelUtility.getInstance();
	
	public EJBProvider(AdapterFactory adapterFactory){
		super(adapterFactory);
	}

	public Object[] getChildren(Object parentElement) {

		// Uses super.getElements because this class's getElements calls getChildren, so calling
		// the local one would recurse forever.
		if (parentElement instanceof IWorkspace)
			// Call the super's method
			return super.getElements(parentElement);

		if(parentElement instanceof EJBJarImpl) {
			List list = new LinkedList();
			Object[] basicItems = super.getChildren(parentElement);

			// Only grandchildren are kept. For jar, then group, then beans, the groups vanish and
			// the beans appear directly under the jar.
			for (int i = 0; i < basicItems.length; i++) {
				Object[] advanceItems = super.getChildren(basicItems[i]);
				
				for (int j = 0, max = advanceItems.length; j < max; j++) {
					// A CoreException for one item is logged and only that item is dropped; the
					// other items are still checked.
					try {
						if(modelUtil.instanceOfEnterpriseBean(advanceItems[j]) && EjbStubUtility.getInstance().isStubbable(advanceItems[j]))
							list.add(advanceItems[j]);
					} catch (CoreException e) {
						Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8409, "Error retrieving stubbable ejbs of an EJBJar", e); //$NON-NLS-1$
					}
				}
			}
			Object[] tmp = new Object[list.size()];
			list.toArray(tmp);
			return tmp;
		}
		
		// Beans return an empty array, so the tree shows them as leaves.
		if( modelUtil.instanceOfEnterpriseBean(parentElement))
			return new Object[]{};

		return super.getChildren(parentElement);
	}

	public Object getParent(Object element) {

		if (modelUtil.instanceOfEnterpriseBean(element))
			return getPrimaryRootObject(EJBModelUtility.getInstance().getJavaProject(element).getProject());

		if (element instanceof IProject)
			return ResourcesPlugin.getWorkspace();

		return super.getParent(element);
	}
	
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public boolean hasChildren(Object element) {
		
		// getChildren runs twice, each time repeating the whole filtering; null or an empty array
		// both count as no children.
		if (getChildren(element) == null)
			return false;
		else
			return getChildren(element).length > 0;
	}

}
