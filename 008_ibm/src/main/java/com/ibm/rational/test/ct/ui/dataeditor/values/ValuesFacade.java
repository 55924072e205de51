package com.ibm.rational.test.ct.ui.dataeditor.values;

import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTComplexObjectNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ValuesFacade {

	/** 
	 * Retrieves the NXTValue value for a NXTValue instance. 
	 * In case of complex object the retrieved value may be non serializable (like ValueClasses object), 
	 * so a persisted String value will be returned.
	 * By calling ValueClassesUtil.persistObjectFromString on the returned value a serializable version of the data will be returned.
	 * @see ValueClassesUtil
	 * @param obj the NXTValue instance 
	 * @return the NXTValue value
	 */
	public static String getValue(NXTValue obj) {
		String strValue = null;
		if (obj != null) {
			switch (obj.eClass().getClassifierID()) {
				// Classifier 20 is the datapool value case; every other classifier goes to the
				// core facade's getValue.
				case 20 : // datapool value
					strValue = DatapoolValue.getValue((NXTDatapoolValue)obj);
					break;
				default :
					strValue = com.ibm.rational.test.ct.core.facade.values.ValuesFacade.getValue(obj);
			}
		}
		return strValue;
	}	

	/** 
	 * Retrieves the NXTValue complex element value for a NXTValue instance. 
	 * @param node the tree node of the value
	 * @param obj the NXTValue instance
	 * @param attributeName the attribute name
	 * @param attributeValueType the atribute value type
	 * @return the NXTValue value
	 */
	public static String getComplexValue(ITreeNode node, NXTValue obj, String attributeName, String attributeValueType) {
		String strValue = ValuesFacade.getValue(obj);
		// A null stored value or a null attribute name both give null, so callers cannot tell a
		// missing value from an unnamed attribute.
		if (strValue==null || attributeName==null) {
			return null;
		}

		// The stored string is turned back into a value class object before the attribute can be
		// looked up in it.
		Object complexObject = ValueClassesUtil.persistObjectFromString(strValue);
		if (complexObject==null) {
			return null;
		}

		Attribute attribute = getAttribute(node, complexObject, attributeName, attributeValueType);
		if (attribute!=null) {
			Object attributeValue = null;
			// An attribute that exists but holds no value gives null, the same as a missing
			// attribute.
			if ((attributeValue = attribute.getValue()) != null) {
				return attributeValue.toString();
			}
		} 

		return null;
	}	

	
	/**
	 * Sets one attribute of a complex value and returns the whole object persisted back to a
	 * string. An empty or null attributeValue clears the attribute. Returns null when
	 * valuesElement or attributeName is null, or when neither the stored value nor the skeleton
	 * can be turned into an object.
	 */
	public static String createComplexValue(ITreeNode node, NXTValue obj, NXTData valuesElement, String attributeValue, String attributeName, String attributeValueType) {
		String strValue = ValuesFacade.getValue(obj);
		if (valuesElement==null || attributeName==null) {
			return null;
		}
		
		Object complexObject = ValueClassesUtil.persistObjectFromString(strValue);
		if (complexObject==null) {
			// With no stored value yet, the valued element's complex skeleton is used as the
			// starting object, so the first edit builds the value from scratch.
			complexObject = ValueClassesUtil.persistObjectFromString(valuesElement.getValuedElement().getComplexSkeleton());
		}
		if (complexObject==null) {
			return null;
		}
		
		Attribute attribute = getAttribute(node, complexObject, attributeName, attributeValueType);
		// An empty string is stored as null, not as "", so clearing a cell removes the attribute's
		// value.
		if (attributeValue==null || attributeValue.length()==0) {
			attribute.setValue((String)null);
		} else {
			attribute.setValue(attributeValue);
		}
		
		return ValueClassesUtil.persistStringFromObject(complexObject);
	}
	
	
	/**
	 * Returns the Attribute corresponding to the given attributeName and attributeValueType.
	 * @param obj
	 * @param attributeName
	 * @param attributeValueType
	 * @return Attribute
	 */
	public static Attribute getAttribute(ITreeNode node, Object obj, String attributeName, String attributeValueType) {
		// Anything that is not IDefiningAttributes is cast to ArrayInfo, so any other type fails
		// with a ClassCastException.
		if (obj instanceof IDefiningAttributes) {
			return getAttribute(node, (IDefiningAttributes)obj, attributeName, attributeValueType);
		} else {
			return getAttribute(node, (ArrayInfo)obj, attributeName, attributeValueType);
		}
	}
	
	/**
	 * Returns the Attribute corresponding to the given attributeName and attributeValueType.
	 * @param atributes
	 * @param attributeName
	 * @param attributeValueType
	 * @return Attribute
	 */
	private static Attribute getAttribute(ITreeNode node, IDefiningAttributes attributes, String attributeName, String attributeValueType) {
		Attribute attribute = null;
		if (node != null) {
			// Nested complex nodes are resolved by recursing to the parent first and then looking
			// the name up inside the parent attribute's value. For a path root > a > b, "a" is
			// found in the root object and "b" in a's value.
			if (node instanceof TDTComplexObjectNode || node instanceof SDTComplexObjectNode) {
				ITreeNode parentNode = node.getParent();
				if ((attribute = getAttribute(parentNode, attributes, node.getName(), node.getType())) != null) {
					Object attributeValue = null;
					if ((attributeValue = attribute.getValue()) != null) {
						if (attributeValue instanceof IDefiningAttributes) {
							attribute = ValueClassesUtil.getAttributeFromDefiningAttributes((IDefiningAttributes) attributeValue, attributeName, attributeValueType);					
						} else {
							attribute = ValueClassesUtil.getAttributeFromArrayInfo((ArrayInfo) attributeValue, attributeName, attributeValueType);
						}
					}
				} else {
					// This case is only logged; the method still returns null.
					Log.error(DataPlugin.getDefault(), 1282, "Cannot parse the Complex Object: "+attributes);
				}
			} else {
				// A node that is not a complex object node is the top level, so the name is looked
				// up directly in the given object.
				attribute = ValueClassesUtil.getAttributeFromDefiningAttributes(attributes, attributeName, attributeValueType);
			}
		}
		return attribute;
	}



	/**
	 * Returns the Array Attribute corresponding to the given attributeName and attributeValueType.
	 * @param atributes
	 * @param attributeName
	 * @param attributeValueType
	 * @return Attribute
	 */
	private static Attribute getAttribute(ITreeNode node, ArrayInfo arrayInfo, String attributeName, String attributeValueType) {
		Attribute attribute = null;
		if (node != null) {
			if (node instanceof TDTComplexObjectNode || node instanceof SDTComplexObjectNode) {
				ITreeNode parentNode = node.getParent();
				// Same recursion as the IDefiningAttributes overload, starting from an array root.
				if ((attribute = getAttribute(parentNode, arrayInfo, node.getName(), node.getType())) != null) {
					Object attributeValue = null;
					if ((attributeValue = attribute.getValue()) != null) {
						if (attributeValue instanceof IDefiningAttributes) {
							attribute = ValueClassesUtil.getAttributeFromDefiningAttributes((IDefiningAttributes) attributeValue, attributeName, attributeValueType);					
						} else {
							attribute = ValueClassesUtil.getAttributeFromArrayInfo((ArrayInfo) attributeValue, attributeName, attributeValueType);
						}
					}
				} else {
					Log.error(DataPlugin.getDefault(), 1289, "Cannot parse the Complex Object: "+arrayInfo);
				}
			} else {
				attribute = ValueClassesUtil.getAttributeFromArrayInfo(arrayInfo, attributeName, attributeValueType);
			}
		}
		return attribute;
	}


	/**
	 * Returns the Attribute Parent corresponding to the given attributeName and attributeValueType.
	 * @param obj
	 * @param attributeName
	 * @param attributeValueType
	 * @return Object (IDefiningAttributes or ArrayInfo)
	 */
	public static Object getAttributeParent(ITreeNode node, Object obj, String attributeName, String attributeValueType) {
		// Returns the object that directly holds the named attribute, or null if it is not found.
		// Unlike getAttribute, null node or obj are checked here first.
		if (node!=null && obj!=null) {
			if (obj instanceof IDefiningAttributes) {
				return getAttributeParent(node, (IDefiningAttributes)obj, attributeName, attributeValueType);
			} else {
				return getAttributeParent(node, (ArrayInfo)obj, attributeName, attributeValueType);
			}
		} else {
			return null;
		}
	}

	
	
	/**
	 * Returns the Attribute Parent corresponding to the given attributeName and attributeValueType.
	 * @param atributes
	 * @param attributeName
	 * @param attributeValueType
	 * @return Object (IDefiningAttributes or ArrayInfo)
	 */
	private static Object getAttributeParent(ITreeNode node, IDefiningAttributes attributes, String attributeName, String attributeValueType) {
		Attribute attribute = null;
		Object attributeParent = null;
		if (node != null) {
			if (node instanceof TDTComplexObjectNode || node instanceof SDTComplexObjectNode) {
				ITreeNode parentNode = node.getParent();
				if ((attribute = getAttribute(parentNode, attributes, node.getName(), node.getType())) != null) {
					Object parentAttributeParent = null;
					if ((parentAttributeParent = attribute.getValue()) != null) {
						if (parentAttributeParent instanceof IDefiningAttributes) {
							attribute = ValueClassesUtil.getAttributeFromDefiningAttributes((IDefiningAttributes) parentAttributeParent, attributeName, attributeValueType);					
						} else {
							attribute = ValueClassesUtil.getAttributeFromArrayInfo((ArrayInfo) parentAttributeParent, attributeName, attributeValueType);
						}
						
						// The parent is returned only when the attribute really exists in it.
						if (attribute!=null) {
							attributeParent = parentAttributeParent;
						}
					}
				} else {
					Log.error(DataPlugin.getDefault(), 1290, "Cannot parse the Complex Object: "+attributes);
				}
			} else {
				if (ValueClassesUtil.getAttributeFromDefiningAttributes(attributes, attributeName, attributeValueType)!=null) {
					attributeParent = attributes;
				}
			}
		}
		return attributeParent;
	}
	
	
	/**
	 * Returns the Array Attribute Parent corresponding to the given attributeName and attributeValueType.
	 * @param atributes
	 * @param attributeName
	 * @param attributeValueType
	 * @return Object (IDefiningAttributes or ArrayInfo)
	 */
	private static Object getAttributeParent(ITreeNode node, ArrayInfo arrayInfo, String attributeName, String attributeValueType) {
		Attribute attribute = null;
		Object attributeParent = null;
		if (node != null) {
			if (node instanceof TDTComplexObjectNode || node instanceof SDTComplexObjectNode) {
				ITreeNode parentNode = node.getParent();
				if ((attribute = getAttribute(parentNode, arrayInfo, node.getName(), node.getType())) != null) {
					Object parentAttributeParent = null;
					if ((parentAttributeParent = attribute.getValue()) != null) {
						if (parentAttributeParent instanceof IDefiningAttributes) {
							attribute = ValueClassesUtil.getAttributeFromDefiningAttributes((IDefiningAttributes) parentAttributeParent, attributeName, attributeValueType);					
						} else {
							attribute = ValueClassesUtil.getAttributeFromArrayInfo((ArrayInfo) parentAttributeParent, attributeName, attributeValueType);
						}
						
						if (attribute!=null) {
							attributeParent = parentAttributeParent;
						}
					}	
				} else {
					Log.error(DataPlugin.getDefault(), 1291, "Cannot parse the Complex Object: "+arrayInfo);
				}
			} else {
				if (ValueClassesUtil.getAttributeFromArrayInfo(arrayInfo, attributeName, attributeValueType)!=null) {
					attributeParent = arrayInfo;
				}
			}
		}
		return attributeParent;
	}

	/**
	 * Depth-first search. It only descends into children whose name and type are prefixes of the
	 * target, and returns the first exact match on name, type and position. A null name or type
	 * throws once any child exists.
	 */
	public static ITreeNode getComplexArrayNodeFromName(ITreeNode root, String name, String type, int position) {
		ITreeNode node = null;
		if (root != null) {
			ITreeNode[] children = root.getChildren();
			if (children != null) {
				// The loop stops at the first match found in any subtree.
				for (int i = 0; i < children.length && node == null; i++) {
					if (name.startsWith(children[i].getName()) && children[i].getType().startsWith(type)) {
						if (name.equals(children[i].getName()) && type.equals(children[i].getType()) && position == children[i].getPosition()) {
							node = children[i];
						} else {
							node = getComplexArrayNodeFromName(children[i], name, type, position);
						}
					}
				}
			}
		}
		return node;
	}


	
	
	
	/**
	 * Returns a List with the positions from a node to another ancestor node.
	 * If the other node is not an ancestor node then returns null.
	 * @param node
	 * @param topNode
	 * @return a List
	 */
	public static List getPositionsFromNodeToNode(ITreeNode node, ITreeNode topNode) {
		LinkedList positionLinkedList = new LinkedList();
		// Positions are prepended, so the list runs from topNode's child down to node. For example
		// node at position 2 under a parent at position 0 gives [0, 2].
		while (node!=null && node!=topNode) {
			positionLinkedList.add(0, new Integer(node.getPosition()));
			node = node.getParent();
		}
		// node is null here when topNode is not an ancestor. A null topNode makes the path run to
		// the root, and a list is returned.
		if (node==topNode) {
			return positionLinkedList;
		}
		return null;
	}
	
	
	
	
	
	/**
	 * Returns the List with the positions from a node to its nearest explorer non complex node ancestor.
	 * @param node
	 * @return a List
	 */
	public static List getPositionsFromNodeToNonComplexOne(ITreeNode node) {
		LinkedList positionLinkedList = new LinkedList();
		// Collects positions, top down, only across complex object nodes. A non-complex node gives
		// an empty list.
		while (node!=null && (node instanceof TDTComplexObjectNode || node instanceof SDTComplexObjectNode)) {
			positionLinkedList.add(0, new Integer(node.getPosition()));
			node = node.getParent();
		}
		return positionLinkedList;
	}

	/**
	 * Inverse of the position lists above: follows each position from topNode as a child index. It
	 * returns null as soon as a child is missing.
	 */
	public static ITreeNode getNodeFromPositions(ITreeNode topNode, List positionLinkedList) {
		ITreeNode node = topNode;
		boolean finish = false;
		if (node!=null && positionLinkedList!=null) {
			Iterator iterator = positionLinkedList.iterator();
			while (iterator.hasNext() && !finish) {
				// The list must hold Integers; any other element type throws a ClassCastException.
				if ((node = node.getChild((Integer)iterator.next()))==null) {
					finish = true;
				}
			}
			return node;
		} else {
			return null;
		}
	}


}
