package com.ibm.xtools.msl.ui.internal.services.action;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.services.action.AbstractActionFilterProvider;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;

/**
 * An action filter provider that tests model elements: its tests run as read
 * operations of the editing domain.
 */
public abstract class AbstractModelActionFilterProvider
	extends AbstractActionFilterProvider {

	public boolean provides(final IOperation operation) {
		// The check runs as a read operation, so doProvides can read the model without starting
		// one itself. The runnable returns an Object, so the answer is boxed.
		return ((Boolean) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				return Boolean.valueOf(doProvides(operation));
			}
		})).booleanValue();
	}

	public boolean testAttribute(final Object target, final String name, final String value) {
		return ((Boolean) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				// The parameters are final so the runnable can use them; the test also runs inside
				// a read operation.
				return Boolean.valueOf(doTestAttribute(target, name, value));
			}
		})).booleanValue();
	}

	/**
	 * @param operation an operation
	 * @return whether this provider provides it (run as a read)
	 */
	protected abstract boolean doProvides(IOperation operation);

	/**
	 * @param target the object of the filter
	 * @param name the name of the attribute
	 * @param value the value it is to have
	 * @return whether the object has it (run as a read)
	 */
	protected abstract boolean doTestAttribute(Object target, String name, String value);
}
