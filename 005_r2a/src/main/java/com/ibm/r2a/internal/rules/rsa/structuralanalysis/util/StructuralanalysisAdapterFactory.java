package com.ibm.r2a.internal.rules.rsa.structuralanalysis.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code>
 * method for each class of the model. <!-- end-user-doc -->
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage
 * @generated
 */
public class StructuralanalysisAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static StructuralanalysisPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @generated
     */
    public StructuralanalysisAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = StructuralanalysisPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. <!--
     * begin-user-doc --> This implementation returns <code>true</code> if the object is either the
     * model's package or is an instance object of the model. <!-- end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected StructuralanalysisSwitch modelSwitch = new StructuralanalysisSwitch() {
        public Object caseITangle(ITangle object) {
            return createITangleAdapter();
        }

        public Object caseITangleMatch(ITangleMatch object) {
            return createITangleMatchAdapter();
        }

        public Object caseILocalBreakable(ILocalBreakable object) {
            return createILocalBreakableAdapter();
        }

        public Object caseIStructuralPattern(IStructuralPattern object) {
            return createIStructuralPatternAdapter();
        }

        public Object caseIStructuralMatch(IStructuralMatch object) {
            return createIStructuralMatchAdapter();
        }

        public Object caseILocalHub(ILocalHub object) {
            return createILocalHubAdapter();
        }

        public Object caseISingleObjectPattern(ISingleObjectPattern object) {
            return createISingleObjectPatternAdapter();
        }

        public Object caseISingleObjectPatternMatch(ISingleObjectPatternMatch object) {
            return createISingleObjectPatternMatchAdapter();
        }

        public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
            return createIEngineAlgorithmAdapter();
        }

        public Object caseIRule(IRule object) {
            return createIRuleAdapter();
        }

        public Object caseIProblem(IProblem object) {
            return createIProblemAdapter();
        }

        public Object caseIMatch(IMatch object) {
            return createIMatchAdapter();
        }

        public Object defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle
     * <em>ITangle</em>}'. <!-- begin-user-doc --> This default implementation returns null so
     * that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all
     * the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle
     * @generated
     */
    public Adapter createITangleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch
     * <em>ITangle Match</em>}'. <!-- begin-user-doc --> This default implementation returns null
     * so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch
     * @generated
     */
    public Adapter createITangleMatchAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable
     * <em>ILocal Breakable</em>}'. <!-- begin-user-doc --> This default implementation returns
     * null so that we can easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable
     * @generated
     */
    public Adapter createILocalBreakableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern
     * <em>IStructural Pattern</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a case when
     * inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern
     * @generated
     */
    public Adapter createIStructuralPatternAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch
     * <em>IStructural Match</em>}'. <!-- begin-user-doc --> This default implementation returns
     * null so that we can easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch
     * @generated
     */
    public Adapter createIStructuralMatchAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub
     * <em>ILocal Hub</em>}'. <!-- begin-user-doc --> This default implementation returns null
     * so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub
     * @generated
     */
    public Adapter createILocalHubAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern
     * <em>ISingle Object Pattern</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern
     * @generated
     */
    public Adapter createISingleObjectPatternAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch
     * <em>ISingle Object Pattern Match</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch
     * @generated
     */
    public Adapter createISingleObjectPatternMatchAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IEngineAlgorithm
     * <em>IEngine Algorithm</em>}'. <!-- begin-user-doc --> This default implementation returns
     * null so that we can easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.engine.IEngineAlgorithm
     * @generated
     */
    public Adapter createIEngineAlgorithmAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IRule <em>IRule</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.engine.IRule
     * @generated
     */
    public Adapter createIRuleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IProblem
     * <em>IProblem</em>}'. <!-- begin-user-doc --> This default implementation returns null so
     * that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all
     * the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.engine.IProblem
     * @generated
     */
    public Adapter createIProblemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.engine.IMatch
     * <em>IMatch</em>}'. <!-- begin-user-doc --> This default implementation returns null so that
     * we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.r2a.internal.engine.IMatch
     * @generated
     */
    public Adapter createIMatchAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This default
     * implementation returns null. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
