package com.ibm.xtools.presentation.geoshapes.internal.providers;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.notation.View;

/**
 * Gives the icons of the geometric shapes, from the <code>icons</code>
 * folder of the geometric shapes plug-in (<code>&lt;type&gt;.gif</code>).
 * Icons are made once and kept.
 */
public class GeoShapeIconProvider
	extends AbstractProvider
	implements IIconProvider {

	/** The plug-in that holds the icons. */
	private static final String PLUGIN_ID = "com.ibm.xtools.presentation.geoshapes"; //$NON-NLS-1$

	private final Map icons = new HashMap();

	/**
	 * @param type the view type of a geometric shape
	 * @return its icon, or <code>null</code> if there is none
	 */
	public Image getIcon(String type) {
		// Only the listed shape types get icons. Any other type, or null, returns null before a
		// file is looked up.
		if (type == null || !GeoshapeConstants.getSupportedShapes().contains(type)) {
			return null;
		}
		// The check uses containsKey, so a type with no icon file is kept as null and not looked
		// up again. The map holds each image for the provider's life.
		if (!icons.containsKey(type)) {
			icons.put(type, createIcon(type));
		}
		return (Image) icons.get(type);
	}

	private static Image createIcon(String type) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		URL url = bundle == null ? null : FileLocator.find(bundle, new Path(
			"icons/" + type + ".gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
		return url == null ? null : ImageDescriptor.createFromURL(url)
			.createImage();
	}

	/**
	 * The hint adapts to the view of a geometric shape or to its type.
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		return getIcon(getType(hint));
	}

	private static String getType(IAdaptable hint) {
		if (hint == null) {
			return null;
		}
		View view = (View) hint.getAdapter(View.class);
		// The view's type wins. A hint that adapts to a String is used only when it gives no View.
		return view != null ? view.getType() : (String) hint
			.getAdapter(String.class);
	}

	public boolean provides(IOperation operation) {
		// Asking whether an icon is provided already creates and caches the icon.
		return operation instanceof GetIconOperation
			&& getIcon(((GetIconOperation) operation).getHint(), 0) != null;
	}
}
