/*
 * Appends a short label for an object: "null", or its simple class name followed by a brace and
 * its identity hash in hex.
 */
package unnamed;

public class ObjectDescriber {
	public static void appendObjectInfo(Object obj, StringBuilder sb) {
		if (obj == null) {
			sb.append("null");
		} else {
			String simpleName = obj.getClass().getSimpleName();
			// An anonymous class has an empty simple name, so the full name is cut after its last
			// dot; e.g. a.b.Outer$1 gives Outer$1.
			if (simpleName == null || simpleName.length() <= 0) {
				simpleName = obj.getClass().getName();
				final int end = simpleName.lastIndexOf('.');
				if (end > 0) {
					simpleName = simpleName.substring(end + 1);
				}
			}
			sb.append(simpleName);
			sb.append('{');
			sb.append(Integer.toHexString(System.identityHashCode(obj)));
		}
	}
}
