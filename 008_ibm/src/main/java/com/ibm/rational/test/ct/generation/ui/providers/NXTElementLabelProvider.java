/*
 * Labels wizard elements. A test pattern element's own image gets a warning or error overlay,
 * chosen by the severity of its status. Each decorated image is cached per base image in a map for
 * that severity, and dispose releases all of them. Other INXTElement objects supply their own
 * image and label.
 */
package com.ibm.rational.test.ct.generation.ui.providers;

import com.ibm.rational.test.ct.generation.ui.util.INXTElement;
import com.ibm.rational.test.ct.generation.ui.util.TestPatternElement;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.images.OverlayImage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

public class NXTElementLabelProvider extends LabelProvider {

	/**
	 * Composite images keyed by base image, one map per severity. These images are created here,
	 * so dispose releases them.
	 */
	private final Map warningImages = new HashMap();
	private final Map errorImages = new HashMap();

	public Image getImage(Object element) {
		if (element instanceof TestPatternElement) {
			Image img = ((TestPatternElement)element).getImage();
			if (img!=null) {
				Map cache = null;
				if (((TestPatternElement)element).getStatus()!=null) {
					int severity = ((TestPatternElement)element).getStatus().getSeverity();
					// Picks the cache for WARNING or ERROR. Any other severity, or no status,
					// leaves cache null, and the base image is then returned undecorated.
					cache = severity==IStatus.WARNING ? warningImages : (severity==IStatus.ERROR ? errorImages : null);
				}
				// A hit returns the composite built earlier, so each base image is decorated at
				// most once per severity.
				if (cache!=null && cache.containsKey(img)) {
					return (Image)cache.get(img);
				}
				OverlayImage overlayImage = new OverlayImage(img.getImageData());
				if (((TestPatternElement)element).getStatus()!=null) {
					ImageData data = null;
					switch (((TestPatternElement)element).getStatus().getSeverity()) {
						case IStatus.WARNING:
							data = CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/ovr16/warning_co.gif").getImageData(); //$NON-NLS-1$
							break;
						case IStatus.ERROR:
							data = CommonPluginImages.createImage(InfrastructureUiPlugin.getDefault(), "icons/ovr16/error_co.gif").getImageData(); //$NON-NLS-1$
							break;
					}
					if (data!=null) {
						overlayImage.setForegroundImage(data);
						// Draws the base image under the chosen overlay icon; the composite then
						// replaces img for the return.
						overlayImage.drawImage(img.getImageData(),0,0);
						Image base = img;
						img = overlayImage.getImage();
						// cache is non-null here, because data is set only for the same two
						// severities that pick a cache.
						cache.put(base, img);
					}
				}
			}
			return img;
		} else if (element instanceof INXTElement) {
			return ((INXTElement)element).getImage();
		}
		return super.getImage(element); 
	}
	
	/**
	 * Only the cached composites are released. The base images come from the elements and are not
	 * disposed here.
	 */
	public void dispose() {
		for (Iterator i = warningImages.values().iterator(); i.hasNext();) {
			((Image)i.next()).dispose();
		}
		warningImages.clear();
		for (Iterator i = errorImages.values().iterator(); i.hasNext();) {
			((Image)i.next()).dispose();
		}
		errorImages.clear();
		super.dispose();
	}

	public String getText(Object element) {
		if (element instanceof INXTElement) {
			return ((INXTElement)element).getLabel(); 
		}
		return super.getText(element);
	}
}
