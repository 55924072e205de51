package com.ibm.xtools.transform.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A transformation declared in the extension registry:
 * 
 * <pre>
 * &lt;TransformationProvider class=&quot;provider class&quot;&gt;
 *    &lt;Transformation id=&quot;...&quot; name=&quot;...&quot;&gt;
 *       &lt;Property id=&quot;...&quot; value=&quot;default value&quot;/&gt;
 *    &lt;/Transformation&gt;
 * &lt;/TransformationProvider&gt;
 * </pre>
 */
class TransformationDescriptor
	implements ITransformationDescriptor {

	private final IConfigurationElement element;

	private final ProviderHandle provider;

	/**
	 * The provider element shared by the descriptors it declares; it makes
	 * the provider once.
	 */
	static class ProviderHandle {

		private final IConfigurationElement element;

		private AbstractTransformationProvider provider;

		ProviderHandle(IConfigurationElement element) {
			this.element = element;
		}

		/**
		 * Synchronized so that descriptors sharing this handle make the provider class only once,
		 * even from several threads. A failed creation leaves the field null, so the next call
		 * tries again.
		 */
		synchronized AbstractTransformationProvider getProvider()
			throws CoreException {
			if (provider == null) {
				provider = (AbstractTransformationProvider) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
			return provider;
		}
	}

	/**
	 * @param element
	 *            the <code>Transformation</code> element
	 * @param provider
	 *            its provider
	 */
	TransformationDescriptor(IConfigurationElement element, ProviderHandle provider) {
		this.element = element;
		this.provider = provider;
	}

	public String getId() {
		return element.getAttribute("id"); //$NON-NLS-1$
	}

	public String getName() {
		String name = element.getAttribute("name"); //$NON-NLS-1$
		// A transformation declared without a name is shown by its id.
		return name != null ? name : getId();
	}

	/**
	 * @return the provider that makes the transformation
	 * @throws CoreException
	 *             when the provider class cannot be made
	 */
	AbstractTransformationProvider getProvider()
		throws CoreException {
		return provider.getProvider();
	}

	/**
	 * @param propertyId
	 *            a property id
	 * @return the default value the declaration gives the property, or
	 *         <code>null</code>
	 */
	String getDefaultValue(String propertyId) {
		IConfigurationElement[] properties = element.getChildren("Property"); //$NON-NLS-1$
		for (int i = 0; i < properties.length; i++) {
			// Calling equals on propertyId means a Property child without an id never matches.
			// When ids repeat, the first matching child wins.
			if (propertyId.equals(properties[i].getAttribute("id"))) { //$NON-NLS-1$
				return properties[i].getAttribute("value"); //$NON-NLS-1$
			}
		}
		return null;
	}

	public String toString() {
		return "TransformationDescriptor[" + getId() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
