/*
 * Describes a constraint by reading its configuration element each time a property is asked for,
 * with defaults when a value is missing. The name falls back to the id, and the description and
 * message fall back to the name. Severity is ERROR unless the attribute is INFO or WARNING, and
 * the mode is BATCH unless the attribute is Live. targetsTypeOf matches each target child by
 * metaclass name, then by its optional condition, which is created once per target and cached. A
 * condition that fails to load marks the whole descriptor as an error.
 */
package com.ibm.xtools.emf.validation.internal.xml;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.emf.validation.internal.model.ConstraintSeverity;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.emf.validation.internal.service.AbstractConstraintDescriptor;

/**
 * The descriptor of a constraint declared in a plug-in's
 * <code>constraintProviders</code> extension. Its <code>target</code>
 * children name the metaclasses it applies to (all if there are none), each
 * with the <code>condition</code> (a query condition) that the elements of
 * that metaclass must also satisfy, if it names one.
 */
public class XmlConstraintDescriptor
	extends AbstractConstraintDescriptor
	implements IXmlConstraintDescriptor {

	private final IConfigurationElement config;

	/**
	 * Keyed by the target element, so each target's condition is created on first use and reused
	 * afterwards.
	 */
	private final java.util.Map conditions = new java.util.HashMap();

	/**
	 * @param config the <code>constraint</code> element
	 */
	public XmlConstraintDescriptor(IConfigurationElement config) {
		this.config = config;
	}

	public IConfigurationElement getConfig() {
		return config;
	}

	public String getId() {
		return config.getAttribute("id"); //$NON-NLS-1$
	}

	public String getName() {
		String name = config.getAttribute("name"); //$NON-NLS-1$
		return name == null ? getId() : name;
	}

	public String getPluginId() {
		return config.getContributor() == null ? null : config.getContributor().getName();
	}

	public String getDescription() {
		IConfigurationElement[] descriptions = config.getChildren("description"); //$NON-NLS-1$
		return descriptions.length == 0 ? getName() : descriptions[0].getValue();
	}

	public ConstraintSeverity getSeverity() {
		// Matched case-insensitively; an absent, unknown or "none" value gives ERROR.
		String severity = config.getAttribute("severity"); //$NON-NLS-1$
		if (ConstraintSeverity.INFO.toString().equalsIgnoreCase(severity)) {
			return ConstraintSeverity.INFO;
		}
		if (ConstraintSeverity.WARNING.toString().equalsIgnoreCase(severity)) {
			return ConstraintSeverity.WARNING;
		}
		return ConstraintSeverity.ERROR;
	}

	public int getStatusCode() {
		try {
			// A missing attribute passes null, and Integer.parseInt(null) throws
			// NumberFormatException, so missing and non-numeric codes both give 1.
			return Integer.parseInt(config.getAttribute("statusCode")); //$NON-NLS-1$
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public String getMessagePattern() {
		IConfigurationElement[] messages = config.getChildren("message"); //$NON-NLS-1$
		return messages.length == 0 || messages[0].getValue() == null ? getName() : messages[0]
			.getValue().trim();
	}

	public EvaluationMode getEvaluationMode() {
		String mode = config.getAttribute("mode"); //$NON-NLS-1$
		// Any value other than "Live" in some case, including an absent attribute, gives BATCH, so
		// this descriptor never reports EvaluationMode.NULL.
		return EvaluationMode.LIVE.toString().equalsIgnoreCase(mode) ? EvaluationMode.LIVE
			: EvaluationMode.BATCH;
	}

	public boolean targetsTypeOf(EObject eObject) {
		IConfigurationElement[] targets = config.getChildren("target"); //$NON-NLS-1$
		if (targets.length == 0) {
			return true;
		}
		for (int i = 0; i < targets.length; i++) {
			String name = targets[i].getAttribute("class"); //$NON-NLS-1$
			// Only the part after the last colon is compared, by simple name, against the
			// element's class and all its supertypes. For example, "uml:Class" becomes "Class".
			// Without a colon, lastIndexOf gives -1, so the whole name is used.
			if (name != null && isKindOf(eObject.eClass(), name.substring(name.lastIndexOf(':') + 1))
				&& satisfies(targets[i], eObject)) {
				return true;
			}
		}
		return false;
	}

	private boolean satisfies(IConfigurationElement target, EObject eObject) {
		if (target.getAttribute("condition") == null) { //$NON-NLS-1$
			return true;
		}
		Condition condition = (Condition) conditions.get(target);
		if (condition == null) {
			try {
				condition = (Condition) target.createExecutableExtension("condition"); //$NON-NLS-1$
			} catch (CoreException e) {
				// The error makes isBatch and isLive false, so the constraint stops applying to
				// every element, not only this one.
				setError(e);
				return false;
			}
			conditions.put(target, condition);
		}
		return condition.isSatisfied(eObject);
	}

	private static boolean isKindOf(EClass eClass, String name) {
		if (name.equals(eClass.getName())) {
			return true;
		}
		for (java.util.Iterator i = eClass.getEAllSuperTypes().iterator(); i.hasNext();) {
			if (name.equals(((EClass) i.next()).getName())) {
				return true;
			}
		}
		return false;
	}

	public boolean targetsEvent(Notification notification) {
		// Every change qualifies; live selection depends only on the notifier's type and
		// conditions.
		return true;
	}
}
