package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of LinkOrderConstraint
 * 
 * @generated
 */
public class LinkOrderConstraintEditHelper extends MlsdmBaseEditHelper {
}
