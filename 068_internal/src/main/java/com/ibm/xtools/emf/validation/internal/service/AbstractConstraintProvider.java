package com.ibm.xtools.emf.validation.internal.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.validation.internal.model.IModelConstraint;
import com.ibm.xtools.emf.validation.internal.util.ConstraintFactory;
import com.ibm.xtools.emf.validation.internal.xml.XmlConstraintDescriptor;

/**
 * Gives the validation service the constraints that apply to an element or a
 * change: those declared in its extension (the <code>constraint</code>
 * elements of its <code>constraints</code> children) whose descriptor targets
 * it. Plug-ins whose constraints need nothing more name this class itself as
 * their provider.
 */
public class AbstractConstraintProvider
	implements IExecutableExtension {

	private final List constraints = new ArrayList();

	/**
	 * Creates a provider with no constraints of its own.
	 */
	public AbstractConstraintProvider() {
		super();
	}

	/**
	 * Reads the constraints declared in the provider's element and registers
	 * them.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		// Every constraints child is read, and each constraint element in it becomes one
		// constraint.
		IConfigurationElement[] groups = config.getChildren("constraints"); //$NON-NLS-1$
		for (int i = 0; i < groups.length; i++) {
			IConfigurationElement[] declared = groups[i].getChildren("constraint"); //$NON-NLS-1$
			for (int j = 0; j < declared.length; j++) {
				XmlConstraintDescriptor descriptor = new XmlConstraintDescriptor(declared[j]);
				try {
					// Only a different descriptor with the same id makes this throw. The losing
					// descriptor then stays unregistered and is marked as an error.
					ConstraintRegistry.getInstance().register(descriptor);
				} catch (ConstraintExistsException e) {
					descriptor.setError(e);
				}
				// The constraint is made even for a descriptor in error. It stays in the list but
				// is filtered out by isBatch and isLive.
				constraints.add(ConstraintFactory.getInstance().newConstraint(descriptor));
			}
		}
	}

	/**
	 * @param eObject an element
	 * @param result where to add the constraints, or <code>null</code>
	 * @return the result, with the batch constraints that apply to the element
	 */
	public Collection getBatchConstraints(EObject eObject, Collection result) {
		// With a null result a new list is returned; otherwise the caller's collection is filled
		// and returned.
		Collection found = result == null ? new ArrayList() : result;
		for (Iterator i = constraints.iterator(); i.hasNext();) {
			IModelConstraint next = (IModelConstraint) i.next();
			if (next.getDescriptor().isBatch() && next.getDescriptor().targetsTypeOf(eObject)) {
				found.add(next);
			}
		}
		return found;
	}

	/**
	 * @param notification a change of an element
	 * @param result where to add the constraints, or <code>null</code>
	 * @return the result, with the live constraints that apply to the change
	 */
	public Collection getLiveConstraints(Notification notification, Collection result) {
		Collection found = result == null ? new ArrayList() : result;
		// A notifier that is not an EObject matches no constraint. The instanceof test comes
		// before the cast for that reason.
		Object notifier = notification.getNotifier();
		for (Iterator i = constraints.iterator(); i.hasNext();) {
			IModelConstraint next = (IModelConstraint) i.next();
			if (next.getDescriptor().isLive() && notifier instanceof EObject
				&& next.getDescriptor().targetsTypeOf((EObject) notifier)
				&& next.getDescriptor().targetsEvent(notification)) {
				found.add(next);
			}
		}
		return found;
	}
}
