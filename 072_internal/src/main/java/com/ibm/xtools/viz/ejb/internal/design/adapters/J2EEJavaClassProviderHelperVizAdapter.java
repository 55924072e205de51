/*
 * Maps EJB provider helpers and bare JavaClass objects to UML Class or Interface elements and tags
 * them with EJBDesignProfile stereotypes. adapt first picks a UML metaclass from the helper kind
 * when none is given. It then builds a VizRef through the IType behind the JavaClass and looks the
 * element up in SemanticCache. On a miss it adapts the JavaClass through UMLVisualizationService
 * and, for helpers, also adapts the EJB project and its client JAR project as UML models.
 * Stereotypes are applied only when the element lacks its kind's stereotype, so operations are
 * tagged on the first pass only.
 */
package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.ejb.provider.BeanClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.HomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalHomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.PrimaryKeyClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.RemoteInterfaceProviderHelper;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;
import com.ibm.xtools.viz.ejb.internal.adapters.AbstractVizAdapter;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBProjectVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBProfileUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

/**
 * 
 * <p>
 * A VisualizationAdapter for EObjects in EJB design model (Interfaces/Classes).
 * </p>
 */

public class J2EEJavaClassProviderHelperVizAdapter extends AbstractVizAdapter {

	/**
	 * Shared singleton returned by getInstance.
	 */
	private static J2EEJavaClassProviderHelperVizAdapter INSTANCE = new J2EEJavaClassProviderHelperVizAdapter();

	/**
	 * Case-insensitive name prefixes used to classify home interface operations in adapt; for
	 * example "createOrder" matches CREATE and "FindAll" matches FINDER.
	 */
	final String CREATE = "create" ;
	final String FINDER = "find" ;
	final String REMOVE = "remove" ;
	final String EJBCREATE = "ejbCreate" ;
	final String EJBPOSTCREATE = "ejbPostCreate" ;
	final String EJBHOME = "ejbHome" ;
	final String EJBSELECT = "ejbSelect" ;
	final String EJB = "ejb" ;
	
	public static J2EEJavaClassProviderHelperVizAdapter getInstance() {
		return INSTANCE;
	}

	public String getVizRefHandlerId() {
		// VizRefs are created for the underlying IType, so this adapter has
		// no handler ID of its own.
		return null;
	}

	/**
	 * Resolves a helper to its JavaClass, or takes a JavaClass as is, then asks EJBUtil for the
	 * matching IType and builds the VizRef from that IType; any other source leaves jc null. When
	 * no IType is found it traces and returns null.
	 */
	public VizRef createVizRef(Object source) {
		// A null source is only traced, not rejected, and jc then stays null.
		if (source == null)

			Trace.trace(UMLEJBPlugin.getDefault(), "object cannot be null ");

		JavaClass jc = null;
		if (source instanceof J2EEJavaClassProviderHelper)
			jc = ((J2EEJavaClassProviderHelper) source).getJavaClass();
		else if (source instanceof JavaClass)
			jc = (JavaClass)source;
		
		IType jdomObject = EJBUtil.getJDOMObject(jc);
		if (jdomObject != null)
			return VizRefManager.createVizRef(jdomObject);
		else
			Trace.trace(
					UMLEJBPlugin.getDefault(),
					"Could not retrieve IType from JavaClass: " + jc);
		return null;
	}
	
	public Object getInfo(VizRef ref, String key) {
		return VizRefManager.getInfo(ref, key);
		
	}

	/**
	 * The requested type is ignored; the ref is resolved by VizRefManager as is.
	 */
	public Object resolveToPSMElement(VizRef ref, Class type) {
		return VizRefManager.resolveToPSMElement(ref);
	}

	public boolean canSupport(EClass ec) {
		// Only the UML Class and Interface metaclasses are accepted; ec is dereferenced, so it
		// must not be null.
		return ec.equals(UML2Package.eINSTANCE.getClass_()) || ec.equals(UML2Package.eINSTANCE.getInterface());
	}

	public boolean canSupport(Object source) {
		// A VizRef is accepted only if it is legal and carries the "jsrctype" handler id; any
		// other source must be a provider helper or a JavaClass.
		if (source instanceof VizRef)
			return isLegalVizRef((VizRef) source)
					&& ((VizRef) source).getHandlerId().equals("jsrctype"); //$NON-NLS-1$
		else
			return source instanceof J2EEJavaClassProviderHelper||source instanceof JavaClass;
	}

	public EObject adapt(Object source, EClass ec) {

		// With no metaclass given, the helper kind chooses one: local home, local, home and remote
		// helpers map to Interface, bean and primary key helpers to Class. A bare JavaClass or any
		// other helper leaves ec null, which canSupport(EClass) cannot accept.
		if (ec == null) {
			if (source instanceof LocalHomeInterfaceProviderHelper
					|| source instanceof LocalInterfaceProviderHelper
					|| source instanceof HomeInterfaceProviderHelper
					|| source instanceof RemoteInterfaceProviderHelper)
				ec = UML2Package.eINSTANCE.getInterface();
			else if (source instanceof BeanClassProviderHelper
					|| source instanceof PrimaryKeyClassProviderHelper)
				ec = UML2Package.eINSTANCE.getClass_();
		}
		// Eclipse's Assert.isLegal throws IllegalArgumentException when either the source or the
		// metaclass is unsupported.
		Assert.isLegal(canSupport(source) && canSupport(ec));

		// A null ref, meaning no IType was found, ends adaptation with null before any cache or
		// model work.
		VizRef ref = createVizRef(source, ec);
		if (ref == null)
			return null;
		EObject result = SemanticCache.getCachedElement(new VizRefSemanticKey(
				ref));

		// On a cache miss a bare JavaClass is adapted as it is; only a provider helper names the
		// EJB whose project models are adapted below.
		if (result == null) {

			J2EEJavaClassProviderHelper helper = source instanceof J2EEJavaClassProviderHelper ? (J2EEJavaClassProviderHelper) source : null;
			JavaClass javaClass = helper != null ? helper.getJavaClass() : (JavaClass) source;
			// The UML kind built here comes from the JavaClass itself, not from ec.
			if (javaClass.isInterface()){
				result = UMLVisualizationService.getInstance().adapt(javaClass,UML2Package.eINSTANCE.getInterface());
			}
			else{
				result = UMLVisualizationService.getInstance().adapt(javaClass,UML2Package.eINSTANCE.getClass_());
			}

			if (helper != null) {
				// The bean's project and, when present, its EJB client JAR project are adapted as
				// UML models for their side effect; the returned models are discarded.
				IProject ejb = ProjectUtilities.getProject(helper.getEjb());

				EJBProjectVizAdapter.getInstance().adapt(ejb,
						UML2Package.eINSTANCE.getModel());
				EJBNatureRuntime runtime = (EJBNatureRuntime)J2EENature
						.getRegisteredRuntime(ejb);

				IProject client = runtime.getEJBClientJARProject();
				if (client != null) {
					EJBProjectVizAdapter.getInstance().adapt(client,
							UML2Package.eINSTANCE.getModel());
				}
			}
		}

		// This pass runs on cache hits too, but each branch first checks for its own interface or
		// class stereotype. The casts to Interface or Class rely on the JavaClass kind agreeing
		// with the helper kind.
		if (result != null) {

			if (source instanceof LocalHomeInterfaceProviderHelper) {

				Interface ejbIF = (Interface) result;

				if (!EJBProfileUtil.isStereotypedAs(ejbIF,
						"EJBDesignProfile",
						"EJBLocalHomeInterface")) {
					EJBProfileUtil.setStereotype(ejbIF,
							"EJBDesignProfile",
							"EJBLocalHomeInterface");
					List ops = ejbIF.getOwnedOperations();
					Operation op = null;

					/*
					 * Checking each operations and attempting to determine whether
					 * the operations is a Search, Creater, or Regular operations.
					 */
					for (int i = 0, n = ops.size(); i < n; i++) {
						op = (Operation) ops.get(i);
						String name = op.getName();
						// Each operation gets at most one of EJBCreate, EJBFinder or EJBHome, then
						// always the local home method stereotype. Example: "createOrder" gets
						// EJBCreate, "findByKey" gets EJBFinder, "remove" gets none of the three,
						// and "getTotal" gets EJBHome. The length test keeps substring in range
						// for short names such as "get"; regionMatches just returns false for
						// them.
						if ((name.length() >= CREATE.length())
								&& (name.substring(0, CREATE.length())
										.compareToIgnoreCase(CREATE) == 0)) {
							EJBProfileUtil.setStereotype(op, "EJBDesignProfile",
									"EJBCreate");
						} else if ((name.length() >= FINDER.length())
								&& (name.substring(0, FINDER.length())
										.compareToIgnoreCase(FINDER) == 0)) {
							EJBProfileUtil.setStereotype(op, "EJBDesignProfile", "EJBFinder");
						} else if (!name.regionMatches(true, 0, REMOVE, 0,
								REMOVE.length())) {
							EJBProfileUtil.setStereotype(op, "EJBDesignProfile", "EJBHome");
						}
						EJBProfileUtil.setStereotype(op, "EJBDesignProfile", "EJBLocalHomeMethod");
					}
				}

			} else if (source instanceof HomeInterfaceProviderHelper) {

				Interface ejbIF = (Interface) result;

				if (!EJBProfileUtil.isStereotypedAs(ejbIF,
						"EJBDesignProfile", "EJBHomeInterface")) {
					EJBProfileUtil.setStereotype(ejbIF,
							"EJBDesignProfile", "EJBHomeInterface");
					List ops = ejbIF.getOwnedOperations();
					Operation op = null;

					/*
					 * Checking each operations and attempting to determine whether
					 * the operations is a Search, Creater, or Regular operations.
					 */
					for (int i = 0, n = ops.size(); i < n; i++) {
						op = (Operation) ops.get(i);
						String name = op.getName();
						// Same classification as the local home branch, but every operation ends
						// with EJBHomeMethod instead.
						if ((name.length() >= CREATE.length())
								&& (name.substring(0, CREATE.length())
										.compareToIgnoreCase(CREATE) == 0)) {
							EJBProfileUtil.setStereotype(op, "EJBDesignProfile",
									"EJBCreate");
						} else if ((name.length() >= FINDER.length())
								&& (name.substring(0, FINDER.length())
										.compareToIgnoreCase(FINDER) == 0)) {
							EJBProfileUtil.setStereotype(op, "EJBDesignProfile", "EJBFinder");
						} else if (!name.regionMatches(true, 0, REMOVE, 0,
								REMOVE.length())) {
							EJBProfileUtil.setStereotype(op, "EJBDesignProfile", "EJBHome");
						}
						EJBProfileUtil.setStereotype(op, "EJBDesignProfile", "EJBHomeMethod");
					}
				}

			} else if (source instanceof LocalInterfaceProviderHelper) {

				Interface ejbIF = (Interface) result;

				if (!EJBProfileUtil.isStereotypedAs(ejbIF,
						"EJBDesignProfile",
						"EJBLocalInterface")) {
					EJBProfileUtil.setStereotype(ejbIF,
							"EJBDesignProfile",
							"EJBLocalInterface");

					List ops = ejbIF.getOwnedOperations();
					Operation op = null;

					// Local interface operations are not classified by name; every one gets
					// EJBLocalMethod.
					for (int i = 0, n = ops.size(); i < n; i++) {
						op = (Operation) ops.get(i);
						EJBProfileUtil.setStereotype(op, "EJBDesignProfile",
								"EJBLocalMethod");
					}
				}

			} else if (source instanceof RemoteInterfaceProviderHelper) {

				Interface ejbIF = (Interface) result;

				if (!EJBProfileUtil.isStereotypedAs(ejbIF,
						"EJBDesignProfile",
						"EJBRemoteInterface")) {
					EJBProfileUtil.setStereotype(ejbIF,
							"EJBDesignProfile",
							"EJBRemoteInterface");

					List ops = ejbIF.getOwnedOperations();
					Operation op = null;

					// Every remote interface operation gets EJBRemoteMethod, whatever its name.
					for (int i = 0, n = ops.size(); i < n; i++) {
						op = (Operation) ops.get(i);
						EJBProfileUtil.setStereotype(op, "EJBDesignProfile",
								"EJBRemoteMethod");
					}
				}

			} else if (source instanceof BeanClassProviderHelper) {
				// The EJBBeanClass stereotype is set only when the class lacks it.
				org.eclipse.uml2.Class ejbClass = (org.eclipse.uml2.Class) result;
				if (!EJBProfileUtil.isStereotypedAs(ejbClass,
						"EJBDesignProfile", "EJBBeanClass")) {
					EJBProfileUtil.setStereotype(ejbClass,
							"EJBDesignProfile",
							"EJBBeanClass");
					List ops = ejbClass.getOwnedOperations();
					Operation op = null;

					for (int i = 0, n = ops.size(); i < n; i++) {
						op = (Operation) ops.get(i);
						// The check has no body, so bean class operations are never stereotyped.
						if (!op.getName().startsWith(EJB)) {
						}
					}
				}

			} else if (source instanceof PrimaryKeyClassProviderHelper) {
				// Primary key classes get only the class stereotype; their operations are not
				// visited.
				org.eclipse.uml2.Class pkClass = (org.eclipse.uml2.Class) result;
				if (!EJBProfileUtil.isStereotypedAs(pkClass,
						"EJBDesignProfile", "EJBPrimaryKeyClass")) {
					EJBProfileUtil.setStereotype(pkClass,
							"EJBDesignProfile",
							"EJBPrimaryKeyClass");
				}
			}
		}
		// Null when nothing could be adapted; otherwise the element, whether it came from the
		// cache or was built here.
		return result;
	}

	/**
	 * Always answers null, so refs are not resolved through this adapter.
	 */
	public EObject resolve(VizRef ref) {
		return null;
	}

	/**
	 * Reports every feature as synchronized without touching the target.
	 */
	public boolean synchronizeFeature(Object source, EObject target,
			EStructuralFeature feature, Object value) {
		return true;
	}

	public void verifyFeature(Object source, EObject target,
			EStructuralFeature feature, Object value) {
		
	}
}
