/*
 * Supplies the Test Navigator's tree structure and labels for test-case execution event objects.
 * getChildren turns such an event into its list of equivalence classes, and getElements and
 * hasChildren both reuse it, so every other input gets an empty array or false. getParent walks
 * from the event up through its suite, execution event and history to the execution result, then
 * looks that object up by URI in the shared resource set. The label methods give a name, an icon
 * and a verdict code, while the listener and lifecycle methods do nothing.
 */
package com.ibm.rational.test.ct.ui.navigator;

import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider;
import org.eclipse.hyades.test.ui.TestUIImages;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Navigator provider that dispatches the 'testCaseEventInfo' content objects. testCaseEventInfo content objects are
 * NXTTestCaseEventInfo objects.
 * 
 */
public class TestCaseEventInfoProvider implements IHyadesTestNavigatorProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getVerdict(java.lang.Object)
	 */
	public int getVerdict(Object element) {
	    if (element instanceof NXTTestCaseEventInfo) {
	        NXTTestCaseEventInfo runtimeTestCase = (NXTTestCaseEventInfo) element;
	        // maps the model verdict value to the navigator verdict code
	        switch (runtimeTestCase.getVerdict().getValue()) {
	            // Worked mapping: model value 0 gives 4, 1 gives 2, 2 gives 1 and 3 stays 3.
	            case 0 :
	                return 4;
	            case 1 :
	                return 2;
	            case 2 :
	                return 1;
	            case 3 :
	                return 3;
	            // Any other model value falls back to 0, the same code returned for elements that
	            // are not test case events.
	            default :
	                return 0;
	        }
	    }
	    return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof NXTTestCaseEventInfo) {
			List list = ((NXTTestCaseEventInfo) parentElement).getEquivalenceClasses();
			// The children are the equivalence classes, returned in the list's order.
			return list.toArray();
		}
		return new Object[0];
	}

	/**
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object child) {
		if (child instanceof NXTTestCaseEventInfo) {
			NXTTestCaseEventInfo theInfo = (NXTTestCaseEventInfo) child;
			// Each link in this chain must be non-null, or a NullPointerException is thrown. The
			// URI identifies the execution result inside its own resource.
			final URI tpfUri = EcoreUtil.getURI(theInfo.getTestSuite().getExecutionEvent()
					.getExecutionHistory().getExecutionResult());
			final ResourceSet rset = EMFUtil.getResourceSet();
			// Passing true lets EMF load the resource on demand, so the parent returned is the
			// instance held by the shared resource set.
			final EObject tpfObj = rset.getEObject(tpfUri, true);
			return tpfObj;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// Builds the whole child array only to test its length, so its result always agrees with
		// getChildren.
		return getChildren(element).length > 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#setInitializationData(org.eclipse.core.runtime.IConfigurationElement,
	 *      java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
			throws CoreException {
	    // do nothing.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// When the input itself is a test case event, its equivalence classes become the top-level
		// elements.
		return getChildren(inputElement);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#dispose()
	 */
	public void dispose() {
		// do nothing.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing.
	}

	

    @Override
	public Image getImage(Object element) {
        // Only test case events get the plug-in icon.
        if (element instanceof NXTTestCaseEventInfo)
            return CommonPluginImages.createImage(NXTUiPlugin.getDefault(), "icons/obj16/testCase_exec_obj.gif"); //$NON-NLS-1$
        // Any other element gets the generic execution icon instead of null.
        return TestUIImages.INSTANCE.getImage("execution_obj.gif"); //$NON-NLS-1$
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		// Other elements get an empty label, not null.
		if (element instanceof NXTTestCaseEventInfo)
			return ((NXTTestCaseEventInfo) element).getTestCaseName();
		return ""; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	    // do nothing.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false tells JFace that no property change needs the label redrawn.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.IHyadesTestNavigatorProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		// do nothing.
	}
}
