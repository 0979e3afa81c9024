/*
 * A change event exposes its kind and the object it concerns.
 */
package de.galvirix.mlsdm.interpreter.incremental.change;

public interface SDMChangeEvent {
    SDMChangeEnum getModifier();
    
    Object getType();

    public static enum SDMChangeEnum {
        CREATE, DELETE, MODIFY;
    }
}
