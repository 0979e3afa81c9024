package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of AttributeAssignment.
 * 
 * 
 * @generated
 */
public class AttributeAssignmentEditHelper extends MlsdmBaseEditHelper {
}
