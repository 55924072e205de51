package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.viz.core.internal.commands.CompositeCodeCommand;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This is the CodeService singleton that is used to emit code for deltas that come from
 * objects related to the viz model. The providers are registered based on the participant ids 
 * supported by the VizDelta in question. There may be multiples providers registered for a given 
 * id, and if so, they will all be used to handle the given delta.
 *   
 */
public class CodeService 
	extends Service implements ICodeProvider {
		
	/**
	 * Module private
	 */
	private static class CodeProviderDescriptor
		extends ProviderDescriptor {
		
		final CodeService service;
		private Set handlerIDs;

		public CodeProviderDescriptor(CodeService service, IConfigurationElement element) {
			super(element);
			this.service = service;
			handlerIDs = new HashSet();
			init(element);			
		}
		
		/**
		 * Missing children or handler ids without an "id" attribute are skipped, so such a
		 * descriptor provides nothing.
		 */
		private void init(IConfigurationElement element) {
			IConfigurationElement[] handlerIds = element
				.getChildren(HANDLER_ID_TAG);
			if (handlerIds != null) {
				for (int i = 0; i < handlerIds.length; i++) {
					IConfigurationElement handlerId = handlerIds[i];
                    String id = handlerId.getAttribute("id"); //$NON-NLS-1$
                    if (id != null) {
						handlerIDs.add(id);
					}
				}				
			}
		}	
		
		/**
		 * The operation must share at least one participant id with this descriptor's handler ids.
		 * Only then is the superclass check, which may load the provider, consulted.
		 */
		public boolean provides(IOperation operation) {
			boolean retVal = false;
			if (operation instanceof CodeOperation) {
				Iterator ids = ((CodeOperation) operation).getParticipantIDs().iterator();
				while (ids.hasNext() && !retVal) {
					Object id = ids.next();
					retVal = handlerIDs.contains(id);
				}
				if (retVal) {
					retVal &= super.provides(operation);
				}
			}
			return retVal;
		}
	}
	
	// singleton
	private static final CodeService instance = new CodeService();

	// can't be constructed
	private CodeService() {
		super(false);
	}

	public static CodeService getInstance() {
		return instance;
	}
	
	public ICommand emit(VizDelta delta) {
		ICommand retVal = UnexecutableCommand.getInstance();
		if (delta == null) {
		    return retVal;
		}
		// FORWARD runs every matching provider, so several providers may contribute commands for
		// one delta.
		List results = execute(ExecutionStrategy.FORWARD, new CodeOperation(delta));
		// With no provider results the caller still gets the non-null UnexecutableCommand that the
		// contract requires.
		if (!results.isEmpty()) {
			// unwrap is applied to the composite before it is returned.
			retVal = new CompositeCodeCommand("Code Service Composite Command", results).unwrap();			
		}
		return retVal;
	}

	protected ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
		return new CodeProviderDescriptor(this, element);
	}

}
