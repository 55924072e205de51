package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.DatapoolUtil;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Signature;

/**
 * A TDT node which corresponds to Attribute of a ComplexValuedElement.
 * 
 */
public class TDTComplexObjectNode extends AbstractTDTNode {
	/**
	 * The Attribute which is linked to this node.
	 */
	private Attribute attribute = null;

	/**
	 * Constructs a TreeNode associated with an Attribute. The datas of the
	 * underlying model will be displayed by this node.
	 * 
	 * @param attribute
	 *            The Attribute associated with this TDT tree node.
	 */

	public TDTComplexObjectNode(Attribute attribute) {
		super();
		this.attribute = attribute;
	}

	/**
	 * get the attribute name.
	 * 
	 * @return The Attribute name.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getName()
	 */

	public String getName() {
		if (attribute != null) {
			return attribute.getName();
		}
		return null;
	}

	/**
	 * set the attribute name.
	 * 
	 * @param name
	 *            The new attribute name.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setName(java.lang.String)
	 */

	public void setName(String name) {
		if (attribute != null) {
			attribute.setName(name);
		}
	}

	/**
	 * get the Attribute type.
	 * 
	 * @return The Attribute type.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getType()
	 */

	public String getType() {
		String type = null;
		if (attribute != null) {
			// create the array signature from the primitive signature and the dimensions
			String primitiveSignature = Signature.createTypeSignature(attribute.getDataType(), false);
			String arraySignature = Signature.createArraySignature(primitiveSignature, attribute.getArrayDimension());
			type = Signature.toString(arraySignature);
		}
		return type;
	}

	/**
	 * set the Attribute type.
	 * 
	 * @param type
	 *            The new Attribute type.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setType(java.lang.String)
	 */

	public void setType(String type) {
		if (attribute != null) {
			// get the array signature from the specified type. It may be a primitive or a non primitive type
			String arraySignature = Signature.createTypeSignature(type, false);
			// get the element type name (without the array dimensions)
			attribute.setDataType(Signature.toString(Signature.getElementType(arraySignature)));
			// get the dimensions of the array
			attribute.setArrayDimension(Signature.getArrayCount(arraySignature));
		}
	}

	/**
	 * Returns the datas of the parent node.
	 * 
	 * @return the datas (may be null)
	 */
	public EList getNXTDatas() {
		// Attribute nodes hold no datas of their own and borrow the nearest TDT ancestor's. A
		// parent of another kind, or none, yields null.
		ITreeNode parent = getParent();
		if (parent != null) {
			if (parent instanceof AbstractTDTNode) {
				return ((AbstractTDTNode) parent).getNXTDatas();
			}
		}
		return null;
	}

	/**
	 * Implementation of the abstract method
	 * AbstractTDTNode.getEquivalenceClassNumber().
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode#getEquivalenceClassNumber()
	 */
	public int getEquivalenceClassNumber() throws CoreException {
		ITreeNode parent = getParent();
		if (parent != null) {
			if (parent instanceof AbstractTDTNode) {
				return ((AbstractTDTNode) parent).getEquivalenceClassNumber();
			}
		}
		// With no TDT parent the count is 0, so no items are built from it.
		return 0;
	}

	/**
	 * No adapter is registered on the underlying model, so there is nothing to
	 * remove.
	 * 
	 * @return always true
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#removeModelListening()
	 */

	public boolean removeModelListening() {
		return true;
	}

	/**
	 * dummy method: shouldn't be called.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#delete()
	 */
	public void delete() {
		throw new UnsupportedOperationException("The delete action on a TDTComplexObjectNode should be never called"); //$NON-NLS-1$
	}

	/**
	 * Determines if this TreeNode is linked to the specified Object.
	 * 
	 * @param object
	 *            The Object to compare.
	 * @return True if the specified Object is the model associated with this
	 *         TreeNode, false otherwise.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#isLinkedWith(java.lang.Object)
	 */

	public boolean isLinkedWith(Object object) {
		if ((object instanceof Attribute) && (object == attribute)) {
			return true;
		}
		return false;
	}

	/**
	 * Create the test cases.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#createNodeItems()
	 */
	public void createNodeItems() throws CoreException {
		EList datas = null;
		if ((datas = getNXTDatas()) != null) {
			// The true flag marks these items as belonging to a complex object node, unlike
			// AbstractTDTNode, which passes false.
			DatapoolUtil.createDataItems(this, datas, true);
		} else {
			DatapoolUtil.createDataItems(this, getEquivalenceClassNumber(), true);
		}
	}

	/**
	 * get the NXTAction which is linked with this node. The returned NXTAction
	 * is always null because it's not its own model.
	 * 
	 * @return the NXTAction
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode#getNXTAction()
	 */
	public NXTAction getNXTAction() {
		return null;
	}

	/**
	 * a complex object node is always an expanded node.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#isExpanded()
	 * 
	 * @return always true.
	 */
	public boolean isExpanded() {
		// Complex object nodes are always shown open, so setExpanded below ignores its argument.
		return true;
	}

	/**
	 * a complex object node is always an expanded node.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setExpanded(boolean)
	 */
	public void setExpanded(boolean expanded) {
		// do not set anything
	}

	/**
	 * get the complex skeleton associated with the underlying model
	 * XXValuedElement.<br>
	 * For any complex objet, the complex skeleton is the same as its parent's
	 * [recursively].
	 * 
	 * @return the complex skeleton string (may be null)
	 */
	public String getComplexSkeleton() {
		ITreeNode parent = getParent();
		if (parent != null) {
			// The skeleton is read up the parent chain, so every attribute node in one complex
			// tree shares the skeleton of the first ancestor that stores one.
			return parent.getComplexSkeleton();
		}
		return null;
	}

	/**
	 * set the complex skeleton of the underlying model XXValuedElement.
	 * <p>
	 * The specified skeleton is put into the matching attribute of the parent
	 * skeleton, and the result is stored in the first ancestor which is not a
	 * complex object node.
	 */
	public void setComplexSkeleton(String skeleton) {
		ITreeNode parent = getParent();
		String signature = null;
		String parentSkeleton = null;
		Object complexValue = null;
		// The edited value is parsed before the parent check, so it is parsed even when nothing is
		// written.
		Object editComplexValue = ValueClassesUtil.persistObjectFromString(skeleton);
		if (parent != null) {
			if ((parentSkeleton = getComplexSkeleton()) != null) {
				if ((complexValue = ValueClassesUtil.persistObjectFromString(parentSkeleton)) != null) {
					// get the new attribute
					Attribute newAttribute = ValuesFacade.getAttribute(parent, complexValue, getName(), getType());
					if (newAttribute != null) {
						if (editComplexValue instanceof IDefiningAttributes) {
							newAttribute.setValue((IDefiningAttributes) editComplexValue);
						} else {
							// Any value that is not an IDefiningAttributes is cast to ArrayInfo.
							newAttribute.setValue((ArrayInfo) editComplexValue);
						}
						signature = ValueClassesUtil.persistStringFromObject(complexValue);
						ITreeNode root = parent;
						// Walking past every complex object node reaches the model-backed
						// ancestor; calling setComplexSkeleton on an intermediate parent would
						// just recurse upward again.
						while (root != null && root instanceof TDTComplexObjectNode) {
							root = root.getParent();
						}
						if (root != null) {
							root.setComplexSkeleton(signature);
						}
					}
				}
			}
		}
	}

	/**
	 * Set the edit skeleton value into underlying models.
	 * 
	 * @param skeleton
	 *            :The edit skeleton which we want to set values
	 */
	public void setComplexValue(String skeleton) {
		ITreeNode parent = getParent();
		String value = null;
		Object valueComplexValue = null;
		Object editComplexValue = ValueClassesUtil.persistObjectFromString(skeleton);
		ITreeNodeItem[] cols = getColumnItems();
		// the value columns start at index 2
		for (int i = 2; i < cols.length; i++) {
			// get the column value
			NXTValue colValue = cols[i].getNXTValue();
			if (colValue instanceof NXTSingleValue) {
				if (parent != null) {
					if ((value = SingleValue.getValue(((NXTSingleValue) colValue))) != null) {
						if ((valueComplexValue = ValueClassesUtil.persistObjectFromString(value)) != null) {
							Attribute newAttribute = ValuesFacade.getAttribute(parent, valueComplexValue, getName(), getType());
							if (newAttribute != null) {
								if (editComplexValue instanceof IDefiningAttributes) {
									newAttribute.setValue((IDefiningAttributes) editComplexValue);
								} else {
									newAttribute.setValue((ArrayInfo) editComplexValue);
								}
								// Each column gets a new single value holding the updated object
								// string, marked complex; the old value object is replaced, not
								// changed in place.
								NXTSingleValue newColValue = SingleValue.createSingleValue(ValueClassesUtil.persistStringFromObject(valueComplexValue));
								newColValue.setComplex(true);
								cols[i].setNXTValue(newColValue);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * get the XXValuedElement which is linked with the parent node.
	 * 
	 * @return the XXValuedElement
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getNXTValuedElement()
	 */
	public NXTValuedElement getNXTValuedElement() {
		if (getParent() != null) {
			return getParent().getNXTValuedElement();
		}
		return null;
	}
}
