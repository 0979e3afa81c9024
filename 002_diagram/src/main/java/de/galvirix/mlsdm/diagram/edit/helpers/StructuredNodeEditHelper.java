package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for StructuredNode.
 * 
 * 
 * @generated
 */
public class StructuredNodeEditHelper extends MlsdmBaseEditHelper {
}
