/*
 * Stands in for org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider (EMF edit UI, not served):
 * a JFace label provider that asks the item providers of an adapter factory (IItemLabelProvider,
 * ITableItemLabelProvider) for the text and image of an object.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider that delegates to the item providers of an adapter factory.
 */
public class AdapterFactoryLabelProvider implements ILabelProvider, ITableLabelProvider {

	protected AdapterFactory adapterFactory;

	private ListenerList listeners = new ListenerList(ListenerList.IDENTITY);

	/** Images made here from the item providers' image objects, disposed with this provider. */
	private Map images = new HashMap();

	/**
	 * Unlike EMF, this stub does not add itself as a listener to the factory, so changes to items
	 * send no label-changed events to the listeners.
	 */
	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public void setAdapterFactory(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	public String getText(Object object) {
		IItemLabelProvider provider = (IItemLabelProvider) adapt(object, IItemLabelProvider.class);
		if (provider != null) {
			return provider.getText(object);
		}
		return object == null ? "" : object.toString(); //$NON-NLS-1$
	}

	public Image getImage(Object object) {
		IItemLabelProvider provider = (IItemLabelProvider) adapt(object, IItemLabelProvider.class);
		// With no item label provider, this gives null, whereas EMF falls back to a default
		// generic image.
		return provider == null ? null : getImageFromObject(provider.getImage(object));
	}

	public String getColumnText(Object object, int columnIndex) {
		ITableItemLabelProvider provider = (ITableItemLabelProvider) adapt(object, ITableItemLabelProvider.class);
		return provider != null ? provider.getColumnText(object, columnIndex) : getText(object);
	}

	public Image getColumnImage(Object object, int columnIndex) {
		ITableItemLabelProvider provider = (ITableItemLabelProvider) adapt(object, ITableItemLabelProvider.class);
		return provider != null ? getImageFromObject(provider.getColumnImage(object, columnIndex)) : getImage(object);
	}

	private Object adapt(Object object, Class type) {
		return adapterFactory == null || object == null ? null : adapterFactory.adapt(object, type);
	}

	/**
	 * Turns the image object of an item provider (an Image, an ImageDescriptor, a URL or EMF URI,
	 * or a composed image, of which the first image is used) into an SWT image.
	 */
	protected Image getImageFromObject(Object object) {
		if (object instanceof Image || object == null) {
			return (Image) object;
		}
		if (object instanceof ComposedImage) {
			List parts = ((ComposedImage) object).getImages();
			return parts.isEmpty() ? null : getImageFromObject(parts.get(0));
		}
		Image image = (Image) images.get(object);
		if (image == null) {
			ImageDescriptor descriptor = object instanceof ImageDescriptor ? (ImageDescriptor) object
				: object instanceof URL ? ImageDescriptor.createFromURL((URL) object)
				: object instanceof URI ? createFromURI((URI) object)
				: null;
			image = descriptor == null ? null : descriptor.createImage(false);
			if (image != null) {
				images.put(object, image);
			}
		}
		return image;
	}

	private static ImageDescriptor createFromURI(URI uri) {
		try {
			return ImageDescriptor.createFromURL(new URL(uri.trimFragment().toString()));
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public void addListener(ILabelProviderListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ILabelProviderListener listener) {
		listeners.remove(listener);
	}

	public boolean isLabelProperty(Object element, String property) {
		return true;
	}

	public void dispose() {
		for (Iterator i = images.values().iterator(); i.hasNext();) {
			((Image) i.next()).dispose();
		}
		images.clear();
	}
}
