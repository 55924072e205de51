/*
 * Supplies the text and icon for each stub row of a JFace table, giving every column the same
 * result because the column index is never read. The text is the stub's name and the icon is
 * picked from the concrete kind of the stub handle: Java, web service or J2EE. The listener,
 * dispose and property methods do nothing, so the provider keeps no state of its own.
 */
package com.ibm.rational.test.ct.ui.testsuite.util;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.J2EEStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Table label provider showing the name and kind icon of a stub.
 */
public class StubLabelProvider implements ITableLabelProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
	 *      int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		Image image = null;
		
		if (element instanceof IStubHandle) {
		    IStubHandle handle = (IStubHandle)element;
			// The kinds are tested in this order, so a handle that matched several kinds would get
			// the first icon. A handle of none of the three kinds, or an element that is not a
			// stub, keeps a null image, and the cell then shows no icon.
			if (handle instanceof JavaStubHandle) {
				image = CommonPluginImages.createImage(NXTUiPlugin
						.getDefault(), "icons/obj16/stubjava_obj.gif");
			} else if(handle instanceof WSStubHandle) {
				image = CommonPluginImages.createImage(NXTUiPlugin
						.getDefault(), "icons/obj16/stubwebservice_obj.gif");
			} else if(handle instanceof J2EEStubHandle) {
			    image = CommonPluginImages.createImage(NXTUiPlugin
						.getDefault(), "icons/obj16/stubejb_obj.gif");
			
			}
		}
		return image;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
	 *      int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Starts as an empty string rather than null, so an element that is not a stub shows a
		// blank cell.
		String text = "";		
		if (element instanceof IStubHandle) {
			text = ((IStubHandle) element).getName();
		}
		return text;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means that no property change on an element makes the viewer recompute
		// its labels.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		
	}

}
