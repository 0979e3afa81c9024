/*
 * Records one created, deleted or modified link from a source object to a target object through an
 * EMF reference.
 */
package de.galvirix.mlsdm.interpreter.incremental.change;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class SDMEdgeChange implements SDMChangeEvent {
    private EObject source;
    private EReference feature;
    private EObject target;
    private SDMChangeEnum modifier;
    
    /**
     * The last argument is the change kind, stored as the modifier.
     */
    public SDMEdgeChange(EObject source, EReference feature, EObject target, SDMChangeEnum type) {
        super();
        this.source = source;
        this.feature = feature;
        this.target = target;
        this.modifier = type;
    }
    
    @Override
    public SDMChangeEnum getModifier() {
        return modifier;
    }

    /**
     * The reference itself serves as this event's type.
     */
    @Override
    public Object getType() {
        return feature;
    }

    public EObject getSource() {
        return source;
    }
    
    public EObject getTarget() {
        return target;
    }
}
