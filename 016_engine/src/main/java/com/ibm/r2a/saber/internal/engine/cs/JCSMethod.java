package com.ibm.r2a.saber.internal.engine.cs;

import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * A method of an analysed class. Its body is analysed on first demand ({@link MethodBody}):
 * call sites, field reads and stores, and the values it returns.
 */
public class JCSMethod implements Comparable {

	private final JCSClass declaringClass;

	private final String name;

	private final String descriptor;

	private final int access;

	private final boolean synthesized;

	private MethodNode node;

	private MethodBody body;

	private boolean visited;

	JCSMethod(JCSClass declaringClass, MethodNode node) {
		this.declaringClass = declaringClass;
		this.name = node.name;
		this.descriptor = node.desc;
		this.access = node.access;
		this.node = node;
		this.synthesized = false;
	}

	/**
	 * A made-up method is public static and has no node, so hasBody is false and its analysis
	 * finds nothing.
	 */
	JCSMethod(JCSClass declaringClass, String name, String descriptor) {
		this.declaringClass = declaringClass;
		this.name = name;
		this.descriptor = descriptor;
		this.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC;
		this.synthesized = true;
	}

	public JCSClass getDeclaringClass() {
		return declaringClass;
	}

	public JCSClassLoader getClassLoader() {
		return declaringClass.getClassLoader();
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the JVM descriptor, e.g. <code>(Ljava/lang/String;)V</code>.
	 */
	public String getDescriptor() {
		return descriptor;
	}

	/**
	 * Returns the name and descriptor with dots in class names, e.g.
	 * <code>doGet(Ljavax.servlet.http.HttpServletRequest;Ljavax.servlet.http.HttpServletResponse;)V</code>.
	 */
	public String getShortSig() {
		// This is the same form MethodBody builds for call sites, so the two compare equal:
		// "(Ljava/lang/String;)V" gives "(Ljava.lang.String;)V".
		return name + descriptor.replace('/', '.');
	}

	/**
	 * Returns the class name, a dot and the short signature.
	 */
	public String getLongSig() {
		return declaringClass.getLongName() + "." + getShortSig(); //$NON-NLS-1$
	}

	/**
	 * Returns the names of the parameter types, e.g. <code>java.lang.String</code>.
	 */
	public Iterator getParameterTypesNames() {
		Type[] types = Type.getArgumentTypes(descriptor);
		List names = new ArrayList();
		for (int i = 0; i < types.length; i++)
			names.add(types[i].getClassName());
		return names.iterator();
	}

	/**
	 * Returns the name of the return type.
	 */
	public String getReturnTypeName() {
		return Type.getReturnType(descriptor).getClassName();
	}

	public boolean isStatic() {
		return (access & Opcodes.ACC_STATIC) != 0;
	}

	public boolean isAbstract() {
		return (access & Opcodes.ACC_ABSTRACT) != 0;
	}

	public boolean isNative() {
		return (access & Opcodes.ACC_NATIVE) != 0;
	}

	public boolean isSynchronized() {
		return (access & Opcodes.ACC_SYNCHRONIZED) != 0;
	}

	public boolean isPrivate() {
		return (access & Opcodes.ACC_PRIVATE) != 0;
	}

	/**
	 * Returns whether this is a constructor.
	 */
	public boolean isInit() {
		return "<init>".equals(name); //$NON-NLS-1$
	}

	/**
	 * Returns whether this is a class initializer.
	 */
	public boolean isClinit() {
		return "<clinit>".equals(name); //$NON-NLS-1$
	}

	/**
	 * Returns whether the engine made this method up (it has no bytecode).
	 */
	public boolean isSynthesized() {
		return synthesized;
	}

	/**
	 * Returns whether this method has bytecode.
	 */
	public boolean hasBody() {
		// Abstract and native methods have a node with no instructions.
		return node != null && node.instructions.size() > 0;
	}

	MethodNode getNode() {
		return node;
	}

	/**
	 * Built once, under this method's lock. The MethodBody constructor runs the whole analysis, so
	 * concurrent first callers wait for it.
	 */
	private synchronized MethodBody getBody() {
		if (body == null)
			body = new MethodBody(this);
		return body;
	}

	/**
	 * Returns the call sites of the body, in instruction order.
	 */
	public Iterator getCallSites() {
		return getBody().getCallSites().iterator();
	}

	/**
	 * Returns the field reads of the body.
	 */
	public Iterator getGetSites() {
		return getBody().getGetSites().iterator();
	}

	/**
	 * Returns the field stores of the body.
	 */
	public Iterator getPutSites() {
		return getBody().getPutSites().iterator();
	}

	/**
	 * Returns the local of the parameter whose value this is, or -1.
	 */
	int getParameterLocal(TypeFunct t) {
		// The result is a local slot. For a static method with (long, Object) parameters, the
		// Object is local 2.
		return getBody().getParameterLocal(t);
	}

	/**
	 * Returns the values the body returns.
	 */
	public TypeFunctSet getReturnTypeFunctSet() {
		return getBody().getReturnSet();
	}

	/**
	 * Returns the classes the body instantiates.
	 */
	public Iterator getNewSites() {
		return getBody().getNewSites().iterator();
	}

	/**
	 * Returns the basic blocks of the body, the entry block first, or null without a body.
	 */
	public JCSBasicBlock[] getBasicBlocks() {
		ControlFlow cf = getBody().getControlFlow();
		return cf == null ? null : cf.blocks;
	}

	/**
	 * Returns the exception handlers of the body ({@link JCSExceptionHandler}).
	 */
	public Iterator getExceptionHandlers() {
		ControlFlow cf = getBody().getControlFlow();
		return cf == null ? new ArrayList().iterator() : cf.handlers.iterator();
	}

	/**
	 * Returns the indexes of the instructions with the given opcodes.
	 */
	public int[] getInstructionIndexes(int[] opcodes) {
		List found = new ArrayList();
		// Indexes count every node of the ASM instruction list, labels and line numbers included
		// (their opcode is -1). These are the same indexes as the pcs of call and field sites. An
		// opcode given twice adds its index twice.
		for (int i = 0; node != null && i < node.instructions.size(); i++) {
			int op = node.instructions.get(i).getOpcode();
			for (int k = 0; k < opcodes.length; k++)
				if (op == opcodes[k])
					found.add(new Integer(i));
		}
		int[] result = new int[found.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ((Integer) found.get(i)).intValue();
		return result;
	}

	/**
	 * Returns the first source line of the body, or -1.
	 */
	public int getMethodSourceLineNumber() {
		if (node == null)
			return -1;
		for (Iterator it = node.instructions.iterator(); it.hasNext();) {
			Object i = it.next();
			if (i instanceof LineNumberNode)
				return ((LineNumberNode) i).line;
		}
		return -1;
	}

	/**
	 * Returns the source line of the instruction of the given index, or -1.
	 */
	public int getSourceLineNumber(int pc) {
		if (node == null || pc < 0 || pc >= node.instructions.size())
			return -1;
		// Walks back to the nearest line marker before the instruction. An instruction before the
		// first marker takes the method's first line.
		for (AbstractInsnNode i = node.instructions.get(pc); i != null; i = i.getPrevious())
			if (i instanceof LineNumberNode)
				return ((LineNumberNode) i).line;
		return getMethodSourceLineNumber();
	}

	/**
	 * A mark for traversals; nothing in this class resets it.
	 */
	public boolean getVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	public int compareTo(Object o) {
		JCSMethod other = (JCSMethod) o;
		int c = getLongSig().compareTo(other.getLongSig());
		// Equal signatures mean the same class name in two loaders, so the declaring classes
		// decide.
		return c != 0 ? c : declaringClass.compareTo(other.declaringClass);
	}

	public String toString() {
		return getLongSig();
	}
}
