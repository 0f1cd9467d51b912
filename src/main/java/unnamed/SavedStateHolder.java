/*
 * A holder of public fields: a key-value pair plus an optional map, an int-keyed sparse array and
 * a list, filled as callers need.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class SavedStateHolder
{
    public Object key;
    public Object value;
    
    public HashMap attributes;
    public SparseObjectArray sparseValues;
    
    public ArrayList items;
}
