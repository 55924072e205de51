/*
 * Supplies JFace viewers with elements from the JDT model. Given a type, it lists that type's
 * methods; given an array, it lists the types and methods in it. In both cases it keeps only those
 * that pass the isAddable checks on visibility, abstractness, interfaces and parameter types. When
 * showInheritedMethods is set, methods from each existing supertype are added, except constructors
 * and methods similar to one already listed, and they are wrapped as MethodUnderTest bound to the
 * queried type. contentProviderKind decides whether getElements filters its input through
 * getChildren or returns the array unchanged. The public flags are read on each call, so changing
 * them affects the next refresh.
 */
package com.ibm.rational.test.ct.infrastructure.ui.util;

import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.util.MethodUnderTest;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * A content provider that lists public types and
 * their public methods.
 */
public class SUTContentProvider implements ITreeContentProvider {


	    // the input data
	    private Object input;


	    /**
	     * Provides access to a cached, empty array. Use this
	     * to avoid creating unecessary empty arrays.
	     */
	    protected static final Object[] NO_CHILDREN = new Object[0];

		/**
		 * getElements compares with ==, so any kind value other than
		 * STRUCTURED_CONTENT_PROVIDER_KIND behaves as the tree kind.
		 */
		public static int STRUCTURED_CONTENT_PROVIDER_KIND = 1;
		public static int TREE_CONTENT_PROVIDER_KIND = 0;
		/**
		 * Both default to true, so the no-argument constructor hides interfaces and abstract types
		 * and methods, and inherited methods are off by default.
		 */
		public boolean noInterfaceMode =true;
		public boolean noAbstractMode =true;
		public boolean showInheritedMethods = false;
		public int contentProviderKind = TREE_CONTENT_PROVIDER_KIND;
	    /**
	     * Constructs a new instance of this class.
	     */
	    public SUTContentProvider() {
	
		super();
	    }
	    
	    /**
	     * Constructs a new instance of this class
	     * @param contentProviderKind (TREE_CONTENT_PROVIDER_KIND|
	     * STRUCTURED_CONTENT_PROVIDER_KIND) 
	     * @param showInheritedMethods (true|false)
	     * @param noAbstractMode (true|false)
	     * @param noInterfaceMode (true|false)
	     */
	    public SUTContentProvider(int contentProviderKind,boolean showInheritedMethods,boolean noAbstractMode,boolean noInterfaceMode) {
		super();
		this.contentProviderKind = contentProviderKind;
		this.showInheritedMethods = showInheritedMethods;
		this.noAbstractMode = noAbstractMode;
		this.noInterfaceMode = noInterfaceMode;
	    }
	    
	    /**
	     * Builds the entries to add for one batch of methods. Declared methods (inherited false)
	     * pass through as IMethod, constructors included, and knownMethods is not consulted for
	     * them. Inherited methods skip constructors and any method similar to one in knownMethods.
	     * They are recorded there so a later supertype's copy is skipped too, and are wrapped in a
	     * MethodUnderTest tied to the queried type. A JavaModelException from isConstructor drops
	     * just that element. Elements already in methodList are left out, compared by equals on
	     * the raw element.
	     */
	    private List addMethods(IType type,List methodList,Object[] elements,boolean inherited,List knownMethods){
			List newList = new ArrayList();
			MethodUnderTest mut = null;
			for (int i = 0; (elements != null) && (i < elements.length); i++) {
				try {
					if (inherited) {
						if (elements[i] instanceof IMethod) {
							if (((IMethod)elements[i]).isConstructor()) continue; 
						}
						
					}
				} catch (JavaModelException e) {
					continue;
				}
				Object obj = null;
				if(inherited)
				{
					// The check comes before the add. Because getChildren seeds knownMethods with
					// the declared methods, an overriding method hides the supertype's version.
					if (contains(knownMethods,(IMethod)elements[i])) continue;
					knownMethods.add(elements[i]);
					mut = new MethodUnderTest((IMethod)elements[i],type);
					obj = mut;
				}
				else obj = (IMethod)elements[i];

				if (!methodList.contains(elements[i])) newList.add(obj);
				
			}
			return newList;
		
		}

		/**
		 * A linear scan that stops at the first match. Matching uses JDT's isSimilar rather than
		 * equals, so methods from different types with the same name and parameter types count as
		 * the same.
		 */
		private boolean contains(List knownMethods, IMethod method) {
			boolean res = false;
			Iterator iter = knownMethods.iterator();
			while((!res)&&(iter.hasNext())){
				if (((IMethod)iter.next()).isSimilar(method)) res = true;
			}

			return res;
		}

		/*
	     * (non-Javadoc)
	     * Method declared on ITreeContentProvider.
	     */
	    public Object[] getChildren(Object element){
	    	                
	    	// Returns an empty array for null or unsupported input. An IType yields its methods,
	    	// plus inherited ones when enabled; an Object[] is filtered as it stands. Types and
	    	// methods then pass through isAddable. A JavaModelException is logged, and whatever
	    	// was collected before it is returned.
	    	List list = new ArrayList();

	        if (element == null)
	            return NO_CHILDREN;

	        try {
	            Object[] log = null;
	            if (element instanceof IType) {
	                IType type = (IType)element;
	                List methodList = new ArrayList();
					IMethod[] methods = type.getMethods();
					// Declared methods go first and seed knownMethods, so supertype methods with a
					// matching signature are treated as overridden and left out.
					if (showInheritedMethods){
		                List knownMethods = new ArrayList();
		                for (int i = 0; i < methods.length; i++) {
							knownMethods.add( methods[i]);
						}
						methodList.addAll(addMethods(type,methodList,methods,false,knownMethods));
		                // Supertypes that exist in the model contribute methods in the order the
		                // hierarchy returns them, so the first similar method found is the one
		                // kept.
		                ITypeHierarchy hierarchy = type.newSupertypeHierarchy(new NullProgressMonitor());
						IType[] superclasses = hierarchy.getAllSupertypes(type);
						for(int i=0;((superclasses != null)&&(i<superclasses.length));++i)
			    	    {
			    	        IType superclass = superclasses[i];
			    	        if(superclass.exists()){
								methods = superclass.getMethods();
								methodList.addAll(addMethods(type,methodList,methods,true,knownMethods));
		
			    	        }
			    	    }
		
		
						log = methodList.toArray();
					}
					else
	                	log = methods;

	            } else if (element instanceof Object[])
	                log = (Object[])element;
	            else
	                return NO_CHILDREN;

	            // The loop ends at the first entry that is not an IJavaElement, so entries after
	            // it are not examined.
	            for (int i = 0; (log != null) && (i < log.length) && (log[i] instanceof IJavaElement); ++i)
	            {
	                IJavaElement little = (IJavaElement)log[i];
	                if (little instanceof IType || little instanceof IMethod) {
                                boolean addable;

	                    if(little instanceof IType)
	                        addable = isAddable((IType) little);
	                    else if(little instanceof IMethod)
	                        addable = isAddable((IMethod) little);
	                    else
	                        throw new RuntimeException("should be unreachable");

	                    if(addable)
	                        list.add(little);
	                }
	            }

	        } catch (JavaModelException e) {
	        	Log.error(InfrastructureUiPlugin.getDefault(), 7402, "Problem while analyzing input", e);
	        }

	        return list.toArray();
	    }

	    /**
	     * Accepts only public types that are not member types. Interfaces are rejected when
	     * noInterfaceMode is set, and abstract types when noAbstractMode is set. A model error is
	     * logged and the type is rejected.
	     */
	    protected boolean isAddable(IType type) {
	        try {
	        	if (noInterfaceMode) {
		            if(type.isInterface())
		                return false;
	        	}
				if (type.isMember())
				  return false;
				int flags = type.getFlags(); 
	            if (!Flags.isPublic(flags)) {
	                return false;
	            }
	            if (noAbstractMode){
		            if (Flags.isAbstract(flags)){
		              return false;
		            }
		        }
	        } catch (JavaModelException e) {
	        	Log.error(InfrastructureUiPlugin.getDefault(), 7402, "Problem while analyzing input", e);
	            return false;
	        }
	        return true;
	    }

	    /**
	     * Requires a public method. Abstract methods are rejected in noAbstractMode, and
	     * constructors only when that mode is off. Each parameter that CodeAnaUtil.isSimple
	     * accepts is then checked by its element type: primitives pass, and anything else must
	     * resolve from the declaring type to a public type. For a parameter signature "[QFoo;" the
	     * element type is "QFoo;", and Signature.toString gives "Foo", which findType looks up.
	     */
	    protected boolean isAddable(IMethod method) {
	        try {
	            int flags = method.getFlags();
	            if(!Flags.isPublic(flags)){
	                return false;
	            }
	            if (noAbstractMode) {
		            if(Flags.isAbstract(flags)){
		                return false;
		            }
	            }else
	            	if (method.isConstructor()) return false;

	            String[] types = method.getParameterTypes();
	            for(int j=0; j<types.length; j++)
	            {
	                if(CodeAnaUtil.isSimple(types[j]))
	                {
	                    String elementType = Signature.getElementType(types[j]);

	                    boolean primitive = CodeAnaUtil.isPrimitive(elementType);

	                    if(primitive)
	                    {
	                        // it's ok, we can handle it

	                    }
	                    else
	                    {
	                        // now check if the type is public

	                        String className = Signature.toString(elementType);
	                        IType tmp = CodeAnaUtil.findType(className, method.getDeclaringType());
	                        // A type that does not resolve (null) rejects the method, and so does
	                        // a non-public one.
	                        if(tmp == null || !Flags.isPublic(tmp.getFlags()))
	                            return false;
	                    }
	                }
	            }
	        } catch (JavaModelException e) {
	        	Log.error(InfrastructureUiPlugin.getDefault(), 7402, "Problem while analyzing input", e);
	            return false;
	        }
	        return true;
	    }

	    /*
	     * (non-Javadoc)
	     * Method declared on IStructuredContentProvider.
	     */
	    public Object[] getElements(Object inputElement)
	    {
			// In structured mode the input goes through the same filtering as children. In tree
			// mode an Object[] input becomes the roots unfiltered, and any other input gives no
			// roots.
			if (contentProviderKind==STRUCTURED_CONTENT_PROVIDER_KIND){
				return getChildren(inputElement);
			}
			else{
				if (!(inputElement instanceof Object[])){
				    return NO_CHILDREN;
				}
				return (Object[]) inputElement;
			}
	    }
	    
	    /*
	     * (non-Javadoc)
	     * Method declared on ITreeContentProvider.
	     */
	    public Object getParent(Object element) {

	        if (element instanceof IMethod)
	            return ((IMethod)element).getDeclaringType();
	        
	        // Types report the current viewer input as their parent, which is null before
	        // inputChanged or after dispose.
	        if (element instanceof IType)
	            return input;

	        return null;
	    }

	    /*
	     * (non-Javadoc)
	     * Method declared on ITreeContentProvider.
	     */
	    public boolean hasChildren(Object element) {

	        // Answers true for any type or array without computing children, so a node can still
	        // turn out empty after filtering.
	        if (element instanceof IType)
	            return true;
	        
	        if (element instanceof Object[])
	            return true;
	        
	        return false;
	    }

	    /*
	     * (non-Javadoc)
	     * Method declared on IContentProvider.
	     */
	    public void dispose() {
	        input = null;
	    }

	    /*
	     * (non-Javadoc)
	     * Method declared on IContentProvider.
	     */
	    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	        this.input = newInput;
	    }
	}
