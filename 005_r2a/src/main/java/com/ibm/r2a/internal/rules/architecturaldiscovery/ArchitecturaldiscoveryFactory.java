/*
 * Defines the EMF factory contract for this rule model, with one create method per concrete rule
 * or match type plus access to the package metadata. Callers obtain instances through the shared
 * eINSTANCE rather than constructing implementation classes directly.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.architecturaldiscovery.impl.ArchitecturaldiscoveryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ArchitecturaldiscoveryFactory extends EFactory {
    /**
     * Interface fields are implicitly static and final, so this factory is created once, when the
     * interface is initialized, and is shared by every caller.
     */
    ArchitecturaldiscoveryFactory eINSTANCE = new ArchitecturaldiscoveryFactoryImpl();

    IInheritanceTree createIInheritanceTree();
    IAbstraction createIAbstraction();
    ISingleton createISingleton();
    IMarkerInterface createIMarkerInterface();
    IJavaPackage createIJavaPackage();
    IUtilityClass createIUtilityClass();
    IDecorator createIDecorator();
    IFactoryMethod createIFactoryMethod();
    IObserverObservable createIObserverObservable();
    IVisitor createIVisitor();
    IDecoratorMatch createIDecoratorMatch();
    IFactoryMethodMatch createIFactoryMethodMatch();
    IVisitorMatch createIVisitorMatch();
    IObserverObservableMatch createIObserverObservableMatch();
    IGlobalButterfly createIGlobalButterfly();
    IGlobalHub createIGlobalHub();
    IGlobalBreakable createIGlobalBreakable();
    ILocalButterfly createILocalButterfly();
    ArchitecturaldiscoveryPackage getArchitecturaldiscoveryPackage();
}
