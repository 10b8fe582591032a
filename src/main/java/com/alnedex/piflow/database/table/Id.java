/*
 * A Property subtype that adds no members, so it behaves exactly like Property.
 */
package com.alnedex.piflow.database.table;

public class Id extends Property {
}
