package com.ibm.xtools.transform.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;

/**
 * Finds the transformations declared in the extension registry and makes
 * them.
 * <p>
 * Extension point <code>com.ibm.xtools.transform.core.transformationProviders</code>:
 * <code>TransformationProvider</code> elements (attribute <code>class</code>,
 * an {@link AbstractTransformationProvider}) holding
 * <code>Transformation</code> elements (attributes <code>id</code>,
 * <code>name</code>; <code>Property</code> children with <code>id</code> and
 * <code>value</code> give the defaults of the properties of a run).
 * <p>
 * Extension point <code>com.ibm.xtools.transform.core.transformationExtensions</code>:
 * <code>TransformationExtension</code> elements (attribute
 * <code>targetTransformation</code>, a transformation id) holding
 * <code>AddElement</code> elements (attributes <code>class</code>, an
 * {@link AbstractTransformElement} with a public no-argument constructor;
 * optional <code>id</code> and <code>name</code>; <code>targetTransform</code>,
 * the id of the transformation within the target transformation that gets
 * the element, by default the target transformation itself;
 * <code>position</code>, <code>first</code> or <code>last</code>, the
 * default). Every transformation made here gets the elements its extensions
 * add.
 */
public final class TransformationServiceUtil {

	private static final String NAMESPACE = "com.ibm.xtools.transform.core"; //$NON-NLS-1$

	private TransformationServiceUtil() {
		super();
	}

	/**
	 * @param id
	 *            a transformation id
	 * @return the declaration of the transformation, or <code>null</code>
	 *         when no plug-in declares it
	 */
	public static ITransformationDescriptor getTransformationDescriptor(String id) {
		// The registry is read afresh on every call, so each lookup builds new descriptors and
		// provider handles. A provider made through an earlier descriptor is not reused.
		return (ITransformationDescriptor) readDescriptors().get(id);
	}

	/**
	 * Makes a transformation through its provider, with the elements its
	 * extensions add.
	 * 
	 * @param descriptor
	 *            the declaration of the transformation
	 * @return the new transformation
	 * @throws TransformException
	 *             when the descriptor is <code>null</code> or the provider
	 *             cannot make the transformation
	 */
	public static AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		// Only descriptors read from the registry carry a provider, so null and any other
		// implementation are rejected here.
		if (!(descriptor instanceof TransformationDescriptor)) {
			throw new TransformException("No declared transformation: " + descriptor, null, null); //$NON-NLS-1$
		}
		AbstractTransform transform;
		try {
			transform = ((TransformationDescriptor) descriptor).getProvider().createTransformation(descriptor);
		} catch (CoreException e) {
			// The exception keeps the status of the failed creation.
			throw new TransformException(e.getStatus(), e, null);
		}
		if (transform == null) {
			throw new TransformException("The provider of " + descriptor.getId() + " does not make it", null, null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Extensions are added after the provider has made the transformation, so every
		// transformation made here gets them.
		addExtensions(descriptor.getId(), transform);
		return transform;
	}

	/**
	 * Checks the context of a run through the provider of the
	 * transformation.
	 * 
	 * @param descriptor
	 *            the declaration of the transformation
	 * @param context
	 *            the context of the run
	 * @return the provider's status (OK when it gives none)
	 */
	public static IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		try {
			IStatus status = ((TransformationDescriptor) descriptor).getProvider().validateContext(descriptor, context);
			// A provider that returns no status counts as accepting the context.
			return status != null ? status : Status.OK_STATUS;
		} catch (CoreException e) {
			return e.getStatus();
		}
	}

	/**
	 * @return the declared transformations by id
	 */
	private static Map readDescriptors() {
		Map descriptors = new HashMap();
		IConfigurationElement[] providers = getConfigurationElements("transformationProviders"); //$NON-NLS-1$
		for (int i = 0; i < providers.length; i++) {
			TransformationDescriptor.ProviderHandle provider = new TransformationDescriptor.ProviderHandle(providers[i]);
			IConfigurationElement[] transformations = providers[i].getChildren("Transformation"); //$NON-NLS-1$
			for (int j = 0; j < transformations.length; j++) {
				TransformationDescriptor descriptor = new TransformationDescriptor(transformations[j], provider);
				// When two Transformation elements share an id, the one read later replaces the
				// earlier one.
				descriptors.put(descriptor.getId(), descriptor);
			}
		}
		return descriptors;
	}

	/**
	 * Adds the elements the declared extensions of a transformation add.
	 */
	private static void addExtensions(String id, AbstractTransform transform) {
		IConfigurationElement[] extensions = getConfigurationElements("transformationExtensions"); //$NON-NLS-1$
		for (int i = 0; i < extensions.length; i++) {
			// Calling equals on id skips extensions that have no targetTransformation attribute.
			if (!id.equals(extensions[i].getAttribute("targetTransformation"))) { //$NON-NLS-1$
				continue;
			}
			IConfigurationElement[] additions = extensions[i].getChildren("AddElement"); //$NON-NLS-1$
			for (int j = 0; j < additions.length; j++) {
				// A failing addition is logged and skipped, so one bad extension neither stops the
				// others nor fails the transformation.
				try {
					addElement(transform, additions[j]);
				} catch (CoreException e) {
					AbstractTransform.log(e.getStatus());
				} catch (RuntimeException e) {
					AbstractTransform.log(new Status(IStatus.ERROR, NAMESPACE, 0, "Transformation extension of " + id + " not added", e)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	private static void addElement(AbstractTransform transform, IConfigurationElement addition)
		throws CoreException {
		String targetId = addition.getAttribute("targetTransform"); //$NON-NLS-1$
		AbstractTransform target = transform;
		// Without targetTransform, or when the transformation is not a Transform, the element goes
		// to the transformation itself.
		if (targetId != null && transform instanceof Transform) {
			target = ((Transform) transform).findTransform(targetId);
		}
		// This rejects a lookup result that is not a Transform, and a top-level transformation
		// that is not one. Both are logged by addExtensions.
		if (!(target instanceof Transform)) {
			throw new IllegalArgumentException("no transformation " + targetId + " in " + transform.getId()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		AbstractTransformElement element = (AbstractTransformElement) addition.createExecutableExtension("class"); //$NON-NLS-1$
		if (addition.getAttribute("id") != null) { //$NON-NLS-1$
			element.setId(addition.getAttribute("id")); //$NON-NLS-1$
		}
		if (addition.getAttribute("name") != null) { //$NON-NLS-1$
			element.setName(addition.getAttribute("name")); //$NON-NLS-1$
		}
		((Transform) target).insert(element, "first".equals(addition.getAttribute("position"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static IConfigurationElement[] getConfigurationElements(String extensionPoint) {
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			return new IConfigurationElement[0];
		}
		return registry.getConfigurationElementsFor(NAMESPACE, extensionPoint);
	}
}
