package com.ibm.xtools.uml2.validation.internal.providers;

import com.ibm.xtools.emf.validation.internal.model.ConstraintSeverity;
import com.ibm.xtools.emf.validation.internal.model.EvaluationMode;
import com.ibm.xtools.emf.validation.internal.service.AbstractConstraintDescriptor;
import com.ibm.xtools.emf.validation.internal.xml.IXmlConstraintDescriptor;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.ValueSpecification;

/**
 * <p>
 * A Descriptor implementation that wraps a UML2 Constraint as an EMF
 * Validation Constraint so that the EMF Validation Framework derives its
 * validation capabilities from the UML2 Constraint.
 * </p>
 */
class AdapterDescriptor
	extends AbstractConstraintDescriptor
	implements IXmlConstraintDescriptor {
	
	private static final String PLUGIN_ID = "com.ibm.xtools.uml2.validation";
	
	private static final String DEFAULT_PCONSTRAINT_NAME_KEY = "profile.profileConstraint.unnamed";
	private static final String DEFAULT_MCONSTRAINT_NAME_KEY = "profile.metaConstraint.unnamed";
	private static final String DEFAULT_CONSTRAINT_NAME_KEY = "profile.constraint.unnamed";
	private static final String DEFAULT_MESSAGE_PATTERN_KEY = "profile.messageDefault";
	private static final String PCONSTRAINT_DESCRIPTION_KEY = "profile.profileConstraint.description";
	private static final String MCONSTRAINT_DESCRIPTION_KEY = "profile.metaConstraint.description";

	private final Constraint umlConstraint;
	private final String id;
	private IConfigurationElement config;
	private String body;
	private String lang;
	private Namespace context;
	
	AdapterDescriptor(Constraint umlConstraint) {
		super();
		
		// The ID must be unique per constraint instance across resources, so it combines a locator
		// with an identity hash.
		Resource res = umlConstraint.eResource();
		
		// Without a resource there is no URI fragment, so only the constraint's identity hash
		// distinguishes it.
		if (res == null) {
			// this is a transient element
			this.id = new StringBuffer("UmlConstraint@").append( //$NON-NLS-1$
					Long.toHexString(System.identityHashCode(umlConstraint)))
						.toString();
		} else {
			// Fragment plus the resource's identity hash; the same fragment in two loaded
			// resources gives two IDs.
			this.id = new StringBuffer(res.getURIFragment(umlConstraint)
					.toString()).append('@').append(Long.toHexString(
							System.identityHashCode(res))).toString();
		}
		
		this.umlConstraint = umlConstraint;
	}
	
	public String getMessagePattern() {
		String result = StereotypeUtil.getMessagePattern(umlConstraint);
		
		// Falls back to a localized default built from the constraint's name when the stereotype
		// gives no pattern.
		if (ConstraintHelper.isEmpty(result)) {
			result = ResourceManager.getMessage(DEFAULT_MESSAGE_PATTERN_KEY,
					new Object[] {getName()});
		}
		
		return result;
	}
	
	public String getBody() {
		return body;
	}

	String getLanguage() {
		return lang;
	}

	/**
	 * Order of fallbacks: qualified name, then a name built from the context, then a global
	 * default; the context step is skipped while no context is set.
	 */
	public String getName() {
		String result = umlConstraint.getQualifiedName();
		
		// generate a default name based on context, if necessary
		if (ConstraintHelper.isEmpty(result) && context != null) {
			// A Stereotype context uses its simple name, others their qualified name.
			if (isProfileConstraint()) {
				result = ResourceManager.getMessage(DEFAULT_PCONSTRAINT_NAME_KEY,
						new Object[] {context.getName()});
			} else {
				result = ResourceManager.getMessage(DEFAULT_MCONSTRAINT_NAME_KEY,
						new Object[] {context.getQualifiedName()});
			}
		}
		
		// generate a global default name, if necessary
		if (ConstraintHelper.isEmpty(result)) {
			result = ResourceManager.getLocalizedString(DEFAULT_CONSTRAINT_NAME_KEY);
		}
		
		return result;
	}
	
	Resource getContainingResource() {
		return umlConstraint.eResource();
	}

	public String getId() {
		return id;
	}
	
	public String getPluginId() {
		return PLUGIN_ID;
	}
	
	public String getDescription() {
		if (isProfileConstraint()) {
			return ResourceManager.getMessage(PCONSTRAINT_DESCRIPTION_KEY,
					new Object[] {getLanguage(), getBody()});
		} else {	
			return ResourceManager.getMessage(MCONSTRAINT_DESCRIPTION_KEY,
					new Object[] {getLanguage(), getBody()});
		}
	}
	
	public ConstraintSeverity getSeverity() {
		return StereotypeUtil.getSeverity(umlConstraint);
	}
	
	/**
	 * No specific status code for these constraints; the value is also written into the generated
	 * configuration.
	 */
	public int getStatusCode() {
		return -1;
	}
	
	public EvaluationMode getEvaluationMode() {
		return StereotypeUtil.getEvaluationMode(umlConstraint);
	}
	
	/**
	 * With no context set, nothing is targeted.
	 */
	public boolean targetsTypeOf(EObject eObject) {
		if (context != null) {
			if (context instanceof Stereotype) {
				// in the case of a Stereotype context, the constraint targets
				//   any Element to which it is applied
				if ((eObject instanceof Element) && ((Element) eObject).isApplied((Stereotype) context)) {
					return true;
				}
			} else if (eObject == context) {
				// for other contexts, only the context itself is targeted
				return true;
			}
		}
		
		return false;
	}
	
	public boolean targetsEvent(Notification notification) {
		// these constraints are matched solely by ID, so always apply them
		return true;
	}
	
	public boolean targetsFeature(EObject eObject,
			String eFeatureName) {
		// these constraints are matched solely by ID, so always apply them
		return true;
	}
	
	public void resolveTargetTypes(String[] namespaceUris) {
		// these constraints are matched solely by ID, so permissive
	}
	
	final void setContext(Namespace context) {
		this.context = context;
	}
	
	/**
	 * Body and language are kept only for an OpaqueExpression in a supported language, both
	 * trimmed; in any other case both are null.
	 */
	final void setBody(ValueSpecification spec) {
		if (spec instanceof OpaqueExpression) {
			OpaqueExpression expr = (OpaqueExpression) spec;
			
			lang = expr.getLanguage();
			if (lang != null) {
				lang = lang.trim();
			}
			
			// The trimmed language is what is tested, so surrounding whitespace does not matter.
			if (UmlConstraintProvider.isSupportedLanguage(lang)) {
				body = expr.getBody();
				if (body != null) {
					body = body.trim();
				}
			} else {
				// unsupported language
				body = null;
				lang = null;
			}
		} else {
			// unsupported specification
			body = null;
			lang = null;
		}
	}
	
	boolean isProfileConstraint() {
		return context instanceof Stereotype;
	}

	//
	// IXmlConstraintDescriptor methods
	//

	public IConfigurationElement getConfig() {
		// Built lazily and cached; clearConfig drops the cache so the next call rebuilds it from
		// the current state.
		if (config == null) {
			// Assumes the specification is an OpaqueExpression; any other kind fails this cast.
			config = new ConfigurationElement(this,
					(OpaqueExpression) umlConstraint.getSpecification());
		}
		
		return config;
	}
	
	void clearConfig() {
		config = null;
	}
}
