/*
 * Implements the containment kind of story pattern link; it adds no fields or features and differs
 * from its superclass only in the EClass it reports.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;

import org.eclipse.emf.ecore.EClass;

public class ContainmentLinkImpl extends AbstractStoryPatternLinkImpl implements ContainmentLink {
    protected ContainmentLinkImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MlstorypatternsPackage.Literals.CONTAINMENT_LINK;
    }
}
