/* Stand-in for the ORM library com.orm.androrm (not served): a model column holding text. */
package com.orm.androrm.field;

/** 文本列：在表中建为 TEXT。 */
public class CharField {
}
