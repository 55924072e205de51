package com.ibm.r2a.saber.internal.batch;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.LinkTypeEnum;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * This class provides static utility methods used by Saber match objects.
 */
public final class MatchUtility {
	

    /**
     * Returns <code>true</code> if the given link has an offset.
     * 
     * @param link the link to check
     * @return <code>true</code> if the given link has an offset
     */
    public static boolean isOffsetSet(ISaberMatchLink link) {
        // A link counts as having an offset only when its end position is positive. Zero or a
        // negative value means the offset must be computed.
        return link.getEndPosition() > 0;
    }

    /**
     * Normalizes the given match so that the resource names have
     * the full path and the offsets are set.
     * 
     * @param project the Java project associated with the match refs
     * @param match the match object to normalize
     * @throws JavaModelException if the project database cannot be accessed
     */
	public static void normalize(IJavaProject project, IMatch match)
            throws JavaModelException {
        normalize(project, match.getMatchLinks());
	}
	
    /**
     * Normalizes the given list of match links so that the resource names have
     * the full path and the offsets are set.
     * 
     * @param project the Java project associated with the match refs
     * @param links the list of match links to normalize
     * @throws JavaModelException if the project database cannot be accessed
     */
    private static void normalize(IJavaProject project, List links)
            throws JavaModelException {
        if (links == null) {
            return;
        }
        
        for (Iterator i = links.iterator(); i.hasNext();) {
            normalize(project, (ISaberMatchLink) i.next());
        }
    }

    /**
     * Normalizes the given link and its child links so that the resource
     * name has the full path and the offsets are set.
     * 
     * @param project the Java project associated with the link
     * @param link the link to normalize
     * @throws JavaModelException if the project database cannot be accessed
     */
    private static void normalize(IJavaProject project, ISaberMatchLink link)
            throws JavaModelException {
        // The file is looked up before the offset is initialized and the resource name is
        // rewritten. Both steps read the link's original resource name.
        IFile file = findFile(project, link);
        initializeOffset(project, link);
        link.setResourceName(file.getFullPath().toString());
        // Recurses into child links. A null child list ends the recursion.
        normalize(project, link.getMatchLinks());
    }

    /**
     * Resolves a resource name first as a workspace path, then as a type name. If neither gives an
     * accessible file, it uses the project's .classpath file, so the result is never null.
     */
    private static IFile findFile(IJavaProject project, IMatchLink link)
            throws JavaModelException {
        String resourceName = link.getResourceName();
        IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(resourceName);
        if (file == null) {
            IType type = project.findType(resourceName);
            if (type != null) {
                file = type.getResource();
            }
        }
        if (file == null || !(file instanceof IFile) || !file.isAccessible()) {
            // fall back to the project's .classpath file
            file = project.getProject().getFile(".classpath");
        }
        return (IFile) file;
    }

	/**
	 * Offsets are computed only for links without a line number. When lookup fails, the existing
	 * start and end are written back unchanged.
	 */
	private static void initializeOffset(IJavaProject project, ISaberMatchLink link) {
        if (isOffsetSet(link)) {
            return;
        }
        
        int lineNumber = link.getLineNumber();
		int start = link.getStartPosition();
		int end = link.getEndPosition();
		
		// A link into a container model class (its resource name, as the analysis made it, is the
		// model's class, shown under the API type it stands for) has no source in the project.
		if (lineNumber == 0 && link.getClassName().equals(link.getResourceName())) {
            try {
    			String className = link.getClassName();
    			IType type = project.findType(className);
    			if (type != null && type.exists()) {
    				ISourceRange sourceRange = null;
    				if (link.isField()) {
    					String fieldName = link.getFieldName();
    					// Assumes the field name is prefixed by the class name and one separator
    					// character. For example, "a.B.f" with class "a.B" yields "f".
    					IField field = type.getField(fieldName.substring(className.length() + 1));
    	    			if (field != null && field.exists()) {
    	    				sourceRange = field.getSourceRange();
    	    			} else {
    	    			    StringBuffer buffer = new StringBuffer(project.getProject().getName());
    	    			    buffer.append("[");
    	    			    buffer.append(fieldName);
    	    			    buffer.append("] == null");
    	    			    SaberValidatorPlugin.getPlugin().logError(buffer.toString());
    	    			}
    				} else if (link.isMethod()) {
    					IMethod method = getMethod(type,link.getMethodName());				
    					if (method != null && method.exists()) {
    						sourceRange = method.getSourceRange();
    					} else {
                            StringBuffer buffer = new StringBuffer(project.getProject().getName());
                            buffer.append("[");
                            buffer.append(link.getMethodName());
                            buffer.append("] == null");
                            SaberValidatorPlugin.getPlugin().logError(buffer.toString());
                        }     					
    				} else {
    					sourceRange = type.getSourceRange();
    				}
    				if (sourceRange != null) {
    					start = sourceRange.getOffset();
    					// The end is exclusive. For example, offset 120 and length 30 give end
    					// 150.
    					end = sourceRange.getOffset() + sourceRange.getLength();
    				}
    			} else {
                    StringBuffer buffer = new StringBuffer(project.getProject().getName());
                    buffer.append("[");
                    buffer.append(className);
                    buffer.append("] == null");
                    SaberValidatorPlugin.getPlugin().logError(buffer.toString());
    			}
    		} catch (JavaModelException e) {
				SaberValidatorPlugin.getPlugin().error(e);
			}
		}
        link.setStartPosition(start);
        link.setEndPosition(end);
	}

	/**
	 * Returns the first method whose simple name, parameter count and parameter types all match,
	 * or null if none does. Overloads are told apart only by their parameters.
	 */
	private static IMethod getMethod(IType type, String unResolvedNameWithParams) throws JavaModelException {
		// get the actual name
		String methodName = getMethodName(type, unResolvedNameWithParams);

		// Try to resolve any ambiguity
		IMethod[] methods = type.getMethods();
		IMethod tempMethod = null;
		boolean foundMethod = false;
		
		for (int i = 0; i < methods.length; i++) {
			tempMethod = methods[i];
			
			if (!tempMethod.getElementName().equals(methodName)) {
				continue;
			}

			// getParametersArray returns the parameter types listed between the parentheses.
			String[] parms = getParametersArray(unResolvedNameWithParams);

			if (parms.length != tempMethod.getNumberOfParameters()) {
				continue;
			}

			String[] methodParms = tempMethod.getParameterTypes();
			boolean parmsMatched = true;

			for (int j = 0; j < methodParms.length; j++) {
				String methodParm = Signature.toString(methodParms[j]);
				String parmToMatch = parms[j];

				// compare qualified names only when the method's parameter
				// type is qualified, otherwise compare simple names
				boolean compareFullyQualifiedTypes = (methodParm.indexOf('.') > 0);
				if (!compareFullyQualifiedTypes) {
					parmToMatch = MatchUtility.trimType(parmToMatch);
				}

				if (!methodParm.equals(parmToMatch)) {
					parmsMatched = false;
					break;
				}
			}

			if (!parmsMatched) {
				continue;
			} else {
				foundMethod = true;
				break;
			}
		}
		
		return foundMethod ? tempMethod : null;
	}
	
    /**
     * Returns a class name by stripping off any package prefix from the given
     * name.
     * 
     * @param className a class name that may be qualified
     * @return the name of the class
     */
    public static String trimType(String className) {
		// only look for the package separator before any parameter list
		int methodParmStart = className.indexOf('(');
		int pos = -1;
		if (methodParmStart < 0) {
			pos = className.lastIndexOf('.');
		} else {
			pos = className.substring(0, methodParmStart).lastIndexOf('.');
		}

		if (pos < 0 || (pos + 1) > className.length()) {
			return className;
		} else {
			return className.substring(pos + 1);
		}
	}


	/**
	 * Takes a string method signature as what will be returned from Saber
	 * and return the method name.
	 * 
	 * @param methodSignature a method signature with parameters
	 * @return the name of the method only
	 */
	public static String trimParameters(String methodSignature) {
		int pos = methodSignature.indexOf('(');
		if (pos < 0) {
			return methodSignature;
		} else {
			return methodSignature.substring(0, pos);
		}
	}

	private static String getMethodName(IType type, String methodName) {
		String returnName = trimParameters(trimType(methodName));
		// A constructor named "<init>" is matched by the type's own simple name.
		if (returnName.equals("<init>")) {
			return type.getElementName();
		} else {
			return returnName;
		}
	}

	private static String[] getParametersArray(String qualifiedMethodName) {
		// A string without '(' gives a negative date_start, which the check below rejects.
		int date_start = qualifiedMethodName.indexOf('(');
		int date_end = qualifiedMethodName.indexOf(')');

		if ((date_start < 0) || (date_start + 1) > qualifiedMethodName.length() || (date_end < 0)) {
			return new String[] {};
		}

		String parameters = qualifiedMethodName.substring(date_start + 1, date_end).trim();
		StringTokenizer tokenizer = new StringTokenizer(parameters, ",");

		String[] parameterArray = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			// readable signatures separate parameters with ", ", so the blank is trimmed
			parameterArray[i++] = tokenizer.nextToken().trim();
		}
		return parameterArray;
	}
	
	/**
	 * Returns the first link only when it is an ISaberMatchLink. A null match, a null link list or
	 * an empty link list all give null.
	 */
	public static ISaberMatchLink findDetails(IMatch match) {
		if (match == null) {
			return null; // caller is in error or match is not resolvable.
		} else if (match.getMatchLinks() == null) {
			return null; // should i detect an error or not?
		} else if (match.getMatchLinks().size() == 0) {
			return null; // caller is in error or match is not resolvable.
		}
		Object nextMatch = match.getMatchLinks().get(0);
		if (!(nextMatch instanceof ISaberMatchLink)) {
			return null; // error ?
		}
		
		return (ISaberMatchLink) nextMatch;
	}


	public static List getPaths(IMatch match) {
		return getPaths(findDetails(match));
	}
	
    /**
     * Returns the child links of the given link.
     * 
     * @param details the link, may be <code>null</code>
     * @return the child links, or an empty list if there are none
     */
    public static List getPaths(ISaberMatchLink details) {
        // Never returns null. A missing link or a missing child list becomes the shared immutable
        // empty list.
        List paths = null;
		if (details == null) {
			paths = Collections.EMPTY_LIST;
		} else {
			paths = details.getMatchLinks();
		}
		if (paths == null) {
			paths = Collections.EMPTY_LIST;
		}
		return paths;
    }

    /**
     * Determines whether the given match contains data flow links.
     * 
     * @param match the match object to check
     * @return <code>true</code> if the match contains data flow links
     */
    public static boolean containsDataFlow(IMatch match) {
		List paths = getPaths(match);
	    
		for (Iterator it = paths.iterator(); it.hasNext();) {
	        ISaberMatchLink nextPart = (ISaberMatchLink) it.next();
	        LinkTypeEnum nextPartType = nextPart.getLinkType();
	        // Any child link type other than CONTROL_FLOW_LITERAL counts as data flow.
	        if (!nextPartType.equals(LinkTypeEnum.CONTROL_FLOW_LITERAL)) {
	            return true;
	        }
	    }
	    return false;
	}
    
    /**
     * Determines whether the given match contains control flow links.
     * 
     * @param match the match object to check
     * @return <code>true</code> if the match contains control flow links
     */
    public static boolean containsControlFlow(ISaberMatchLink match) {
        List paths = getPaths(match);
	    
		for (Iterator it = paths.iterator(); it.hasNext();) {
	        ISaberMatchLink nextPart = (ISaberMatchLink) it.next();
	        LinkTypeEnum nextPartType = nextPart.getLinkType();
	        if (nextPartType.equals(LinkTypeEnum.CONTROL_FLOW_LITERAL)) {
                return true;
            }
        }
	    return false;
	}
    
    /**
     * Private default constructor to prevent instantiation.
     */
    private MatchUtility() /*NOOP*/ {
        super();
    }
}
