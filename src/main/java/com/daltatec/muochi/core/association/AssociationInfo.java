package com.daltatec.muochi.core.association;

/**
 * An association's own page header: the same fields as the lists show.
 */
public class AssociationInfo extends AssociationBase {
}
