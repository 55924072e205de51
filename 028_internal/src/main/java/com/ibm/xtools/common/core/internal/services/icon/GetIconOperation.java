package com.ibm.xtools.common.core.internal.services.icon;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The operation asking an icon provider for the icon of an element.
 */
public class GetIconOperation implements IOperation {

	/** Adapts to the element. */
	private final IAdaptable hint;

	/** The {@link IconOptions} bits. */
	private final int flags;

	/**
	 * Creates the operation.
	 *
	 * @param hint adapts to the element
	 * @param flags the {@link IconOptions} bits
	 */
	protected GetIconOperation(IAdaptable hint, int flags) {
		this.hint = hint;
		this.flags = flags;
	}

	/**
	 * @return what adapts to the element
	 */
	public IAdaptable getHint() {
		return hint;
	}

	/**
	 * @return the {@link IconOptions} bits
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		// The cast throws ClassCastException for a provider that is not an IIconProvider. The hint
		// and flags are passed on unchanged.
		return ((IIconProvider) provider).getIcon(getHint(), getFlags());
	}
}
