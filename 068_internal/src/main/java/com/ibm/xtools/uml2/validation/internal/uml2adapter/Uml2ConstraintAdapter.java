package com.ibm.xtools.uml2.validation.internal.uml2adapter;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.model.ConstraintStatus;
import com.ibm.xtools.emf.validation.internal.model.IModelConstraint;
import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;
import com.ibm.xtools.uml2.validation.internal.Uml2ValidationPlugin;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.Diagnostic;

/**
 * Adapts a {@link IConstraintDescriptor} and its UML2 validation method
 * to the {@link IModelConstraint} interface.
 * 
 */
public class Uml2ConstraintAdapter
    implements IModelConstraint {
	
	/**
	 * Keyed weakly by validation context, so each context's UML2 map is shared by every adapter
	 * while that context lives and can be collected afterwards. Not synchronized.
	 */
	private static final Map contextMapCache = new WeakHashMap();
	
	private final IConstraintDescriptor descriptor;
	private final Method  validationMethod;
	/**
	 * One argument array per adapter, reused on every call, so a single adapter must not validate
	 * on two threads at once.
	 */
	private final Object[] validationArgs = new Object[2];
	
	/**
	 * Initializes me with my generic constraint descriptor and the specific validation method
	 * specified by it.
	 * 
	 * @param descriptor the generic constraint descriptor
	 * @param validationMethod the validation method, previously resolved, that is invoked
	 *     on the validation target
	 */
    public Uml2ConstraintAdapter(IConstraintDescriptor descriptor, Method validationMethod) {
        super();
        
        this.descriptor = descriptor;
        this.validationMethod = validationMethod;
        
        // the first argument is our reusable context adapter.
        // the second argument is the UML2 context map for the current validation context
        this.validationArgs[0] = new Uml2ValidationContextAdapter();
        // Filled in per call by validate, because the map depends on the context being validated.
        this.validationArgs[1] = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.emf.validation.internal.model.IModelConstraint
     *      #validate
     *      (com.ibm.xtools.emf.validation.IValidationContext)
     */
    public IStatus validate(IValidationContext ctx) {
    	Uml2ValidationContextAdapter ctxAdapter = 
    		(Uml2ValidationContextAdapter) validationArgs[0];
    	
    	// re-use only one of these
    	ctxAdapter.setAdaptedContext(ctx);
    	
    	// Every constraint validated under the same context gets the same map, so state the UML2
    	// methods cache in it carries across constraints.
    	validationArgs[1] = getUml2ContextFor(ctx);
    	
    	try {
    		try {
    			// The method is invoked on the target with (diagnostic chain, context map) and
    			// must return a Boolean; a null return would fail the unboxing.
    			boolean success = (Boolean) validationMethod.invoke(ctx.getTarget(), validationArgs);
    			
    			return success
    				? ctx.createSuccessStatus()
    				: fail(ctxAdapter);
    		} catch (IllegalAccessException e) {
    			// A constraint that cannot be invoked is disabled for the rest of this validation
    			// and reported as INFO rather than as a failure.
    			ctx.disableCurrentConstraint(e);
    			return disabledInfo(ctx, e);
    		} catch (InvocationTargetException e) {
    			ctx.disableCurrentConstraint(e);
    			return disabledInfo(ctx, e);
    		}
    	} finally {
    		// Clears the context even when the invocation throws, so the reused adapter holds no
    		// reference to a finished validation.
    		ctxAdapter.setAdaptedContext(null);
    	}
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.emf.validation.internal.model.IModelConstraint
     *      #getDescriptor()
     */
    public IConstraintDescriptor getDescriptor() {
        return this.descriptor;
    }

    /**
	 * Generates the failure status.
	 * 
	 * @return the failure status
	 */
	private IStatus fail(Uml2ValidationContextAdapter ctxAdapter) {
		// Must run before validate's finally block clears the adapted context, which the ternary
		// in validate guarantees.
		IValidationContext ctx = ctxAdapter.getAdaptedContext();
		
		// Copied so the target can be removed without changing the context's own locus; the target
		// is already the status subject, so only the other elements stay as message arguments.
		List resultLocus = new ArrayList(ctx.getResultLocus());
		resultLocus.remove(ctx.getTarget());
		Diagnostic status = ctxAdapter.getLastStatus();
		
		// Arguments are the last diagnostic's message (null if none was added) and the remaining
		// locus elements.
		return ctx.createFailureStatus(
				new Object[] {
						(status == null) ? null : status.getMessage(),
						resultLocus});
	}
	
	/**
	 * Generates a message that the constraint has been disabled due to an
	 * error when executing it.
	 * 
	 * @param ctx the validation context
	 * @param e the reason for the failure, if any (may be <code>null</code>)
	 * @return the failure result
	 */
	private IStatus disabledInfo(IValidationContext ctx, Throwable e) {
		// Severity INFO with an empty result locus; the exception goes only to the plug-in log, at
		// WARNING.
		IStatus result = new ConstraintStatus(
			this,
			ctx.getTarget(),
			IStatus.INFO,
			getDescriptor().getStatusCode(),
			ResourceManager.getMessage(
				"uml2adapter.disabled_WARN_", //$NON-NLS-1$
				new Object[] {
					getDescriptor().getName()}),
			Collections.EMPTY_SET);
		
		// log the exception
		Uml2ValidationPlugin.getDefault().getLog().log(new Status(
			Status.WARNING,
			result.getPlugin(),
			result.getCode(),
			result.getMessage(),
			e));
		
		return result;
	}
	
	/**
	 * Obtains my UML2 context map for the specified EMF model
	 * validation <code>ctx</code>.
	 * 
	 * @param ctx an EMF validation context
	 * @return the UML2 context map for that context
	 */
	private static Map getUml2ContextFor(IValidationContext ctx) {
		// The get then put pair is not atomic, so two threads with the same context could each
		// create a map.
		Map result = (Map) contextMapCache.get(ctx);
		
		if (result == null) {
			result = new HashMap();
			contextMapCache.put(ctx, result);
		}

		return result;
	}
}
