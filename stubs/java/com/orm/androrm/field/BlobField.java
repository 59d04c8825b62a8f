/* Stand-in for the ORM library com.orm.androrm (not served): a model column holding bytes. */
package com.orm.androrm.field;

/** 二进制列：在表中建为 BLOB。 */
public class BlobField {
}
