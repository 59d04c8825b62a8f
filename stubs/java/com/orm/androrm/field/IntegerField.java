/* Stand-in for the ORM library com.orm.androrm (not served): a model column holding a whole number. */
package com.orm.androrm.field;

/** 整数列：在表中建为 INTEGER。 */
public class IntegerField {
}
