package com.ibm.xtools.transform.merge.internal.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

/**
 * Merges newly generated Java code into the existing file: the members the
 * existing file marks generated are replaced by their new version (or
 * removed when no longer generated), the members it does not mark (written
 * or taken over by the user) are kept, new members and imports are added.
 */
public final class JavaMergeUtil {

	private JavaMergeUtil() {
		super();
	}

	/**
	 * @param generated
	 *            the new code
	 * @param existing
	 *            the code of the existing file; changed by the merge
	 * @return the merged unit
	 */
	public static IDOMCompilationUnit merge(IDOMCompilationUnit generated, IDOMCompilationUnit existing) {
		mergeImports(generated, existing);
		mergeMembers(generated, existing);
		// The existing unit is changed in place and returned. Nodes taken from the generated unit
		// are always cloned, so that unit is left as it was.
		return existing;
	}

	private static void mergeImports(IDOMNode generated, IDOMNode existing) {
		IDOMNode firstType = null;
		List imports = new ArrayList();
		for (Enumeration e = existing.getChildren(); e.hasMoreElements();) {
			IDOMNode node = (IDOMNode) e.nextElement();
			if (node.getNodeType() == IDOMNode.IMPORT) {
				// Imports are compared by name as text, so "java.util.*" and "java.util.List"
				// count as different imports.
				imports.add(node.getName());
			} else if (node.getNodeType() == IDOMNode.TYPE && firstType == null) {
				firstType = node;
			}
		}
		for (Enumeration e = generated.getChildren(); e.hasMoreElements();) {
			IDOMNode node = (IDOMNode) e.nextElement();
			if (node.getNodeType() == IDOMNode.IMPORT && !imports.contains(node.getName())) {
				// Cloned so that the node is not taken out of the generated unit.
				IDOMNode copy = (IDOMNode) node.clone();
				// New imports go before the first type so that they stay in the import section.
				// With no type, they are appended at the end.
				if (firstType != null) {
					firstType.insertSibling(copy);
				} else {
					existing.addChild(copy);
				}
			}
		}
	}

	private static void mergeMembers(IDOMNode generated, IDOMNode existing) {
		// Removals happen first, over a separate list, so removing children does not disturb the
		// enumeration of the parent.
		for (Iterator i = members(existing).iterator(); i.hasNext();) {
			IDOMMember old = (IDOMMember) i.next();
			// Only members marked generated are removed; user members stay even when the new code
			// lacks them.
			if (MarkupGenerator.isGenerated(old) && find(generated, old) == null) {
				old.remove();
			}
		}
		for (Iterator i = members(generated).iterator(); i.hasNext();) {
			IDOMMember member = (IDOMMember) i.next();
			IDOMMember old = (IDOMMember) find(existing, member);
			if (old == null) {
				// Members with no counterpart are appended at the end of the parent.
				existing.addChild((IDOMNode) member.clone());
			} else if (old.getNodeType() == IDOMNode.TYPE) {
				// Only a generated type has its header (comment, flags, supertypes) replaced. Its
				// body is merged member by member in either case, so a user-owned type still
				// receives new generated members.
				if (MarkupGenerator.isGenerated(old)) {
					IDOMType oldType = (IDOMType) old;
					IDOMType newType = (IDOMType) member;
					oldType.setComment(newType.getComment());
					oldType.setFlags(newType.getFlags());
					if (newType.isClass()) {
						oldType.setSuperclass(newType.getSuperclass());
					}
					// A null list becomes an empty array so the old supertypes are cleared.
					oldType.setSuperInterfaces(newType.getSuperInterfaces() == null ? new String[0] : newType.getSuperInterfaces());
				}
				mergeMembers(member, old);
			} else if (MarkupGenerator.isGenerated(old)) {
				// The new version is inserted before the old one is removed, so it takes the old
				// member's place.
				old.insertSibling((IDOMNode) member.clone());
				old.remove();
			}
		}
	}

	/**
	 * @return the types, fields, methods and initializers among the children
	 */
	private static List members(IDOMNode parent) {
		List members = new ArrayList();
		for (Enumeration e = parent.getChildren(); e.hasMoreElements();) {
			Object node = e.nextElement();
			if (node instanceof IDOMMember) {
				members.add(node);
			}
		}
		return members;
	}

	/**
	 * @return the child of the parent that is the same member as the given
	 *         one: same kind and name, and for methods the same parameter
	 *         types; initializers have no counterpart
	 */
	private static IDOMNode find(IDOMNode parent, IDOMNode member) {
		// Because initializers never match, generated ones are removed in the first pass and added
		// again. User initializers are kept.
		if (member.getNodeType() == IDOMNode.INITIALIZER) {
			return null;
		}
		for (Enumeration e = parent.getChildren(); e.hasMoreElements();) {
			IDOMNode node = (IDOMNode) e.nextElement();
			// String.valueOf turns a null name into "null" instead of throwing.
			if (node.getNodeType() != member.getNodeType() || !String.valueOf(node.getName()).equals(member.getName())) {
				continue;
			}
			// Overloads are told apart by their parameter types as written in the source, so
			// "List" and "java.util.List" differ.
			if (node.getNodeType() != IDOMNode.METHOD
				|| Arrays.equals(parameterTypes((IDOMMethod) node), parameterTypes((IDOMMethod) member))) {
				return node;
			}
		}
		return null;
	}

	private static String[] parameterTypes(IDOMMethod method) {
		String[] types = method.getParameterTypes();
		// A null list counts as no parameters, so it equals an empty array.
		return types == null ? new String[0] : types;
	}
}
