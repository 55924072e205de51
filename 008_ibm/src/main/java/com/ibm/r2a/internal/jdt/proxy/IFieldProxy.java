/*
 * Member proxy for a field, with a settable type proxy and the represented IField.
 */
package com.ibm.r2a.internal.jdt.proxy;

import org.eclipse.jdt.core.IField;

public interface IFieldProxy extends IMemberProxy
{
	public ITypeProxy getType();
	public void setType(ITypeProxy value);
	public IField getField();
}
